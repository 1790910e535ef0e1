// Stand-in for the colour library's DynamicScheme, built by the library for one seed, variant, mode and spec on a phone.
package unnamed;

import com.materialkolor.dynamiccolor.ColorSpec;
import com.materialkolor.dynamiccolor.ColorSpecs;
import com.materialkolor.palettes.TonalPalette;

public final class DynamicScheme {
    public final com.materialkolor.scheme.DynamicScheme scheme;
    public final ColorSpec colorSpec;

    public DynamicScheme(SeedArgb seed, PaletteStyle style, boolean dark, SpecVersion version, TonalPalette primary,
            TonalPalette secondary, TonalPalette tertiary, TonalPalette neutral, TonalPalette neutralVariant, TonalPalette error) {
        // Contrast level is fixed at 0.0 and platform at PHONE here, while the library's
        // constructor takes both as arguments.
        this.scheme = new com.materialkolor.scheme.DynamicScheme(seed.hct, style.library(), dark, 0.0, PlatformType.PHONE.library(),
                version.library(), primary, secondary, tertiary, neutral, neutralVariant, error);
        this.colorSpec = ColorSpecs.INSTANCE.get(version.library());
    }

    public int getArgb(DynamicColor color) {
        return scheme.getArgb(color.color);
    }
}
