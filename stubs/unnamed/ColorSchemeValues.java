// Stand-in for the theme library's colour scheme values: the 27 roles in the long colour form, in ColorScheme's order.
package unnamed;

public final class ColorSchemeValues {
    public final long[] roles;

    public ColorSchemeValues(long... roles) {
        this.roles = roles;
    }
}
