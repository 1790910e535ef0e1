// Stands in for the module framework (host): its service binder, answering the app's calls from the values it is given.
package unnamed;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public class XposedFramework extends Binder {
    public final Object[] values;

    public XposedFramework(int apiVersion, String frameworkName, String frameworkVersion, long frameworkVersionCode, int frameworkPrivilege, List<String> scope) {
        values = new Object[] {apiVersion, frameworkName, frameworkVersion, frameworkVersionCode, frameworkPrivilege, scope};
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        int index = code - BinderHolder.API_VERSION;
        if (index < 0 || index >= values.length) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(BinderHolder.DESCRIPTOR);
        reply.writeNoException();
        reply.writeValue(values[index]);
        return true;
    }
}
