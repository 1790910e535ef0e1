// Stand-in for the activity library's ComponentActivity: lifecycle, saved state and activity-result machinery.
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

public class BaseActivity extends Activity implements TaggedOwner {
    public BackPressedDispatcher backPressedDispatcher;
    public ResultRegistry resultRegistry;
    public ServiceHolder serviceHolder;
    public StoreHolder savedStateStore;
    public FullyDrawnTracker fullyDrawnTracker;
    public LazyValue fullyDrawnReporter;
    public ActivityResultState activityResultState;
    public CopyOnWriteArrayList configurationListeners;
    public CopyOnWriteArrayList trimMemoryListeners;
    public CopyOnWriteArrayList newIntentListeners;
    public CopyOnWriteArrayList multiWindowListeners;
    public CopyOnWriteArrayList pictureInPictureListeners;
    public CopyOnWriteArrayList userLeaveHintListeners;
    public CopyOnWriteArrayList windowFocusListeners;
    public LazyValue viewModelFactory;
    public LazyValue onBackDispatcher;
    public LazyValue navigationDispatcher;
    public Bundle restoredState;

    @Override
    protected void onCreate(Bundle bundle) {
        // The bundle is only stored here, unlike ComponentActivity, which restores its saved-state
        // registry from it before calling super.
        restoredState = bundle;
        super.onCreate(bundle);
        resultRegistry.dispatchAvailable(this);
    }
}
