/*
 * Kind 8 rebuilds the whole screen from the current value of each repository's state each time it
 * is invoked, so it shows whatever was last published. Every line goes through row, with a kind 9
 * instance as the leading view when an icon exists. The colour scheme is built again from the
 * fixed seed on each call.
 */
package unnamed;

import android.content.pm.LauncherActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import kotlin.Unit;

/**
 * Kind 8 is the screen: rows for the framework connection, the sidebar entries under their load state
 * and the launcher apps, coloured from one seed for the current light or dark mode. Kind 9 is a row's icon.
 */
public final class ScreenDependencies implements ComposableFunction {
    static final TextLayoutStyle TITLE = new TextLayoutStyle(18f, true);
    static final TextLayoutStyle BODY = new TextLayoutStyle(16f, false);
    static final TextFieldShape SHAPE = new TextFieldShape(12f);

    public final byte kind;
    public FrameworkConnectionRepository frameworkConnectionRepository;
    public SidebarEntryRepository sidebarEntryRepository;
    public LauncherAppRepository launcherAppRepository;
    public Drawable icon;

    public ScreenDependencies(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj, Object changed) {
        Composer c = (Composer) obj;
        Resources res = c.context.getResources();
        // Kind 9 returns before any scheme is built; at density 2.75 its 40 dp icon becomes 110 px
        // square, with a 33 px end margin.
        if (kind == 9) {
            ImageView view = new ImageView(c.context);
            view.setImageDrawable(icon);
            float dp = res.getDisplayMetrics().density;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Math.round(40 * dp), Math.round(40 * dp));
            params.setMarginEnd(Math.round(12 * dp));
            c.target.addView(view, params);
            return Unit.INSTANCE;
        }
        // Only an explicit night-yes counts as dark; an undefined night mode draws the light
        // scheme.
        boolean dark = (res.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        ColorScheme s = ColorSchemeFactory.createColorScheme(ColorUtils.fromArgb(0xFF3A6EA5), SpecFamily.Spec2025, SchemeVariant.TonalSpot, dark);
        c.background = s.background;
        ServiceConfig config = (ServiceConfig) frameworkConnectionRepository.state.getValue();
        // The all-null config published after a death lands here too, and is shown in the error
        // colour.
        if (config.service == null) {
            row(c, s, TITLE, res.getString(R.string.framework_title), res.getString(R.string.not_connected), null, s.error, null);
        } else {
            // No API line appears when the framework reported no API version.
            String api = config.apiVersion == null ? null : res.getString(R.string.api_version, config.apiVersion);
            row(c, s, TITLE, res.getString(R.string.framework_title), res.getString(R.string.framework_version, config.frameworkName, config.frameworkVersion), api, 16L, null);
        }
        InitialState sidebar = (InitialState) sidebarEntryRepository.state.getValue();
        int count = sidebar.entries.size();
        String loadText = switch (sidebar.loadState) {
            case Idle -> res.getString(R.string.sidebar_idle);
            case Loading -> res.getString(R.string.sidebar_loading);
            // The count chooses the plural form and also fills it in, so 1 and 5 can read
            // differently.
            case Loaded -> res.getQuantityString(R.plurals.sidebar_loaded, count, count);
            case Failed -> res.getString(R.string.sidebar_failed);
        };
        // Only Failed takes the error colour. The entry rows below still show the last list,
        // because Loading and Failed keep the entries already published.
        row(c, s, TITLE, res.getString(R.string.sidebar_title), loadText, null, sidebar.loadState == LoadState.Failed ? s.error : 16L, null);
        for (ActionDescriptor entry : sidebar.entries) {
            // Wrapping the bitmap with the screen's resources gives the drawable the display's
            // density.
            row(c, s, BODY, entry.getLabel(), entry.getPackageName(), null, 16L, icon(new BitmapDrawable(res, entry.getIcon())));
        }
        List<LauncherActivityInfo> apps = (List<LauncherActivityInfo>) launcherAppRepository.state.getValue();
        row(c, s, TITLE, res.getString(R.string.apps_title), res.getQuantityString(R.plurals.apps_count, apps.size(), apps.size()), null, 16L, null);
        for (LauncherActivityInfo app : apps) {
            // Density 0 asks for the default icon density; a null drawable leaves the row without
            // a leading view.
            Drawable drawable = app.getIcon(0);
            row(c, s, BODY, app.getLabel().toString(), app.getComponentName().getPackageName(), null, 16L, drawable == null ? null : icon(drawable));
        }
        return Unit.INSTANCE;
    }

    private static ScreenDependencies icon(Drawable drawable) {
        ScreenDependencies icon = new ScreenDependencies((byte) 9);
        icon.icon = drawable;
        return icon;
    }

    private static void row(Composer c, ColorScheme s, TextLayoutStyle style, String text, String secondaryText, String tertiaryText, long accentColor, ComposableFunction leading) {
        // Titles use the primary colour and other rows onSurface; the secondary text, outline and
        // card colours are the same for every row.
        TextFieldComposables.composeTextField(text, style, style == TITLE ? s.primary : s.onSurface, s.onSurfaceVariant, secondaryText, s.outline, tertiaryText, accentColor, leading, SHAPE, new TextFieldColors(s.surfaceContainer), true, 16f, 16f, 0f, null, c, 0, (char) 0);
    }
}
