// Stand-in for the UI toolkit's rectangle rounding.
package unnamed;

public final class RectMath {
    public static IntBounds roundOut(FloatBounds bounds) {
        return new IntBounds((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
                (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom));
    }
}
