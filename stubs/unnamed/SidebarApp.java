// Stands in for the ColorOS sidebar app: its entry list, icon cache and provider (authority com.coloros.sidebar).
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SidebarApp {
    public static final List<Entry> entries = new ArrayList<>();
    public static final IconCache iconCache = new IconCache();
    public static int transferDockBinds;

    public static List<Entry> getEntries(boolean enabledOnly) {
        List<Entry> listed = new ArrayList<>();
        for (Entry entry : entries) {
            if (entry.enabled || !enabledOnly) {
                listed.add(entry);
            }
        }
        return listed;
    }

    public static IconCache getIconCache() {
        return iconCache;
    }

    public static final class Entry {
        public final int type;
        public final String key;
        public final String packageName;
        public final String label;
        public Integer userId;
        public String activityName;
        public int iconRes;
        public boolean enabled = true;

        public Entry(int type, String key, String packageName, String label) {
            this.type = type;
            this.key = key;
            this.packageName = packageName;
            this.label = label;
        }

        public int getType() {
            return type;
        }

        public String getKey() {
            return key;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getLabel() {
            return label;
        }

        public Integer getUserId() {
            return userId;
        }

        public String getActivityName() {
            return activityName;
        }

        public int getIconRes() {
            return iconRes;
        }
    }

    public static final class IconCache {
        public final HashMap<String, Icon> icons = new HashMap<>();

        public Icon get(String key) {
            return icons.get(key);
        }
    }

    public static final class Icon {
        public final byte[] bytes;

        public Icon(byte[] bytes) {
            this.bytes = bytes;
        }

        public byte[] getBytes() {
            return bytes;
        }
    }

    public static final class Provider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            if (!"bindServiceForTransferDock".equals(method)) {
                return null;
            }
            transferDockBinds++;
            return new Bundle();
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
}
