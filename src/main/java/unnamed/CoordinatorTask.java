/*
 * Kind 1 ends a TransferSession: it always clears the session's active flag, but detaches it from
 * the coordinator only while it is still the coordinator's session, so ending an old session
 * leaves a newer one in place.
 */
package unnamed;

public final class CoordinatorTask implements Runnable {
    public final byte kind;
    public Object first;
    public Object second;

    public CoordinatorTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                TransferCoordinator coordinator = (TransferCoordinator) first;
                TransferSession session = (TransferSession) second;
                session.active.set(false);
                if (coordinator.session == session) {
                    coordinator.session = null;
                }
                return;
            }
        }
    }
}
