// Stand-in for the activity library's one-shot view-model-store observer; this app keeps no view models, so it only unregisters at its first event.
package unnamed;

import java.util.function.IntConsumer;

public class LifecycleHook implements IntConsumer {
    public BaseActivity activity;
    public final byte kind;

    public LifecycleHook(byte kind) {
        this.kind = kind;
    }

    @Override
    public void accept(int event) {
        activity.backPressedDispatcher.removeObserver(this);
    }
}
