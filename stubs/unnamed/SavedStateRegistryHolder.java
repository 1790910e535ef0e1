// Stand-in for the saved-state library's SavedStateRegistry: registers providers and hands out restored state, each key once.
package unnamed;

import android.os.Bundle;

public class SavedStateRegistryHolder {
    public SavedStateController controller;

    public void registerProvider(String key, SavedStateProvider provider) {
        synchronized (controller.schemaContext) {
            controller.entries.put(key, provider);
        }
    }

    /**
     * The saved-state library throws when asked before restore; this stub returns null.
     */
    public Bundle consumeRestoredState(String key) {
        synchronized (controller.schemaContext) {
            Bundle restored = controller.restored;
            if (restored == null) {
                return null;
            }
            Bundle state = restored.getBundle(key);
            restored.remove(key);
            return state;
        }
    }
}
