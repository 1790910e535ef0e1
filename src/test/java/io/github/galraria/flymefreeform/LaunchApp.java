/*
 * Drives a whole app start inside Robolectric and leaves the result for a person to inspect
 * instead of asserting anything. It gives the app a framework binder through its content provider,
 * registers two launcher activities, and prepares sidebar entries with solid-colour icons and a
 * bound entry service. It then loads the module so that its EntryManager and TransferCoordinator
 * exist. After launching MainActivity, it pumps the three worker executors and the main looper
 * until settled reports readiness, then prints the visible texts and renders the decor view to a
 * PNG.
 */
package io.github.galraria.flymefreeform;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import unnamed.EntryManager;
import unnamed.EntryService;
import unnamed.InitialState;
import unnamed.LoadState;
import unnamed.ModuleEntry;
import unnamed.SidebarApp;
import unnamed.TransferCoordinator;
import unnamed.XposedFramework;

/**
 * The app's start (README): Robolectric hosts it; stand-ins from stubs/ play the framework, the launcher's apps and the
 * sidebar side. Prints the texts the screen shows and saves target/screen.png. Not named *Test, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        FlymeFreeformApplication app = (FlymeFreeformApplication) RuntimeEnvironment.getApplication();

        // The framework hands the app its service through the app's provider.
        XposedFramework framework = new XposedFramework(100, "LSPosed", "1.9.2", 7040L, 0, List.of("com.coloros.sidebar"));
        Bundle extras = new Bundle();
        extras.putBinder("binder", framework);
        app.getContentResolver().call(Uri.parse("content://io.github.galraria.flymefreeform.XposedService"), "SendBinder", null, extras);

        // Two launcher apps arrive; the package broadcast reloads the list.
        LauncherApps launcherApps = app.getSystemService(LauncherApps.class);
        shadowOf(launcherApps).addActivity(Process.myUserHandle(), activity(app, "com.example.notes", "Notes"));
        shadowOf(launcherApps).addActivity(Process.myUserHandle(), activity(app, "com.example.camera", "Camera"));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.camera")));

        // The framework loads the module into the sidebar, with two entries: its side binds the app's entry service and sends them.
        Settings.Secure.putInt(app.getContentResolver(), "edge_panel_toggle", 1);
        Settings.Secure.putInt(app.getContentResolver(), "sidebar_transfer_dock_mode", 0);
        Robolectric.setupContentProvider(SidebarApp.Provider.class, "com.coloros.sidebar");
        // Each icon is real PNG bytes, a 96 px square of one colour, keyed by the same name its
        // entry uses.
        SidebarApp.iconCache.icons.put("notes", new SidebarApp.Icon(png(Color.rgb(0x3A, 0x6E, 0xA5))));
        SidebarApp.iconCache.icons.put("calculator", new SidebarApp.Icon(png(Color.rgb(0xE0, 0x8E, 0x2B))));
        SidebarApp.entries.add(new SidebarApp.Entry(1, "notes", "com.example.notes", "Notes"));
        SidebarApp.entries.add(new SidebarApp.Entry(1, "calculator", "com.example.calculator", "Calculator"));
        // Binding EntryManager.ENTRY_COMPONENT now returns the binder of an EntryService built in
        // this process, so the sidebar side's bind succeeds.
        shadowOf(app).setComponentNameAndServiceForBindService(EntryManager.ENTRY_COMPONENT,
                Robolectric.setupService(EntryService.class).onBind(new Intent()));
        // The first object the load returns is taken as the ModuleEntry; its manager and
        // coordinator supply the executors this test drains.
        EntryManager manager = ((ModuleEntry) framework.loadPackage("com.coloros.sidebar", app, LaunchApp.class.getClassLoader()).get(0)).manager;
        TransferCoordinator coordinator = manager.coordinator;

        // The user opens the app.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();

        // Waits for the app's background work.
        for (int i = 0; i < 200 && !settled(app); i++) {
            // The loop runs at most 200 rounds with a 20 ms pause each and stops once settled is
            // true; if the rounds run out, the screen is captured anyway. Each empty task waits up
            // to 5 seconds and throws on timeout. On the coordinator's single-thread executor, its
            // completion means every earlier transfer has finished.
            app.frameworkConnectionRepository.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
            manager.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
            coordinator.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
            // Idling runs whatever the workers posted to the main thread, including messages for
            // the coordinator's handler.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle lets work posted during the final round reach the views.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        // createBitmap rejects a zero width or height, so Math.max keeps the bitmap at least 1x1
        // even if the decor was never laid out.
        Bitmap screen = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // FileOutputStream creates no directories, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png (" + screen.getWidth() + "x" + screen.getHeight() + ")");
    }

    /**
     * Readiness means a service is connected, exactly the two added launcher apps are listed, and
     * the sidebar load has ended. Failed counts as ended, so a failed load still stops the loop.
     */
    private static boolean settled(FlymeFreeformApplication app) {
        Object config = app.frameworkConnectionRepository.state.getValue();
        LoadState sidebar = ((InitialState) app.sidebarEntryRepository.state.getValue()).loadState;
        return ((unnamed.ServiceConfig) config).service != null && ((List<?>) app.launcherAppRepository.state.getValue()).size() == 2
                && (sidebar == LoadState.Loaded || sidebar == LoadState.Failed);
    }

    /**
     * Only shown TextViews print, so hidden text is left out; groups are walked depth first in
     * child order.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Builds a LauncherActivityInfo through reflection. The label goes into nonLocalizedLabel so
     * it shows without resources.
     */
    private static LauncherActivityInfo activity(Context context, String packageName, String label) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = packageName;
        info.name = packageName + ".Main";
        info.nonLocalizedLabel = label;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        LauncherActivityInfoInternal internal = new LauncherActivityInfoInternal(info, null, Process.myUserHandle());
        return ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context), ClassParameter.from(LauncherActivityInfoInternal.class, internal));
    }

    /**
     * PNG is lossless, so the quality of 100 has no effect.
     */
    private static byte[] png(int color) {
        Bitmap icon = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        icon.eraseColor(color);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }
}
