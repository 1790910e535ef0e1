/*
 * Creates plain threads named by kind so each repository's worker can be told apart; every kind
 * except 6, not only 7, gets the launcher-apps name.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/** Thread factory for the repositories' workers; kind 6 names the framework connection's, 7 the launcher apps'. */
public final class TaskHelper implements ThreadFactory {
    public final byte kind;

    public TaskHelper(byte kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 6:
                return new Thread(runnable, "framework-connection");
            default:
                return new Thread(runnable, "launcher-apps");
        }
    }
}
