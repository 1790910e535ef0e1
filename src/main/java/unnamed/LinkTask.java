/*
 * Each kind first checks that its owner is still current, so nothing is sent for a load or binding
 * already replaced or reset. A failed send fails the load or resets the binding. After a
 * successful request, kind 5 publishes Loading and arms the timeout.
 */
package unnamed;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/** Sends the first message over a Messenger that passed its checks: the request (5) or the offer (7). */
public final class LinkTask implements Runnable {
    public final byte kind;
    public Object first;
    public Object second;
    public Object third;

    public LinkTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                ClientConnector connector = (ClientConnector) first;
                ClientState client = (ClientState) second;
                SidebarEntryRepository repository = connector.repository;
                // A connect superseded before this ran sends nothing and leaves the newer load
                // untouched.
                if (repository.current != client) {
                    return;
                }
                // The request: what 2, version 1, the id and deadline the session keeps, and the
                // app's Messenger as replyTo.
                Message request = Message.obtain(null, 2);
                request.arg1 = 1;
                request.replyTo = repository.messenger;
                request.getData().putString("id", client.id);
                request.getData().putLong("deadline", client.deadline);
                try {
                    new Messenger((IBinder) third).send(request);
                } catch (RemoteException e) {
                    repository.finish(client, LoadState.Failed);
                    return;
                }
                // Published only after the send succeeds, so a failed send goes straight to
                // Failed.
                repository.publish(null, LoadState.Loading);
                // The deadline came from SystemClock.uptimeMillis, the clock postAtTime uses, so
                // the timeout fires ten seconds after the load was created, not after this send.
                repository.mainHandler.postAtTime(repository.pendingTask, client.deadline);
                return;
            }
            case 7: {
                EntryManager manager = (EntryManager) first;
                EntryBinding binding = (EntryBinding) second;
                // Reset clears active, so a binding torn down before this ran sends no offer.
                if (!binding.active.get()) {
                    return;
                }
                // The offer: what 1, version 1, the coordinator's Messenger as replyTo.
                Message offer = Message.obtain(null, 1);
                offer.arg1 = 1;
                offer.replyTo = manager.coordinator.messenger;
                try {
                    new Messenger((IBinder) third).send(offer);
                } catch (RemoteException e) {
                    manager.reset(binding);
                }
                return;
            }
        }
    }
}
