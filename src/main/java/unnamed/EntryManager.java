/*
 * Owns the sidebar side's binding to the app's entry service. start replaces the current binding
 * and runs the bind on a single worker thread. reset tears a binding down; it is reached from the
 * worker through the handler and from the binding's own callbacks.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * In the sidebar's process: binds the app's entry service for the current user (StateTask 6 on a
 * worker) and offers it the coordinator's Messenger once connected (StateTask 5, LinkTask 7).
 */
public final class EntryManager {
    public static final ComponentName ENTRY_COMPONENT = new ComponentName("io.github.galraria.flymefreeform", "unnamed.EntryService");
    public final Context context;
    public final TransferCoordinator coordinator;
    public final Handler handler;
    /**
     * One thread, so binds run in start order and never overlap.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public EntryBinding binding;

    public EntryManager(Context context, TransferCoordinator coordinator) {
        this.context = context;
        this.coordinator = coordinator;
        handler = new Handler(context.getMainLooper());
    }

    /** Replaces any earlier binding; a requested entry must belong to the current user. */
    public void start(EntryRef requestedEntry) {
        if (binding != null) {
            reset(binding);
        }
        EntryBinding started = binding = new EntryBinding(this);
        StateTask bind = new StateTask((byte) 6);
        bind.first = this;
        bind.second = started;
        bind.third = requestedEntry;
        executor.execute(() -> {
            try {
                bind.run();
            } catch (Throwable failure) {
                Log.w("SidebarEntries", "binding failed", failure);
                // Posted rather than run here, so reset stays on the main looper.
                handler.post(() -> reset(started));
            }
        });
    }

    public void reset(EntryBinding ended) {
        ended.active.set(false);
        // Reset can be reached twice, for example by a disconnect and then a death; only the first
        // call unbinds.
        if (ended.bound.getAndSet(false)) {
            ended.userContext.unbindService(ended.serviceConnection);
        }
        // An older binding reset late leaves the current one in place.
        if (binding == ended) {
            binding = null;
        }
    }
}
