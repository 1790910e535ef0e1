// Stand-in for the saved-state library's attach callback: once attached, the owner's saved state is restored when it is created.
package unnamed;

import java.util.function.IntConsumer;

public class OwnerHolder implements Runnable, IntConsumer {
    public BaseActivity owner;
    public final byte kind;

    public OwnerHolder(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        owner.backPressedDispatcher.addObserver(this);
    }

    @Override
    public void accept(int event) {
        if (event == BackPressedDispatcher.ON_CREATE) {
            owner.savedStateStore.controller.performRestore(owner.restoredState);
        }
    }
}
