// Stand-in for the UI toolkit's screen density.
package unnamed;

/**
 * This is empty, while the toolkit's Density declares density, fontScale and unit conversions.
 */
public interface Density {
}
