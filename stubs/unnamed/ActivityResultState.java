// Stand-in for the activity library's ActivityResultRegistry state: request codes by key, launched keys and pending results.
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityResultState {
    public Map<String, Integer> codeByKey;
    public Map<Integer, String> keyByCode;
    public List<String> launchedKeys;
    public Map<String, Object> callbacks;
    public Map<String, Object> parsedResults;
    public Bundle pendingResults;

    public Bundle save() {
        Bundle state = new Bundle();
        state.putIntegerArrayList("registered_codes", new ArrayList<>(codeByKey.values()));
        state.putStringArrayList("registered_keys", new ArrayList<>(codeByKey.keySet()));
        state.putStringArrayList("launched_keys", new ArrayList<>(launchedKeys));
        state.putBundle("pending_results", new Bundle(pendingResults));
        return state;
    }

    public void restore(Bundle state) {
        ArrayList<Integer> codes = state.getIntegerArrayList("registered_codes");
        ArrayList<String> keys = state.getStringArrayList("registered_keys");
        if (codes == null || keys == null) {
            return;
        }
        launchedKeys.addAll(state.getStringArrayList("launched_keys"));
        pendingResults.putAll(state.getBundle("pending_results"));
        // Binds each saved key and code directly, whereas ActivityResultRegistry first unbinds a
        // code the key already holds.
        for (int i = 0; i < keys.size(); i++) {
            codeByKey.put(keys.get(i), codes.get(i));
            keyByCode.put(codes.get(i), keys.get(i));
        }
    }
}
