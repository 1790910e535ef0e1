// Stand-in for the saved-state library's registry implementation: state providers by key, saved into and restored from the instance state.
package unnamed;

import android.os.Bundle;

import java.util.Map;

public class SavedStateController {
    static final String KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    public BaseActivity owner;
    public OwnerHolder attachCallback;
    public SchemaContext schemaContext;
    public Map<String, SavedStateProvider> entries;
    public boolean attachAllowed;
    public Bundle restored;

    public void performAttach() {
        if (attachAllowed) {
            attachAllowed = false;
            attachCallback.run();
        }
    }

    /**
     * The saved-state library throws if this runs before attach or a second time; this stub
     * restores whenever called.
     */
    public void performRestore(Bundle state) {
        synchronized (schemaContext) {
            restored = state == null ? null : state.getBundle(KEY);
        }
    }

    public void performSave(Bundle outState) {
        Bundle bundle = new Bundle();
        synchronized (schemaContext) {
            if (restored != null) {
                bundle.putAll(restored);
            }
            for (Map.Entry<String, SavedStateProvider> entry : entries.entrySet()) {
                bundle.putBundle(entry.getKey(), entry.getValue().saveState());
            }
        }
        if (!bundle.isEmpty()) {
            outState.putBundle(KEY, bundle);
        }
    }
}
