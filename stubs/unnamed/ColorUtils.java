// Stand-in for the UI toolkit's colour and density helpers: the long colour form holds the ARGB in its high 32 bits.
package unnamed;

public final class ColorUtils {
    public static int toArgb(long color) {
        // Skips Compose's conversion of non-sRGB colours to sRGB.
        return (int) (color >>> 32);
    }

    public static long fromArgb(int argb) {
        return ((long) argb) << 32;
    }

    public static DensitySize createDensity(float density, float fontScale) {
        return new DensitySize(density, fontScale);
    }
}
