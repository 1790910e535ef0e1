/*
 * Reads one secure integer setting; a missing or non-integer value raises SettingNotFoundException
 * and reads as null.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

public final class SidebarSettings {
    /** The sidebar's transfer dock mode for the context's user, or null when it was never set. */
    public static Integer dockMode(Context context) {
        try {
            return Settings.Secure.getInt(context.getContentResolver(), "sidebar_transfer_dock_mode");
        } catch (Settings.SettingNotFoundException e) {
            return null;
        }
    }
}
