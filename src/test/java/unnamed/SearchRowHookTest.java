/*
 * Drives SearchRowHook through StateTask with reflected methods on small local classes, and checks
 * what it does for each target. For a matching row it updates the child count, logs the label, and
 * dispatches the row. Failures in the label, the update, or a target of the wrong class must not
 * escape, and the after-dispatch callback must run on every call. The log tag and message prefix
 * are those the test reads back through ShadowLog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class SearchRowHookTest {
    /**
     * The hook's row type: the child is reached through child(), and label() can be made to throw.
     */
    public static class Row {
        public final Child child = new Child();
        public boolean labelFails;

        public Child child() {
            return child;
        }

        public String label() {
            if (labelFails) throw new IllegalStateException("no label");
            return "Search";
        }
    }

    public static class Child {
        public int count;

        /**
         * Rejects negative counts so a failing update can be triggered by passing -1.
         */
        public void setCount(int count) {
            if (count < 0) throw new IllegalArgumentException("negative");
            this.count = count;
        }
    }

    /**
     * Records every dispatched row so the test can see which calls reached dispatch.
     */
    public static class Dispatcher {
        public final List<Object> rows = new ArrayList<>();

        public void dispatch(Object row, boolean animate) {
            rows.add(row);
        }
    }

    /**
     * StateTask with byte 2 runs the hook on the target with the number, and returns the hook's
     * result.
     */
    private static Object run(SearchRowHook hook, Object target, int num) {
        StateTask task = new StateTask((byte) 2);
        task.first = hook;
        task.second = target;
        task.third = num;
        return task.run();
    }

    @Test
    public void updatesLogsDispatchesAndAlwaysRunsAfterDispatch() throws Exception {
        Dispatcher dispatcher = new Dispatcher();
        int[] after = {0};
        SearchRowHook hook = new SearchRowHook();
        hook.rowClass = Row.class;
        hook.childGetter = Row.class.getMethod("child");
        hook.childUpdater = Child.class.getMethod("setCount", int.class);
        hook.labelGetter = Row.class.getMethod("label");
        hook.dispatcher = Dispatcher.class.getMethod("dispatch", Object.class, boolean.class);
        hook.dispatchTarget = dispatcher;
        hook.afterDispatch = () -> after[0]++;

        Row row = new Row();
        // A normal run returns the shared unit value after setting the count to 7.
        assertSame(UnitValue.INSTANCE, run(hook, row, 7));
        assertEquals(7, row.child.count);
        Row unlabelled = new Row();
        unlabelled.labelFails = true;
        // A label failure does not stop the update or the dispatch. It is logged with "?" in place
        // of the label.
        run(hook, unlabelled, 3);
        assertEquals(3, unlabelled.child.count);
        // A target that is not a Row is neither updated nor dispatched.
        run(hook, "not a row", 5);
        // The -1 makes setCount throw, and that row is then missing from the dispatched list.
        run(hook, new Row(), -1);

        assertEquals(List.of(row, unlabelled), dispatcher.rows);
        assertEquals(List.of("SEARCH_ROW_DISPATCH Search", "SEARCH_ROW_DISPATCH ?"),
                ShadowLog.getLogsForTag("FFCLK").stream().map(item -> item.msg).collect(Collectors.toList()));
        // All four calls, including the two that skipped dispatch, ran the after-dispatch
        // callback.
        assertEquals(4, after[0]);
    }
}
