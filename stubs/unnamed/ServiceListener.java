// Stands in for libxposed service's XposedService: one connection to the framework, around its IXposedService proxy.
package unnamed;

import android.os.IInterface;

public final class ServiceListener {
    public final IInterface binderHolder;

    public ServiceListener(IInterface binderHolder) {
        this.binderHolder = binderHolder;
    }
}
