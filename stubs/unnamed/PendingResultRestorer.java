// Stand-in for the activity library's context-available listener that restores the activity-result registry.
package unnamed;

import android.os.Bundle;

public class PendingResultRestorer {
    public BaseActivity activity;

    public void onAvailable(BaseActivity available) {
        Bundle state = activity.savedStateStore.registry.consumeRestoredState("android:support:activity-result");
        if (state != null) {
            activity.activityResultState.restore(state);
        }
    }
}
