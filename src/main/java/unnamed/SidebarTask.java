/*
 * Resets an EntryBinding through its manager: kind 0 always resets, and kind 1 resets only if the
 * bind left nothing bound or the binding was reset meanwhile. A second reset of the same binding
 * neither unbinds again nor clears a newer binding.
 */
package unnamed;

public final class SidebarTask implements Runnable {
    public final byte kind;
    public Object first;
    public Object second;

    public SidebarTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        EntryBinding binding = (EntryBinding) first;
        EntryManager manager = (EntryManager) second;
        switch (kind) {
            case 0:
                manager.reset(binding);
                return;
            case 1:
                // A failed bindService, or a reset that came while it ran, leaves nothing bound.
                if (!binding.bound.get() || !binding.active.get()) {
                    manager.reset(binding);
                }
                return;
        }
    }
}
