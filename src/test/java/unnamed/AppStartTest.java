/*
 * Tests how the application receives the framework's binder and loads launcher apps. A binder sent
 * before onCreate waits in XposedServiceRegistry.pendingListeners until onCreate hands it over;
 * one sent afterwards takes effect once the connection worker is drained. A dynamic proxy acts as
 * a binder whose every call throws DeadObjectException, and the app must drop it after a single
 * linkToDeath and one log entry. Framework keeps its death recipient so a test can fire binderDied
 * by hand. waitFor and drainFrameworkWorker wait for background results.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.net.Uri;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;

import io.github.galraria.flymefreeform.FlymeFreeformApplication;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Robolectric has already run the application's onCreate, so a test that calls onCreate runs
     * it a second time.
     */
    private final FlymeFreeformApplication app = (FlymeFreeformApplication) RuntimeEnvironment.getApplication();

    static class Framework extends XposedFramework {
        /**
         * linkToDeath stores the recipient instead of registering it, so the test can call
         * binderDied itself.
         */
        IBinder.DeathRecipient recipient;

        Framework(String name) {
            // API 100, version 1.0 and scope android are the values the handover asserts read
            // back.
            super(100, name, "1.0", 7L, 0, List.of("android"));
        }

        @Override
        public void linkToDeath(IBinder.DeathRecipient recipient, int flags) {
            this.recipient = recipient;
        }
    }

    private final List<String> deadBinderCalls = new ArrayList<>();
    /**
     * Every call records its method name and then throws DeadObjectException. The recorded list
     * therefore shows which binder calls the app made before giving up.
     */
    private final IBinder deadBinder = (IBinder) Proxy.newProxyInstance(IBinder.class.getClassLoader(),
            new Class<?>[] {IBinder.class}, (proxy, method, args) -> {
                deadBinderCalls.add(method.getName());
                throw new DeadObjectException();
            });

    @After
    public void clearRegistry() {
        // The registry list is static and outlives each test, so it is emptied after every test to
        // keep queued binders out of the next one.
        XposedServiceRegistry.pendingListeners.clear();
    }

    private void sendBinder(IBinder binder) {
        Bundle extras = new Bundle();
        extras.putBinder("binder", binder);
        app.getContentResolver().call(Uri.parse("content://io.github.galraria.flymefreeform.XposedService"), "SendBinder", null, extras);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, then asserts, so a condition that is
        // never met fails instead of passing silently.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private ServiceConfig config() {
        return (ServiceConfig) app.frameworkConnectionRepository.state.getValue();
    }

    private void drainFrameworkWorker() throws Exception {
        // Waits up to 5 seconds for an empty task on the connection executor, which the tests
        // treat as the point where earlier connection work is done.
        app.frameworkConnectionRepository.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
    }

    @Test
    public void appStartPublishesRepositories() {
        assertNotNull(app.frameworkConnectionRepository);
        assertNotNull(app.sidebarEntryRepository);
        assertNotNull(app.launcherAppRepository);
        assertNull(config().service);
    }

    @Test
    public void serviceArrivingBeforeOnCreateIsHandedOverAndADeadOneDropped() throws Exception {
        // With serviceHolder null, both binders are queued, as the size check of 2 then shows.
        XposedServiceRegistry.serviceHolder = null;
        Framework live = new Framework("LSPosed");
        sendBinder(live);
        sendBinder(deadBinder);
        assertEquals(2, XposedServiceRegistry.pendingListeners.size());
        // The repeated onCreate is what empties the queue and passes the queued binders on.
        app.onCreate();
        assertTrue(XposedServiceRegistry.pendingListeners.isEmpty());
        drainFrameworkWorker();
        ServiceConfig config = config();
        assertEquals(live, config.service);
        assertEquals("LSPosed", config.frameworkName);
        assertEquals("1.0", config.frameworkVersion);
        assertEquals(Integer.valueOf(100), config.apiVersion);
        assertEquals(List.of("android"), config.scope);
        // Exactly one log entry is expected under this tag, and the dead binder's only recorded
        // call is linkToDeath.
        assertEquals(1, ShadowLog.getLogsForTag("XposedServiceHelper").size());
        assertEquals(List.of("linkToDeath"), deadBinderCalls);
    }

    @Test
    public void serviceArrivingAfterOnCreateConnectsUntilItsBinderDies() throws Exception {
        // onCreate has already run here, so the dead binder is handled without queueing and leaves
        // no service.
        sendBinder(deadBinder);
        drainFrameworkWorker();
        assertNull(config().service);
        assertEquals(1, ShadowLog.getLogsForTag("XposedServiceHelper").size());
        assertEquals(List.of("linkToDeath"), deadBinderCalls);

        Framework live = new Framework("LSPosed");
        sendBinder(live);
        drainFrameworkWorker();
        assertEquals(live, config().service);
        assertEquals("LSPosed", config().frameworkName);
        // Firing the stored recipient clears the service at once, without draining the worker.
        live.recipient.binderDied();
        assertNull(config().service);
    }

    /**
     * These activities have no label, so only their package names tell them apart.
     */
    private LauncherActivityInfo activity(String packageName) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = packageName;
        info.name = packageName + ".Main";
        LauncherActivityInfoInternal internal = new LauncherActivityInfoInternal(info, null, Process.myUserHandle());
        return ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, app), ClassParameter.from(LauncherActivityInfoInternal.class, internal));
    }

    @Test
    public void launcherAppsLoadAtStartAndReloadOnPackageBroadcast() throws Exception {
        LauncherApps launcherApps = app.getSystemService(LauncherApps.class);
        // b is added before a. The later equals compares the lists in getActivityList order, so
        // the repository must keep that order.
        shadowOf(launcherApps).addActivity(Process.myUserHandle(), activity("b.app"));
        shadowOf(launcherApps).addActivity(Process.myUserHandle(), activity("a.app"));
        app.onCreate();
        // The list may arrive later, so the test polls until it equals the launcher's.
        waitFor(() -> launcherApps.getActivityList(null, Process.myUserHandle()).equals(app.launcherAppRepository.state.getValue()));
        assertEquals(2, ((List<?>) app.launcherAppRepository.state.getValue()).size());

        LauncherActivityInfo c = activity("c.app");
        shadowOf(launcherApps).addActivity(Process.myUserHandle(), c);
        // Adding the activity alone leaves the list unchanged. The package broadcast triggers the
        // reload, and idling the main looper delivers it to receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:c.app")));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> ((List<?>) app.launcherAppRepository.state.getValue()).contains(c));
        assertEquals(launcherApps.getActivityList(null, Process.myUserHandle()), app.launcherAppRepository.state.getValue());
    }
}
