/*
 * Runs OwnerTask against a real AndroidOwner and checks its three behaviours, chosen by the task
 * byte. Task 0 drains the out-of-frame actions, and task 1 sends or checks a held hover-exit
 * event. Any other id requests layout. Each run hands the owner to a fresh task before calling
 * run.
 */
package unnamed;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OwnerTaskTest {
    private final AndroidOwner owner = new AndroidOwner(RuntimeEnvironment.getApplication());

    private void run(int taskId) {
        // The byte selects which branch the task takes.
        OwnerTask task = new OwnerTask((byte) taskId);
        task.owner = owner;
        task.run();
    }

    @Test
    public void drainsOutOfFrameTasksLastInFirstOut() {
        List<String> order = new ArrayList<>();
        owner.outOfFrameTasks.add((Action) () -> order.add("first"));
        // The second action pushes a new action while the drain is running. The expected order
        // shows the list is popped from its end and re-checked after each action, so the pushed
        // action runs before "first".
        owner.outOfFrameTasks.add((Action) () -> owner.outOfFrameTasks.add((Action) () -> order.add("pushed")));
        run(0);
        assertEquals(List.of("pushed", "first"), order);
    }

    @Test
    public void sendsHeldHoverExitOrReportsItMissing() {
        List<MotionEvent> sent = new ArrayList<>();
        owner.setOnHoverListener((v, event) -> sent.add(event));
        owner.previousMotionEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_EXIT, 0f, 0f, 0);
        // A held ACTION_HOVER_EXIT is dispatched to the hover listener as the same event object.
        run(1);
        assertEquals(List.of(owner.previousMotionEvent), sent);
        // With the exit already marked as received and a non-exit event held, the task treats the
        // exit as never cleared. It throws and resets the flag.
        owner.hoverExitReceived = true;
        owner.previousMotionEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 0f, 0f, 0);
        Exception e = assertThrows(IllegalStateException.class, () -> run(1));
        assertEquals("The ACTION_HOVER_EXIT event was not cleared.", e.getMessage());
        assertFalse(owner.hoverExitReceived);
    }

    @Test
    public void otherTasksRefreshLayoutTree() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        root.addView(owner);
        // Laying out once clears the pending request, so the later assertion can only pass if the
        // task requests layout again.
        root.layout(0, 0, 10, 10);
        assertFalse(root.isLayoutRequested());
        run(2);
        assertTrue(root.isLayoutRequested());
    }
}
