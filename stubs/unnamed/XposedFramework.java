// Stands in for the module framework (host): its service binder, answering the app's calls from the values it is given,
// and loading the module into a package of its scope.
package unnamed;

import android.content.Context;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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

    /** Calls each entry that the module's java_init.list names, for a package in scope; returns the entries called. */
    public List<Object> loadPackage(String packageName, Context context, ClassLoader classLoader) throws Exception {
        List<Object> entries = new ArrayList<>();
        if (!((List<?>) values[5]).contains(packageName)) {
            return entries;
        }
        ClassLoader module = XposedFramework.class.getClassLoader();
        try (BufferedReader list = new BufferedReader(new InputStreamReader(
                module.getResourceAsStream("META-INF/xposed/java_init.list"), StandardCharsets.UTF_8))) {
            for (String name; (name = list.readLine()) != null; ) {
                if (!name.isBlank()) {
                    Object entry = module.loadClass(name.trim()).getConstructor().newInstance();
                    entry.getClass().getMethod("onPackageLoaded", String.class, Context.class, ClassLoader.class)
                            .invoke(entry, packageName, context, classLoader);
                    entries.add(entry);
                }
            }
        }
        return entries;
    }
}
