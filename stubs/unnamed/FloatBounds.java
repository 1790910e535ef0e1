// Stand-in for the UI toolkit's float rectangle; offsets are packed as x's float bits high, y's low.
package unnamed;

import java.util.Arrays;

public class FloatBounds {
    public static final FloatBounds ZERO = new FloatBounds(0f, 0f, 0f, 0f);
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public FloatBounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public FloatBounds offset(long offset) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) offset);
        return new FloatBounds(left + x, top + y, right + x, bottom + y);
    }

    private float[] values() {
        return new float[]{left, top, right, bottom};
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FloatBounds && Arrays.equals(values(), ((FloatBounds) other).values());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }
}
