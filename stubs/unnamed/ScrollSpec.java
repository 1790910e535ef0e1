// Stand-in for the UI toolkit's bring-into-view spec: how far to scroll so a span shows in a container.
package unnamed;

public class ScrollSpec {
    public float distance(float offset, float size, float containerSize) {
        float trailing = offset + size;
        if ((offset >= 0f && trailing <= containerSize) || (offset < 0f && trailing > containerSize)) {
            return 0f;
        }
        return Math.abs(offset) < Math.abs(trailing - containerSize) ? offset : trailing - containerSize;
    }
}
