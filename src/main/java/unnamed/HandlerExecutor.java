/*
 * Kind 2 runs each command on the EntryManager's main-looper handler; any other kind drops it.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final byte kind;
    public Object first;

    public HandlerExecutor(byte kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        switch (kind) {
            case 2:
                ((EntryManager) first).handler.post(command);
                return;
        }
    }
}
