/*
 * Tracks one bind of the app's entry service from the sidebar's process. On connection it runs
 * StateTask 5 on the callback's thread and resets the binding if that throws. A disconnect resets
 * at once, while a binder death is first posted to the manager's handler.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/** One binding of the app's entry service; a disconnect, a death or a refused binder resets it. */
public final class EntryBinding implements ServiceConnection, IBinder.DeathRecipient {
    public final EntryManager manager;
    public final String identifier = UUID.randomUUID().toString();
    /**
     * Starts true; reset clears it, so tasks still queued for this binding can see that it has
     * ended.
     */
    public final AtomicBoolean active = new AtomicBoolean(true);
    /**
     * Reset swaps it to false, so unbindService runs at most once per binding.
     */
    public final AtomicBoolean bound = new AtomicBoolean(false);
    public final ServiceConnection serviceConnection = this;
    public final IBinder.DeathRecipient deathRecipient = this;
    public int userId;
    public Context userContext;
    public int dockMode;

    public EntryBinding(EntryManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        StateTask connected = new StateTask((byte) 5);
        connected.first = service;
        connected.second = this;
        connected.third = manager;
        try {
            connected.run();
        } catch (Throwable failure) {
            Log.w("SidebarEntries", "entry service refused", failure);
            manager.reset(this);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        manager.reset(this);
    }

    @Override
    public void binderDied() {
        manager.handler.post(() -> manager.reset(this));
    }
}
