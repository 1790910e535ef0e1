/*
 * Looks up every needed method once, in the constructor, through the sidebar's class loader, and
 * later calls them reflectively. A missing class or method throws from the constructor, so no
 * transfer is built. After that, calls go through invokeQuietly, so a failing getter reads as
 * absent data.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.Collections;

/** Reads the sidebar's entries, in the sidebar's process, through the getters of its own classes. */
public final class EntrySource {
    public final Context context;
    public final Method listMethod;
    public final Method typeGetter;
    public final Method keyGetter;
    public final Method packageGetter;
    public final Method userIdGetter;
    public final Method activityGetter;
    public final Method labelGetter;
    public final Method iconResGetter;
    public final Method iconStoreGetter;
    public final Method iconLookup;
    public final Method iconBytesGetter;

    public EntrySource(Context context, ClassLoader sidebarLoader) throws ReflectiveOperationException {
        this.context = context;
        Class<?> app = sidebarLoader.loadClass("unnamed.SidebarApp");
        Class<?> entry = sidebarLoader.loadClass("unnamed.SidebarApp$Entry");
        listMethod = app.getMethod("getEntries", boolean.class);
        iconStoreGetter = app.getMethod("getIconCache");
        // The lookup and byte getter are found on the declared return types, so they follow
        // whatever types those getters declare.
        iconLookup = iconStoreGetter.getReturnType().getMethod("get", String.class);
        iconBytesGetter = iconLookup.getReturnType().getMethod("getBytes");
        typeGetter = entry.getMethod("getType");
        keyGetter = entry.getMethod("getKey");
        packageGetter = entry.getMethod("getPackageName");
        userIdGetter = entry.getMethod("getUserId");
        activityGetter = entry.getMethod("getActivityName");
        labelGetter = entry.getMethod("getLabel");
        iconResGetter = entry.getMethod("getIconRes");
    }

    /** The getter's result, or null when the call fails. */
    public static Object invokeQuietly(Object receiver, Method method, Object... args) {
        try {
            return method.invoke(receiver, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public Iterable<?> listEntries(boolean enabledOnly) {
        // Called with a null receiver, which suits a static method; a failure or a non-Iterable
        // result becomes an empty list.
        Object entries = invokeQuietly(null, listMethod, enabledOnly);
        return entries instanceof Iterable ? (Iterable<?>) entries : Collections.emptyList();
    }

    /** The entry's ref, or null when its type or key is unknown; only a CloneApp names its own user. */
    public EntryRef resolveEntry(int userId, Object entry) {
        EntryType[] types = EntryType.values();
        Object type = invokeQuietly(entry, typeGetter);
        Object key = invokeQuietly(entry, keyGetter);
        // For example a type of 3 maps to CloneApp, while 4 or -1 is rejected, as is a key that is
        // not a String.
        if (!(type instanceof Integer) || (int) type < 0 || (int) type >= types.length || !(key instanceof String)) {
            return null;
        }
        EntryType entryType = types[(int) type];
        // Other types always take the caller's userId, and so does a CloneApp whose user getter
        // fails or returns a non-Integer.
        Object owner = entryType == EntryType.CloneApp ? invokeQuietly(entry, userIdGetter) : null;
        return new EntryRef(entryType, (String) key, owner instanceof Integer ? (int) owner : userId);
    }
}
