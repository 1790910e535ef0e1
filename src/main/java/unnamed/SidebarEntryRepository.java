/*
 * Keeps at most one load current and publishes each change as a new InitialState. finish does
 * nothing for a load already replaced; otherwise it cancels the deadline and unlinks the death
 * recipient before publishing.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Messenger;

import java.util.List;

/**
 * The app's sidebar entries. Its Messenger (HandlerCallback 4) takes the sidebar side's offer,
 * then the entries of the load it requested; pendingTask fails a load still open at its deadline.
 */
public final class SidebarEntryRepository {
    public Application application;
    public Handler mainHandler;
    public Messenger messenger;
    public StateStore mutableState;
    public StateReader state;
    public Runnable pendingTask;
    public ClientState current;

    /**
     * Runs at the deadline. A load that ended earlier already removed this callback, so only a
     * load still open fails here.
     */
    public void onPendingTask() {
        if (current != null) {
            finish(current, LoadState.Failed);
        }
    }

    /** Ends the load if it is still current; a null loadState ends it without publishing. */
    public void finish(ClientState client, LoadState loadState) {
        if (current != client) {
            return;
        }
        current = null;
        mainHandler.removeCallbacks(pendingTask);
        // Unlinking a recipient that was never linked throws, and that is ignored, so a load that
        // failed before linking still ends.
        try {
            client.binder.unlinkToDeath(client.deathRecipient, 0);
        } catch (RuntimeException notLinked) {
        }
        if (loadState != null) {
            publish(loadState == LoadState.Loaded ? client.entries : null, loadState);
        }
    }

    /** A null list keeps the entries already published. */
    public void publish(List<ActionDescriptor> entries, LoadState loadState) {
        mutableState.setValue(new InitialState(entries != null ? entries : ((InitialState) mutableState.getValue()).entries, loadState));
    }
}
