// Stand-in for the UI toolkit's density made of a pixel density and a font scale.
package unnamed;

public class DensitySize implements Density {
    public final float density;
    public final float fontScale;

    public DensitySize(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }
}
