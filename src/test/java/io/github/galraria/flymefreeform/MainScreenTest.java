/*
 * Checks MainActivity under Robolectric in five ways. The tests cover what the first screen shows
 * and confirm that a repeated onCreate adds no second overlay or content view. They also check
 * that repository changes redraw the screen, that activityResultState survives recreation, and
 * that a missing repository fails creation with a message naming it. texts gathers every TextView
 * under a view depth first, and overlays counts ThemeOverlayView children directly under the
 * decor.
 */
package io.github.galraria.flymefreeform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.UninitializedPropertyAccessException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ActivityResultState;
import unnamed.ComposeHelpersKt;
import unnamed.ComposeViewHost;
import unnamed.ServiceConfig;
import unnamed.ThemeOverlayView;

/**
 * Robolectric gives each test a fresh application, so nulling a repository in one test does not
 * carry into the others.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static ViewGroup content(MainActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Every TextView is collected, hidden ones too, so the list can hold text that is not on
     * screen.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Only direct children of the decor count, so an overlay nested deeper is not found.
     */
    private static int overlays(ViewGroup decor) {
        int count = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ThemeOverlayView) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void opensWithRowsOwnerTagsAndOneOverlay() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> shown = texts(content(activity), new ArrayList<>());
        // containsAll passes even when other texts are present. The list itself is the failure
        // message, so a miss shows what was there.
        assertTrue(shown.toString(), shown.containsAll(List.of("Module framework", "Not connected", "Sidebar entries", "Apps")));
        View host = content(activity).getChildAt(0);
        // The host view must reach the activity through findTaggedAncestor.
        assertSame(activity, ComposeHelpersKt.findTaggedAncestor(host));

        // A second onCreate on the same activity must reuse the existing host and overlay rather
        // than add new ones.
        activity.onCreate(null);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        assertEquals(1, overlays(decor));
        assertEquals(1, content(activity).getChildCount());
        assertSame(host, content(activity).getChildAt(0));
    }

    @Test
    public void redrawsWhenRepositoryStateChanges() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlymeFreeformApplication app = (FlymeFreeformApplication) RuntimeEnvironment.getApplication();
        // Setting the state directly skips the framework connection. The next assert expects the
        // name and version joined by a space, and the API level shown after "API".
        app.frameworkConnectionRepository.mutableState.setValue(new ServiceConfig(new Binder(), "LSPosed", "1.9.2", 100, null, null, null, 0));
        // Idling lets the state change reach the views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = texts(content(activity), new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("LSPosed 1.9.2", "API 100")));
        assertTrue(!shown.contains("Not connected"));
    }

    @Test
    public void recreationRestoresActivityResultState() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = controller.get();
        // All four parts of the state are filled, so each one is checked after recreation.
        first.activityResultState.codeByKey.put("pick", 7);
        first.activityResultState.keyByCode.put(7, "pick");
        first.activityResultState.launchedKeys.add("pick");
        first.activityResultState.pendingResults.putString("pick", "done");

        // recreate destroys the activity and builds a new one from its saved instance state, so
        // the restored values can only come from that bundle.
        MainActivity second = controller.recreate().get();
        assertNotSame(first, second);
        ActivityResultState restored = second.activityResultState;
        assertEquals(Integer.valueOf(7), restored.codeByKey.get("pick"));
        assertEquals("pick", restored.keyByCode.get(7));
        assertEquals(List.of("pick"), restored.launchedKeys);
        assertEquals("done", restored.pendingResults.getString("pick"));
    }

    @Test
    public void nullRepositoryFailsOnCreate() {
        ((FlymeFreeformApplication) RuntimeEnvironment.getApplication()).launcherAppRepository = null;
        UninitializedPropertyAccessException e = assertThrows(UninitializedPropertyAccessException.class,
                () -> Robolectric.buildActivity(MainActivity.class).setup());
        // UninitializedPropertyAccessException is what Kotlin throws for an unset lateinit
        // property, and its message must name the field.
        assertTrue(e.getMessage(), e.getMessage().contains("launcherAppRepository"));
    }
}
