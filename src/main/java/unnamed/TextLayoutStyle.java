/*
 * Immutable size and weight pair; the secondary and tertiary lines take smaller sizes derived from
 * fontSize.
 */
package unnamed;

/** The size (sp) and weight of a row's main text. */
public final class TextLayoutStyle {
    public final float fontSize;
    public final boolean bold;

    public TextLayoutStyle(float fontSize, boolean bold) {
        this.fontSize = fontSize;
        this.bold = bold;
    }
}
