/*
 * Kind 0 reports a framework service binder's death to the FrameworkConnectionRepository held by
 * XposedServiceRegistry, which removes that listener's config and publishes an empty one if it was
 * current.
 */
package unnamed;

import android.os.IBinder;

public final class DeathRecipientHandler implements IBinder.DeathRecipient {
    public final byte kind;
    public ServiceListener listener;

    public DeathRecipientHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public void binderDied() {
        switch (this.kind) {
            case 0:
                ((FrameworkConnectionRepository) XposedServiceRegistry.serviceHolder.value).onServiceDied(listener);
                return;
        }
    }
}
