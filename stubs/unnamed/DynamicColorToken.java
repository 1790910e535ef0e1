// Stand-in for the colour library's ColorSpec: the palettes of one spec version, and its highest surface.
package unnamed;

import com.materialkolor.dynamiccolor.ColorSpec;
import com.materialkolor.palettes.TonalPalette;

public class DynamicColorToken {
    public final ColorSpec spec;

    public DynamicColorToken(ColorSpec spec) {
        this.spec = spec;
    }

    public TonalPalette primaryPalette(PaletteStyle style, SeedArgb seed, boolean dark, PlatformType p) {
        // Contrast level is fixed at 0.0 in every palette method here, while the library's
        // ColorSpec takes it as an argument.
        return spec.getPrimaryPalette(style.library(), seed.hct, dark, p.library(), 0.0);
    }

    public TonalPalette secondaryPalette(PaletteStyle style, SeedArgb seed, boolean dark, PlatformType p) {
        return spec.getSecondaryPalette(style.library(), seed.hct, dark, p.library(), 0.0);
    }

    public TonalPalette tertiaryPalette(PaletteStyle style, SeedArgb seed, boolean dark, PlatformType p) {
        return spec.getTertiaryPalette(style.library(), seed.hct, dark, p.library(), 0.0);
    }

    public TonalPalette neutralPalette(PaletteStyle style, SeedArgb seed, boolean dark, PlatformType p) {
        return spec.getNeutralPalette(style.library(), seed.hct, dark, p.library(), 0.0);
    }

    public TonalPalette neutralVariantPalette(PaletteStyle style, SeedArgb seed, boolean dark, PlatformType p) {
        return spec.getNeutralVariantPalette(style.library(), seed.hct, dark, p.library(), 0.0);
    }

    public TonalPalette errorPalette(PaletteStyle style, SeedArgb seed, boolean dark, PlatformType p) {
        return spec.getErrorPalette(style.library(), seed.hct, dark, p.library(), 0.0);
    }

    public com.materialkolor.dynamiccolor.DynamicColor highestSurface(com.materialkolor.scheme.DynamicScheme scheme) {
        return spec.highestSurface(scheme);
    }
}
