/*
 * A failed reflective lookup throws out of onPackageLoaded before any manager exists, leaving that
 * process without a transfer; start(null) asks for no particular entry.
 */
package unnamed;

import android.content.Context;

/**
 * The module's entry, named in META-INF/xposed/java_init.list: the framework calls it in each package of its scope.
 * In the sidebar's process it starts the entry transfer (EntrySource, TransferCoordinator, EntryManager).
 */
public final class ModuleEntry {
    public EntryManager manager;

    public void onPackageLoaded(String packageName, Context context, ClassLoader classLoader) throws ReflectiveOperationException {
        // Every other package in scope is ignored.
        if ("com.coloros.sidebar".equals(packageName)) {
            manager = new EntryManager(context, new TransferCoordinator(new EntrySource(context, classLoader)));
            manager.start(null);
        }
    }
}
