/*
 * Begins one app-side load per offer. A still-current load is ended first, and the new ClientState
 * becomes current before StateTask 4 runs on the calling thread. A throw from that task fails only
 * the new load, since finish ignores any load no longer current.
 */
package unnamed;

import android.os.Handler;
import android.os.IBinder;

/** In the app: takes the sidebar side's Messenger binder from an offer and starts a load over it. */
public final class ClientConnector {
    public final SidebarEntryRepository repository;
    public final Handler handler;

    public ClientConnector(SidebarEntryRepository repository) {
        this.repository = repository;
        handler = repository.mainHandler;
    }

    /** Drops any load in progress; StateTask 4 checks the binder and posts the request or the failure. */
    public void connect(IBinder sidebar) {
        if (repository.current != null) {
            // The old load ends silently, leaving the screen as it was until the new one
            // publishes.
            repository.finish(repository.current, null);
        }
        ClientState client = repository.current = new ClientState(this, sidebar);
        StateTask check = new StateTask((byte) 4);
        check.first = sidebar;
        check.second = this;
        check.third = client;
        try {
            check.run();
        } catch (Throwable failure) {
            repository.finish(client, LoadState.Failed);
        }
    }
}
