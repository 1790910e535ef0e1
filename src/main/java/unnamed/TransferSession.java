/*
 * Immutable request data plus an active flag that starts true. The flag is an AtomicBoolean
 * because it is cleared both on the main thread and in the transfer worker's failure handler.
 */
package unnamed;

import android.os.Messenger;

import java.util.concurrent.atomic.AtomicBoolean;

/** One request from the app: where the entries go and the uptime by which they must be sent. */
public final class TransferSession {
    public final String id;
    public final Messenger messenger;
    public final long deadline;
    public final AtomicBoolean active = new AtomicBoolean(true);

    public TransferSession(String id, Messenger messenger, long deadline) {
        this.id = id;
        this.messenger = messenger;
        this.deadline = deadline;
    }
}
