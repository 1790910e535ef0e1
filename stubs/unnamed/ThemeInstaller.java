// Stand-in for the activity library's edge-to-edge setup (kind 1): styles the bars for the current light or dark mode.
package unnamed;

import android.content.res.Configuration;
import android.view.View;

public class ThemeInstaller implements Runnable {
    public final byte kind;
    public ThemeState state;
    public ContentSource primarySource;
    public ContentSource secondarySource;
    public BaseActivity activity;
    public View decorView;

    public ThemeInstaller(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        int night = decorView.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        state.style(activity.getWindow(), primarySource, secondarySource, night == Configuration.UI_MODE_NIGHT_YES);
    }
}
