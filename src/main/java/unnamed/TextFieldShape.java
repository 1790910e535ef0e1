/*
 * Carries one immutable corner radius, which the row drawing multiplies by screen density.
 */
package unnamed;

/** The rounded outline of a row's container, its corner radius in dp. */
public final class TextFieldShape {
    public final float cornerRadius;

    public TextFieldShape(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
