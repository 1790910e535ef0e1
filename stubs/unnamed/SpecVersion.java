// Stand-in for the colour library's ColorSpec.SpecVersion (same names).
package unnamed;

public enum SpecVersion {
    SPEC_2021,
    SPEC_2025;

    public com.materialkolor.dynamiccolor.ColorSpec.SpecVersion library() {
        return com.materialkolor.dynamiccolor.ColorSpec.SpecVersion.valueOf(name());
    }
}
