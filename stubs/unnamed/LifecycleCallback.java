// Stand-in for the activity library's lifecycle observers: input events cancelled at stop, the available context cleared at destroy.
package unnamed;

import android.view.View;

import java.util.function.IntConsumer;

public class LifecycleCallback implements IntConsumer {
    public BaseActivity activity;
    public final byte kind;

    public LifecycleCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public void accept(int event) {
        switch (kind) {
            case 0:
                if (event == BackPressedDispatcher.ON_STOP) {
                    View decorView = activity.getWindow().peekDecorView();
                    if (decorView != null) {
                        decorView.cancelPendingInputEvents();
                    }
                }
                return;
            default:
                if (event == BackPressedDispatcher.ON_DESTROY) {
                    // The library's destroy observer also tells the fully-drawn executor that the
                    // activity is gone.
                    activity.resultRegistry.activity = null;
                }
        }
    }
}
