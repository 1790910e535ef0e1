// Stand-in for the theme library's scheme factory from a full set of role values.
package unnamed;

public final class ColorSchemeBuilder {
    public static ColorScheme fromValues(ColorSchemeValues values, boolean dark) {
        return new ColorScheme(values, dark);
    }
}
