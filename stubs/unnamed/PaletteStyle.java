// Stand-in for the colour library's scheme Variant (same names).
package unnamed;

import com.materialkolor.scheme.Variant;

public enum PaletteStyle {
    TONAL_SPOT,
    NEUTRAL,
    VIBRANT,
    EXPRESSIVE,
    RAINBOW,
    FRUIT_SALAD,
    MONOCHROME,
    FIDELITY,
    CONTENT;

    public Variant library() {
        return Variant.valueOf(name());
    }
}
