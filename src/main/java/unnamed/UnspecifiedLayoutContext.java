/*
 * Stateless LayoutContext singleton that returns fixed values: a density made from 1.0f and 1.0f,
 * left-to-right direction and an unspecified size.
 */
package unnamed;

public final class UnspecifiedLayoutContext implements LayoutContext {
    public static final UnspecifiedLayoutContext INSTANCE = new UnspecifiedLayoutContext();
    public static final LayoutDirection ltrDirection = LayoutDirection.Ltr;
    /**
     * Built once at class load; getDensity returns this same object on every call.
     */
    public static final DensitySize unitDensity = ColorUtils.createDensity(1.0f, 1.0f);

    @Override // unnamed.LayoutContext
    public final Density getDensity() {
        return unitDensity;
    }

    // Both packed dimensions are NaN, i.e. an unspecified size
    @Override // unnamed.LayoutContext
    public final long getSize() {
        return 9205357640488583168L;
    }

    @Override // unnamed.LayoutContext
    public final LayoutDirection getLayoutDirection() {
        return ltrDirection;
    }
}
