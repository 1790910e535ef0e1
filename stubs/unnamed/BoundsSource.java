// Stand-in for the UI toolkit's provider of the local bounds to bring into view.
package unnamed;

public interface BoundsSource {
    FloatBounds bounds();
}
