/*
 * Turns framework service binds and deaths into the published ServiceConfig, keeping one config
 * per listener. Both handlers are synchronized on the repository, so a death cannot run in the
 * middle of a bind's bookkeeping.
 */
package unnamed;

import android.app.Application;
import android.os.RemoteException;
import android.util.Log;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

/** The connection to the module framework's service, published as a ServiceConfig. */
public final class FrameworkConnectionRepository {
    public Application application;
    public ExecutorService executor;
    public IdentityHashMap serviceEntries;
    public IdentityHashMap binderEntries;
    public IdentityHashMap callbackEntries;
    public IdentityHashMap listenerEntries;
    public StateStore mutableState;
    public StateReader state;

    public synchronized void onServiceBind(ServiceListener listener) {
        BinderHolder service = (BinderHolder) listener.binderHolder;
        try {
            // Each property is a separate remote query; one RemoteException abandons the whole
            // bind, storing and publishing nothing.
            ServiceConfig config = new ServiceConfig(service.binder, (String) service.query(BinderHolder.FRAMEWORK_NAME),
                    (String) service.query(BinderHolder.FRAMEWORK_VERSION), (Integer) service.query(BinderHolder.API_VERSION),
                    (Long) service.query(BinderHolder.FRAMEWORK_VERSION_CODE), (Integer) service.query(BinderHolder.FRAMEWORK_PRIVILEGE),
                    (List<String>) service.query(BinderHolder.SCOPE), 0);
            serviceEntries.put(listener, config);
            // The latest bind wins the published state, even while configs from earlier listeners
            // stay recorded.
            mutableState.setValue(config);
        } catch (RemoteException e) {
            Log.e(AppLogger.TAG, "onServiceBind", e);
        }
    }

    public synchronized void onServiceDied(ServiceListener listener) {
        // Identity comparison: if a later bind replaced the published config, an older listener's
        // death removes only its own entry.
        if (serviceEntries.remove(listener) == mutableState.value) {
            mutableState.setValue(new ServiceConfig(null, null, null, null, null, null, null, 511));
        }
    }
}
