/*
 * Checks the sidebar entry flow end to end under Robolectric. EntryManager binds the entry service
 * and offers the TransferCoordinator's messenger, and a transfer sends each unique, labelled entry
 * and then a count. The repository on the app side loads those messages into its state, or fails
 * on a bad badge, a wrong count or a missed deadline. Shared static state in SidebarApp is reset
 * before each test, and work crosses two executors and the main looper, so tests call drain before
 * asserting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemClock;
import android.provider.Settings;

import io.github.galraria.flymefreeform.FlymeFreeformApplication;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SidebarEntriesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Message> received = new ArrayList<>();
    /**
     * Copies each message, because the looper recycles a Message once its handler returns.
     */
    private final Messenger recorder = new Messenger(new Handler(Looper.getMainLooper(), m -> received.add(Message.obtain(m))));
    private final SidebarEntryRepository repository = ((FlymeFreeformApplication) app).sidebarEntryRepository;
    private EntrySource source;
    private TransferCoordinator coordinator;
    private EntryManager manager;

    @Before
    public void setUp() throws Exception {
        // SidebarApp keeps entries, icons and the bind counter in static fields, so they must be
        // cleared or earlier tests would leak into later ones.
        SidebarApp.entries.clear();
        SidebarApp.iconCache.icons.clear();
        SidebarApp.transferDockBinds = 0;
        // The edge panel is switched on here, and one test switches it off to show that no binding
        // happens.
        Settings.Secure.putInt(app.getContentResolver(), "edge_panel_toggle", 1);
        Settings.Secure.putInt(app.getContentResolver(), "sidebar_transfer_dock_mode", 0);
        // Registers the content provider under the authority the entry code queries.
        Robolectric.setupContentProvider(SidebarApp.Provider.class, "com.coloros.sidebar");
        source = new EntrySource(app, getClass().getClassLoader());
        coordinator = new TransferCoordinator(source);
        manager = new EntryManager(app, coordinator);
    }

    /**
     * Adds the entry to the shared static list that the transfer reads.
     */
    private static SidebarApp.Entry entry(int type, String key, String packageName, String label) {
        SidebarApp.Entry entry = new SidebarApp.Entry(type, key, packageName, label);
        SidebarApp.entries.add(entry);
        return entry;
    }

    /**
     * Each round waits for an empty task on each executor and then idles the main looper. Four
     * rounds give work time to hop back and forth between the executors and the looper.
     */
    private void drain() throws Exception {
        for (int i = 0; i < 4; i++) {
            manager.executor.submit(() -> { }).get();
            coordinator.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * StateTask with byte 7 runs one transfer of the source's entries to the session through the
     * coordinator.
     */
    private void runTransfer(TransferSession session) {
        StateTask transfer = new StateTask((byte) 7);
        transfer.first = source;
        transfer.second = session;
        transfer.third = coordinator;
        transfer.run();
    }

    @Test
    public void binding_bindsTheEntryServiceAndOffersTheCoordinator() throws Exception {
        // Binding to the entry component returns the recorder's binder, so whatever the manager
        // sends to the service lands in received.
        shadowOf(app).setComponentNameAndServiceForBindService(EntryManager.ENTRY_COMPONENT, recorder.getBinder());
        manager.start(null);
        drain();
        Intent bound = shadowOf(app).getNextStartedService();
        assertEquals("io.github.sampledev.flymefreeform.action.BIND_ENTRIES_V1", bound.getAction());
        assertEquals(EntryManager.ENTRY_COMPONENT, bound.getComponent());
        // The bind counter shows a bind was attempted exactly once.
        assertEquals(1, SidebarApp.transferDockBinds);
        assertEquals(1, received.size());
        assertEquals(1, received.get(0).what);
        // The single message, what 1, carries the coordinator's messenger as its replyTo, so the
        // service can reply to it.
        assertSame(coordinator.messenger.getBinder(), received.get(0).replyTo.getBinder());
    }

    @Test
    public void transfer_sendsEachUniqueNamedEntryThenTheCount() throws Exception {
        entry(1, "notes", "com.example.notes", "Notes");
        // The second "notes" shares the key and must be skipped, keeping the first label. The
        // blank label must also be skipped.
        entry(1, "notes", "com.example.notes", "Notes again");
        entry(0, "blank", "com.example.blank", " ");
        entry(0, "torch", "com.example.torch", "Torch");
        // A request of what 2 carries the session id and a deadline 10 s ahead, and replies go to
        // the recorder.
        Message request = Message.obtain(null, 2);
        request.replyTo = recorder;
        request.getData().putString("id", "s1");
        request.getData().putLong("deadline", SystemClock.uptimeMillis() + 10_000);
        coordinator.messenger.send(request);
        drain();
        assertEquals(3, received.size());
        assertEquals("Notes", received.get(0).getData().getString("label"));
        assertEquals("Torch", received.get(1).getData().getString("label"));
        // After the two entries comes a closing message, what 11, whose count of 2 matches what
        // was sent.
        assertEquals(11, received.get(2).what);
        assertEquals(2, received.get(2).getData().getInt("count"));
        // The session is cleared once the transfer ends.
        assertNull(coordinator.session);
    }

    @Test
    public void reception_theAppHoldsTheSidebarEntries() throws Exception {
        // A 120 by 120 icon is stored, and the later width of 96 shows it is scaled down on the
        // way.
        Bitmap picture = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        SidebarApp.iconCache.icons.put("notes", new SidebarApp.Icon(png.toByteArray()));
        entry(1, "notes", "com.example.notes", "Notes");
        entry(0, "torch", "com.example.torch", "Torch");
        IBinder service = Robolectric.setupService(EntryService.class).onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(EntryManager.ENTRY_COMPONENT, service);
        XposedFramework framework = new XposedFramework(100, "LSPosed", "1.9.2", 7040L, 0, List.of("com.coloros.sidebar"));
        // Loading any other package returns no entries and starts no service.
        assertTrue(framework.loadPackage("com.example.other", app, getClass().getClassLoader()).isEmpty());
        assertNull(shadowOf(app).peekNextStartedService());
        // Loading the sidebar package returns a ModuleEntry whose manager does the binding, and
        // its coordinator replaces the one from setUp.
        manager = ((ModuleEntry) framework.loadPackage("com.coloros.sidebar", app, getClass().getClassLoader()).get(0)).manager;
        coordinator = manager.coordinator;
        drain();
        // The bound EntryService's reply fills the repository, with the entries in their original
        // order.
        InitialState state = (InitialState) repository.state.getValue();
        assertEquals(LoadState.Loaded, state.loadState);
        assertEquals(2, state.entries.size());
        assertEquals("Notes", state.entries.get(0).getLabel());
        assertEquals("com.example.torch", state.entries.get(1).getPackageName());
        assertEquals(96, state.entries.get(1).getIcon().getWidth());
    }

    @Test
    public void reception_aBadBadgeAWrongCountOrTheDeadlineFails() throws Exception {
        Bitmap icon = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        Bitmap smallBadge = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        // A 96 pixel icon paired with a 48 pixel badge is the badge the test name calls bad.
        EntryItem badged = new EntryItem(new EntryRef(EntryType.App, "notes", 0), "Notes", "com.example.notes", icon, smallBadge);
        for (int attempt = 0; attempt < 3; attempt++) {
            // Each connect sends a request to the recorder with a fresh id, and the state is
            // Loading until a reply arrives.
            new ClientConnector(repository).connect(recorder.getBinder());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(LoadState.Loading, ((InitialState) repository.state.getValue()).loadState);
            String id = received.get(attempt).getData().getString("id");
            if (attempt == 0) {
                // Attempt 0 sends the badged entry, attempt 1 sends a closing count of 1 with no
                // entries before it, and attempt 2 sends nothing.
                repository.messenger.send(SharedHelpersKt.buildMessage(id, 0, badged));
            } else if (attempt == 1) {
                Message closing = Message.obtain(null, 11);
                closing.getData().putString("id", id);
                closing.getData().putInt("count", 1);
                repository.messenger.send(closing);
            }
            // Only the last attempt moves the clock, by 11 s, past the deadline.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(attempt == 2 ? 11 : 0));
            assertEquals(LoadState.Failed, ((InitialState) repository.state.getValue()).loadState);
        }
    }

    @Test
    public void aBinderThatIsNotAMessengerIsRefused() throws Exception {
        // A plain Binder is not a Messenger, so both the repository and the manager refuse it.
        new ClientConnector(repository).connect(new Binder());
        shadowOf(app).setComponentNameAndServiceForBindService(EntryManager.ENTRY_COMPONENT, new Binder());
        manager.start(null);
        drain();
        assertEquals(LoadState.Failed, ((InitialState) repository.state.getValue()).loadState);
        assertNull(manager.binding);
        // The bind was still attempted once even though no binding was kept.
        assertEquals(1, SidebarApp.transferDockBinds);
    }

    @Test
    public void edgePanelOffOrAnotherUsersEntryResets() throws Exception {
        Settings.Secure.putInt(app.getContentResolver(), "edge_panel_toggle", 0);
        manager.start(null);
        drain();
        assertNull(manager.binding);
        Settings.Secure.putInt(app.getContentResolver(), "edge_panel_toggle", 1);
        // An entry for user 10 also ends without a binding, and the counter shows no bind was ever
        // attempted.
        manager.start(new EntryRef(EntryType.App, "notes", 10));
        drain();
        assertNull(manager.binding);
        assertEquals(0, SidebarApp.transferDockBinds);
    }

    @Test
    public void anEndedOrExpiredSessionOrOver256EntriesSendsNothing() {
        entry(1, "notes", "com.example.notes", "Notes");
        TransferSession ended = new TransferSession("ended", recorder, SystemClock.uptimeMillis() + 10_000);
        // Marking the session inactive makes the transfer send nothing.
        ended.active.set(false);
        runTransfer(ended);
        // A deadline of now counts as expired.
        runTransfer(new TransferSession("expired", recorder, SystemClock.uptimeMillis()));
        // With "notes" already present this makes 257 entries, one over the limit, and the
        // transfer throws instead of sending.
        for (int i = 0; i < 256; i++) {
            entry(1, "app" + i, "com.example.app" + i, "App " + i);
        }
        TransferSession full = new TransferSession("full", recorder, SystemClock.uptimeMillis() + 10_000);
        assertThrows(IllegalArgumentException.class, () -> runTransfer(full));
        shadowOf(Looper.getMainLooper()).idle();
        // None of the three sessions sent anything, not even a closing count.
        assertTrue(received.isEmpty());
    }
}
