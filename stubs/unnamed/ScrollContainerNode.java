// Stand-in for the UI toolkit's scroll container node; sizes are packed as width high, height low.
package unnamed;

public class ScrollContainerNode {
    public long viewportSize = -1L;
    public ScrollSpec spec = new ScrollSpec();
    public final RequestQueue requestQueue = new RequestQueue();
    public boolean trackFocused;
    public Callback focusedBounds;

    public long currentSize() {
        return viewportSize;
    }

    // origin is the packed offset of the container's top left in the bounds' coordinates.
    private float distance(ScrollSpec spec, FloatBounds bounds, long containerSize, long origin) {
        // Only the top edge is read, so this stub scrolls only vertically; the toolkit's node
        // follows its orientation, horizontal or vertical.
        return spec.distance(bounds.top - Float.intBitsToFloat((int) origin), bounds.bottom - bounds.top, (int) containerSize);
    }

    // The packed offset to scroll by so the bounds show.
    public long scrollOffsetFor(FloatBounds bounds, long containerSize, long origin) {
        return Float.floatToRawIntBits(distance(spec, bounds, containerSize, origin)) & 0xffffffffL;
    }

    // mask bit 1 takes the viewport size, bit 2 the zero origin.
    public static boolean isInView(ScrollContainerNode node, FloatBounds bounds, long containerSize, long origin, int mask) {
        return Math.abs(node.distance(node.spec, bounds, (mask & 1) != 0 ? node.viewportSize : containerSize, (mask & 2) != 0 ? 0L : origin)) <= 0.5f;
    }

    // The distance left to scroll for the newest request, or else the tracked focused bounds.
    public float scrollDelta(ScrollSpec spec, long origin) {
        ObjectVector requests = requestQueue.requests;
        Object target = requests.size > 0 ? ((ScrollRequest) requests.content[requests.size - 1]).boundsProvider.invoke() : null;
        if (target == null && trackFocused) {
            target = focusedBounds.invoke();
        }
        return target == null || viewportSize == -1L ? 0f : distance(spec, (FloatBounds) target, viewportSize, origin);
    }
}
