// Stand-in for the theme library's ColorScheme: the 27 roles and whether the scheme is dark.
package unnamed;

public final class ColorScheme {
    public final long primary, onPrimary, primaryFixed, onPrimaryFixed, error, onError, errorContainer,
            onErrorContainer, primaryContainer, onPrimaryContainer, secondary, onSecondary, secondaryContainer,
            onSecondaryContainer, tertiaryContainer, onTertiaryContainer, background, onBackground, surface,
            onSurface, surfaceVariant, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, outline,
            outlineVariant, onSurfaceVariant;
    /**
     * Material 3's ColorScheme has no dark flag and holds more roles than these 27; this stub
     * keeps the flag passed to its constructor.
     */
    public final boolean dark;

    public ColorScheme(ColorSchemeValues values, boolean dark) {
        long[] r = values.roles;
        primary = r[0];
        onPrimary = r[1];
        primaryFixed = r[2];
        onPrimaryFixed = r[3];
        error = r[4];
        onError = r[5];
        errorContainer = r[6];
        onErrorContainer = r[7];
        primaryContainer = r[8];
        onPrimaryContainer = r[9];
        secondary = r[10];
        onSecondary = r[11];
        secondaryContainer = r[12];
        onSecondaryContainer = r[13];
        tertiaryContainer = r[14];
        onTertiaryContainer = r[15];
        background = r[16];
        onBackground = r[17];
        surface = r[18];
        onSurface = r[19];
        surfaceVariant = r[20];
        surfaceContainer = r[21];
        surfaceContainerHigh = r[22];
        surfaceContainerHighest = r[23];
        outline = r[24];
        outlineVariant = r[25];
        onSurfaceVariant = r[26];
        this.dark = dark;
    }
}
