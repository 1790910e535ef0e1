// Stand-in for the UI toolkit's layout context: density, packed size and layout direction.
package unnamed;

public interface LayoutContext {
    Density getDensity();

    long getSize();

    LayoutDirection getLayoutDirection();
}
