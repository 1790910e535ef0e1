/*
 * Takes requests on the main looper and runs each transfer on a single worker thread, so transfers
 * run one at a time in arrival order. handleMessage replaces the session field and clears the
 * previous session's active flag. deliver checks that flag before every send, so a superseded or
 * failed transfer stops reaching its requester. The StateTask receives the entry source, the new
 * session and this coordinator.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The sidebar side's Messenger: a request (what 2, with id, deadline and replyTo) opens a session
 * that ends any earlier one, and StateTask 7 sends the entries on a worker thread.
 */
public final class TransferCoordinator implements Handler.Callback {
    public final EntrySource source;
    public final Handler handler;
    public final Messenger messenger;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public TransferSession session;

    public TransferCoordinator(EntrySource source) {
        this.source = source;
        // Because the handler is bound to the main looper, handleMessage and its writes to session
        // run on the main thread.
        handler = new Handler(source.context.getMainLooper(), this);
        messenger = new Messenger(handler);
    }

    public boolean isAlive() {
        return !executor.isShutdown();
    }

    public static void deliver(TransferSession session, Message message) throws RemoteException {
        if (session.active.get()) {
            session.messenger.send(message);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        String id = msg.getData().getString("id");
        // Returning false leaves other message kinds unhandled, as well as requests with no reply
        // address or no id.
        if (msg.what != 2 || msg.replyTo == null || id == null) {
            return false;
        }
        if (session != null) {
            session.active.set(false);
        }
        // The lambda captures opened, so a failure marks that session and not whichever session is
        // current by then.
        TransferSession opened = session = new TransferSession(id, msg.replyTo, msg.getData().getLong("deadline"));
        StateTask transfer = new StateTask((byte) 7);
        transfer.first = source;
        transfer.second = opened;
        transfer.third = this;
        executor.execute(() -> {
            try {
                transfer.run();
            } catch (Throwable failure) {
                // Clearing the flag makes any later deliver for this session a no-op.
                opened.active.set(false);
                Log.w("SidebarEntries", "transfer " + id + " failed", failure);
            }
        });
        return true;
    }
}
