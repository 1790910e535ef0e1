/*
 * Holds one app-side load: a random id every reply must carry, the entries in arrival order and a
 * deadline ten seconds of uptime after creation. As its own death recipient it posts the failure
 * to the connector's handler, where finish drops it if the load already ended.
 */
package unnamed;

import android.os.IBinder;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.UUID;

/** One load in the app: its id, its deadline and the entries read back so far. */
public final class ClientState implements IBinder.DeathRecipient {
    public final ClientConnector connector;
    public final IBinder binder;
    public final IBinder.DeathRecipient deathRecipient = this;
    public final String id = UUID.randomUUID().toString();
    public final long deadline = SystemClock.uptimeMillis() + 10_000L;
    public final ArrayList<ActionDescriptor> entries = new ArrayList<>();

    public ClientState(ClientConnector connector, IBinder binder) {
        this.connector = connector;
        this.binder = binder;
    }

    @Override
    public void binderDied() {
        connector.handler.post(() -> connector.repository.finish(this, LoadState.Failed));
    }
}
