/*
 * Runs one of two jobs chosen by kind, casting target to the matching repository. Any other kind
 * does nothing, and a wrong target type fails the cast.
 */
package unnamed;

public final class WorkTask implements Runnable {
    public Object target;
    final byte kind;

    public WorkTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 11:
                ((LauncherAppRepository) target).load();
                return;
            case 15:
                ((SidebarEntryRepository) target).onPendingTask();
                return;
        }
    }
}
