// Stand-in for the UI toolkit's graphics layer scope: shape, clip, size, direction, density and outline.
package unnamed;

public class LayerScope {
    public Shape shape;
    public boolean clip;
    public long size;
    public LayoutDirection layoutDirection = LayoutDirection.Ltr;
    public Density density;
    public ComposeHelpers outline;

    public interface Shape {
        ComposeHelpers createOutline(long size, LayoutDirection layoutDirection, Density density);
    }
}
