// Stands in for libxposed service's XposedServiceHelper state: services waiting for a listener, and the listener.
package unnamed;

import java.util.HashSet;

public final class XposedServiceRegistry {
    public static final HashSet<ServiceListener> pendingListeners = new HashSet<>();
    public static volatile ServiceHolder serviceHolder;
}
