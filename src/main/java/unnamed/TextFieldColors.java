/*
 * Holds one immutable packed colour value, which a row reads when it fills its background.
 */
package unnamed;

/** The colour a row's container is filled with. */
public final class TextFieldColors {
    public final long containerColor;

    public TextFieldColors(long containerColor) {
        this.containerColor = containerColor;
    }
}
