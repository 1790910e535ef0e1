// Stands in for libxposed service's IXposedService proxy: the framework's binder and the calls made on it.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class BinderHolder implements IInterface {
    public static final String DESCRIPTOR = "io.github.libxposed.service.IXposedService";
    public static final int API_VERSION = IBinder.FIRST_CALL_TRANSACTION;
    public static final int FRAMEWORK_NAME = API_VERSION + 1;
    public static final int FRAMEWORK_VERSION = API_VERSION + 2;
    public static final int FRAMEWORK_VERSION_CODE = API_VERSION + 3;
    public static final int FRAMEWORK_PRIVILEGE = API_VERSION + 4;
    public static final int SCOPE = API_VERSION + 5;

    public final IBinder binder;

    public BinderHolder(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /**
     * Reads every reply with readValue, whereas an AIDL-generated proxy reads each method's fixed
     * type, such as readInt.
     */
    public Object query(int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply.readValue(BinderHolder.class.getClassLoader());
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
