// Stand-in for the activity library's saved-state provider of its activity-result registry.
package unnamed;

import android.os.Bundle;

public class SavedStateProvider {
    public BaseActivity activity;
    public final byte kind;

    public SavedStateProvider(byte kind) {
        this.kind = kind;
    }

    public Bundle saveState() {
        return activity.activityResultState.save();
    }
}
