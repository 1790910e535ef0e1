// Stands in for libxposed service's XposedProvider: the framework calls it to hand the app its service binder.
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public final class XposedProvider extends ContentProvider {
    public static final String SEND_BINDER = "SendBinder";

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        IBinder binder = extras == null ? null : extras.getBinder("binder");
        if (!SEND_BINDER.equals(method) || binder == null) {
            return null;
        }
        ServiceListener listener = new ServiceListener(new BinderHolder(binder));
        synchronized (XposedServiceRegistry.pendingListeners) {
            if (XposedServiceRegistry.serviceHolder == null) {
                XposedServiceRegistry.pendingListeners.add(listener);
                return null;
            }
            try {
                DeathRecipientHandler deathRecipientHandler = new DeathRecipientHandler((byte) 0);
                deathRecipientHandler.listener = listener;
                binder.linkToDeath(deathRecipientHandler, 0);
                FrameworkConnectionRepository repository = (FrameworkConnectionRepository) XposedServiceRegistry.serviceHolder.value;
                ListenerTask listenerTask = new ListenerTask((byte) 1);
                listenerTask.repository = repository;
                listenerTask.listener = listener;
                repository.executor.execute(listenerTask);
            } catch (Throwable th) {
                Log.e("XposedServiceHelper", "onBinderReceived", th);
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
