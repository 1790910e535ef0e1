// Stand-in for the colour library's shared role rules (its ColorSpec's own DynamicColors).
package unnamed;

import com.materialkolor.dynamiccolor.ColorSpec;

public final class SchemeTokens extends DynamicColorToken {
    public SchemeTokens(ColorSpec spec) {
        super(spec);
    }

    public DynamicColor primary() { return new DynamicColor(spec.primary()); }
    public DynamicColor primaryFixed() { return new DynamicColor(spec.primaryFixed()); }
    public DynamicColor primaryContainer() { return new DynamicColor(spec.primaryContainer()); }
    public DynamicColor error() { return new DynamicColor(spec.error()); }
    public DynamicColor errorContainer() { return new DynamicColor(spec.errorContainer()); }
    public DynamicColor secondary() { return new DynamicColor(spec.secondary()); }
    public DynamicColor secondaryContainer() { return new DynamicColor(spec.secondaryContainer()); }
    public DynamicColor tertiaryContainer() { return new DynamicColor(spec.tertiaryContainer()); }
    public DynamicColor background() { return new DynamicColor(spec.background()); }
    public DynamicColor surface() { return new DynamicColor(spec.surface()); }
    public DynamicColor onSurface() { return new DynamicColor(spec.onSurface()); }
    public DynamicColor surfaceContainerHigh() { return new DynamicColor(spec.surfaceContainerHigh()); }
    public DynamicColor surfaceContainerHighest() { return new DynamicColor(spec.surfaceContainerHighest()); }
}
