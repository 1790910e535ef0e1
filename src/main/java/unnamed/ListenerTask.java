/*
 * Kind 1 hands a listener to onServiceBind, so the remote property queries run on whichever thread
 * executes this runnable.
 */
package unnamed;

public final class ListenerTask implements Runnable {
    public final byte kind;
    public FrameworkConnectionRepository repository;
    public ServiceListener listener;

    public ListenerTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 1:
                repository.onServiceBind(listener);
                return;
        }
    }
}
