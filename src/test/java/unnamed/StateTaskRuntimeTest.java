/*
 * Checks what StateTask.run does for each kind byte, running under Robolectric so Android views
 * and activities work on the JVM. The run helper fills the task's three untyped operands. Each
 * test builds plain objects for one kind, often packing values into bits or shared fields the task
 * reads. It then asserts on the returned value or on side effects such as counters, resumed
 * callbacks, cleared flags and counted invalidations. Some tests call the same kind more than once
 * to check state the task keeps between runs, such as an entry made once and then reused.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StateTaskRuntimeTest {
    /**
     * Builds a task of the given kind and sets its first, second and third operands before running
     * it; the result's type depends on the kind, so callers cast it.
     */
    private static Object run(int kind, Object first, Object second, Object third) {
        StateTask task = new StateTask((byte) kind);
        task.first = first;
        task.second = second;
        task.third = third;
        return task.run();
    }

    @Test
    public void initializerRunsThenOnlySameGenerationCountDrops() {
        SlotHolder slot = new SlotHolder();
        // The generation 3 sits from bit 27 upward and the count 5 in the low bits; the later
        // asserts expect only the low part to change.
        slot.counter = new PackedCounter((3 << 27) | 5);
        Ticket ticket = new Ticket();
        ticket.generation = 3;
        int[] seen = new int[1];
        // The initializer copies the counter while it runs, so seeing the full 5 proves it runs
        // before the count drops to 4.
        run(0, (Initializer) () -> seen[0] = slot.counter.get(), slot, ticket);
        assertEquals((3 << 27) | 5, seen[0]);
        assertEquals((3 << 27) | 4, slot.counter.get());
        // A ticket from another generation must leave the count at 4.
        ticket.generation = 2;
        run(0, (Initializer) () -> { }, slot, ticket);
        assertEquals((3 << 27) | 4, slot.counter.get());
    }

    @Test
    public void bringIntoViewBoundsAreOffsetByScroll() {
        ViewportNode viewport = new ViewportNode();
        viewport.scrollNode = new ScrollContainerNode();
        // Width and height are packed as the high and low 32 bits, giving a 100 by 100 viewport;
        // position holds the raw bits of 100f.
        viewport.scrollNode.viewportSize = (100L << 32) | 100;
        LayerCoordinator child = new LayerCoordinator();
        child.attached = true;
        child.position = Float.floatToRawIntBits(100f);
        BoundsSource source = () -> new FloatBounds(5f, 50f, 15f, 80f);
        // The expected rectangle keeps its x edges and moves top 50 to 70 and bottom 80 to 100.
        assertEquals(new FloatBounds(5f, 70f, 15f, 100f), run(1, viewport, child, source));
        // -1L sets every bit, which the task must reject with the exact message asserted below.
        viewport.scrollNode.viewportSize = -1L;
        Exception e = assertThrows(IllegalStateException.class, () -> run(1, viewport, child, source));
        assertEquals("Expected BringIntoViewRequester to not be used before parents are placed.", e.getMessage());
    }

    @Test
    public void pendingActionRunsOnceForCurrentRunningTransition() {
        TransitionController controller = new TransitionController();
        Transition transition = new Transition();
        transition.flags.pending = true;
        List<String> runs = new ArrayList<>();
        Action action = () -> runs.add("ran");
        // Another transition is current at first, so this call must not run the action; of the two
        // calls made once the transition is current, only one may run it.
        controller.current = new Transition();
        controller.running = true;
        run(3, controller, transition, action);
        controller.current = transition;
        run(3, controller, transition, action);
        run(3, controller, transition, action);
        assertEquals(1, runs.size());
    }

    /**
     * Makes a request whose bounds provider gives fixed bounds, possibly null, and whose
     * continuation records its name when resumed.
     */
    private static ScrollRequest request(String name, FloatBounds bounds, List<String> resumed) {
        ScrollRequest request = new ScrollRequest();
        request.boundsProvider = () -> bounds;
        request.continuation = value -> resumed.add(name);
        return request;
    }

    @Test
    public void resumesNewestRequestsInViewAndStoresDelta() {
        ScrollContainerNode node = new ScrollContainerNode();
        node.viewportSize = (100L << 32) | 100;
        List<String> resumed = new ArrayList<>();
        // Requests go straight into the backing array, oldest first, with size set to 3; the
        // expected resume order, none then near, shows the task walking them newest first.
        node.requestQueue.requests.content = new Object[]{request("far", new FloatBounds(0f, 150f, 10f, 200f), resumed),
                request("near", new FloatBounds(0f, 10f, 10f, 20f), resumed), request("none", null, resumed)};
        node.requestQueue.requests.size = 3;
        // Focused tracking is switched on with focused bounds at the top; the run must turn it
        // off.
        node.trackFocused = true;
        node.focusedBounds = () -> new FloatBounds(0f, 0f, 10f, 10f);
        ValueRef delta = new ValueRef();
        run(8, node, delta, new ScrollSpec());
        // near (10 to 20) fits the 100-high viewport and none has no bounds, so both resume; far
        // (150 to 200) is not resumed, and 100 is the delta the run must store.
        assertEquals(List.of("none", "near"), resumed);
        assertFalse(node.trackFocused);
        assertEquals(100f, delta.value, 0f);
    }

    @Test
    public void bindsLazyItem() {
        ItemData data = new ItemData();
        ItemOwnerRef owner = new ItemOwnerRef();
        owner.host = new ItemOwnerRef.Host();
        owner.host.sourceLazy = new LazyHolder(new ItemSource(), null);
        // Both lazy holders already hold values, so the item must take the data itself and the
        // host's source as its binding source.
        BoundItem item = (BoundItem) run(9, new LazyHolder(data, null), owner, new ItemParams());
        assertSame(data, item.data);
        assertSame(owner.host.sourceLazy.value, item.binding.source);
    }

    @Test
    public void visitsGroupEntryMadeOnFirstUseWithDirtyCleared() {
        TargetRef ref = new TargetRef();
        ref.target = new GroupOwner();
        List<GroupEntry> seen = new ArrayList<>();
        // Setting dirty from seen.add marks the entry true, so the check in the second visit
        // proves the task clears it again before visiting.
        GroupVisitor visitor = (entry, key) -> {
            assertFalse(entry.dirty);
            entry.dirty = seen.add(entry);
        };
        GroupKey key = new GroupKey();
        run(10, visitor, ref, key);
        // The second run must reach the same entry that the first run made.
        run(10, visitor, ref, key);
        assertSame(seen.get(0), seen.get(1));
    }

    @Test
    public void keepsVisibleItemsByFirstVisibleRule() {
        ItemWindow window = new ItemWindow();
        // firstVisible reports 2.5 on every call.
        window.firstVisible = () -> 2.5f;
        TrackedMap positions = new TrackedMap();
        TrackedList shown = new TrackedList();
        shown.addAll(List.of("a", "b", "c"));
        for (int position : new int[]{1, 3, 4, -1, 5}) {
            ItemHolder holder = new ItemHolder();
            holder.key = position;
            holder.info.visible = position != 5;
            // Key -1 maps to a null position and every other key maps to itself; only key 5 is
            // marked not visible.
            positions.put(position, position < 0 ? null : position);
            window.items.add(holder);
        }
        List<?> kept = (List<?>) run(11, window, shown, positions);
        // Of keys 1, 3, 4, -1 and 5, the run keeps 1, 4 and -1 in that order; 5 is not visible,
        // and 3 is dropped too.
        assertEquals(List.of(1, 4, -1), kept.stream().map(h -> ((ItemHolder) h).key).toList());
        // Removing indexes 2 and 3 drops keys 4 and -1, then index 0 drops key 1, leaving only 3
        // and 5, neither of which is kept; the task must then return the shared EmptyItems.LIST
        // itself.
        window.items.subList(2, 4).clear();
        window.items.remove(0);
        assertSame(EmptyItems.LIST, run(11, window, shown, positions));
    }

    /**
     * Updater that sets the shape and clip flag on the scope the task passes in.
     */
    private static ScopeUpdater update(LayerScope.Shape shape, boolean clip) {
        return scope -> {
            scope.shape = shape;
            scope.clip = clip;
        };
    }

    /**
     * Shape whose outline always reports the given bounds, whatever size, direction and density it
     * is asked for.
     */
    private static LayerScope.Shape shape(FloatBounds bounds) {
        ComposeHelpers outline = new ComposeHelpers() {
            @Override public FloatBounds bounds() { return bounds; }
        };
        return (size, direction, density) -> outline;
    }

    @Test
    public void layerInvalidatesAfterFirstRunOnClipToggleOrClippedShapeChange() {
        List<String> invalidations = new ArrayList<>();
        LayerCoordinator layer = new LayerCoordinator();
        // invalidateLayer is overridden to count calls instead of invalidating a view.
        layer.owner = new AndroidOwner(RuntimeEnvironment.getApplication()) {
            @Override public void invalidateLayer() { invalidations.add("layer"); }
        };
        // small has fractional edges and big gives zero bounds, so switching between them changes
        // the rounded bounds.
        LayerScope.Shape small = shape(new FloatBounds(0.5f, 0f, 9.2f, 10f)), big = shape(FloatBounds.ZERO);
        BooleanRef changed = new BooleanRef();
        run(12, update(small, true), layer, changed);
        // Left 0.5 becomes 0 and right 9.2 becomes 10, so the stored bounds cover the shape
        // outward.
        assertEquals(new FloatBounds(0f, 0f, 10f, 10f), layer.lastRoundedBounds);
        assertTrue(changed.value);
        // The first run must not invalidate. The clipped change to big and turning the clip off
        // each count one, and changing back to small while unclipped counts none, for 2 in all.
        run(12, update(big, true), layer, changed);
        run(12, update(big, false), layer, changed);
        run(12, update(small, false), layer, changed);
        assertEquals(2, invalidations.size());
    }

    @Test
    public void collectsSpansToCursorAndJoinsHistory() {
        // Span takes a start, a source and a line, as the joined span's fields read below show.
        Span a = new Span(0, "a", 1), b = new Span(5, "b", 2), h1 = new Span(7, "h1", 8), h2 = new Span(11, "h2", 9);
        HistorySource history = new HistorySource() {
            // Gives only h1 when asked with a null line, and h1 then h2 otherwise.
            public List spansFor(Integer line) { return line == null ? List.of(h1) : List.of(h1, h2); }
            public Object extra() { return "extra"; }
        };
        // The state pairs an int array with an object array that mixes spans and a plain string.
        TextLayoutState state = new TextLayoutState(new int[]{0, 2, 3}, new Object[]{a, "x", b, new Span(9, "c", 3)});
        AnnotatedText anchor = new AnnotatedText();
        anchor.location = 1;
        SpanResult result = (SpanResult) run(13, anchor, state, history);
        Span joined = (Span) result.spans.get(2);
        assertEquals(Arrays.asList(a, b, 7, null, 2, h2, "extra"),
                Arrays.asList(result.spans.get(0), result.spans.get(1), joined.start, joined.source, joined.line, result.spans.get(3), result.extra));
        // With no anchor and no spans in the state, the spans equal the history's list for a null
        // line: just h1, unchanged.
        assertEquals(List.of(h1), ((SpanResult) run(13, null, new TextLayoutState(new int[]{0}, new Object[]{"x"}), history)).spans);
    }

    @Test
    public void otherKindsRemoveAttachListenerAndViewCallback() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        HostView view = new HostView(activity);
        List<View> attached = new ArrayList<>();
        AttachListener listener = new AttachListener() {
            public void onViewAttachedToWindow(View v) { attached.add(v); }
            public void onViewDetachedFromWindow(View v) { }
        };
        view.addOnAttachStateChangeListener(listener);
        ViewCallback callback = new ViewCallback() { };
        UiHelpers.callbackRegistry(view).callbacks.add(callback);
        run(14, view, listener, callback);
        // Attaching the view to the activity's window would call a listener still registered, so
        // the empty list proves the run removed it.
        activity.setContentView(view);
        assertEquals(List.of(), attached);
        assertEquals(List.of(), UiHelpers.callbackRegistry(view).callbacks);
    }
}
