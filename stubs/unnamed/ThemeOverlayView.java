// Stand-in for the activity library's hidden edge-to-edge view: styles the bars again when the configuration changes.
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public class ThemeOverlayView extends View {
    public final ThemeInstaller installer;

    public ThemeOverlayView(ThemeInstaller installer, Context context) {
        super(context);
        this.installer = installer;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        installer.run();
    }
}
