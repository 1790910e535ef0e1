// Stand-in for the marker type a theme overlay's tag carries, so an overlay is installed once per decor view.
package unnamed;

public interface ThemeMarker {
}
