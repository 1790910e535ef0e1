/*
 * A runnable whose kind chooses the work; kind 4 fails the given load through its connector's
 * repository, and any other kind does nothing.
 */
package unnamed;

public final class ClientTask implements Runnable {
    public final byte kind;
    public Object first;
    public Object second;

    public ClientTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((ClientConnector) first).repository.finish((ClientState) second, LoadState.Failed);
                return;
        }
    }
}
