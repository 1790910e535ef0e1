/*
 * Holds the arguments of one text field call so it can be run again later: invoke forwards each
 * stored field, the Composer and the flags to composeTextField, then returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class TextFieldState implements ComposableFunction {
    public String text;
    public TextLayoutStyle textStyle;
    public long textColor;
    public long secondaryColor;
    public String secondaryText;
    public long tertiaryColor;
    public String tertiaryText;
    public long accentColor;
    public ComposableFunction leadingContent;
    public TextFieldShape shape;
    public TextFieldColors colors;
    public boolean enabled;
    public float startPadding;
    public float endPadding;
    public float elevation;
    public ComposableFunction content;
    public int changed;
    public char defaults;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument is used, as the Composer; the second is ignored.
        Composer composer = (Composer) obj;
        // The low bit is ORed into changed before updateChangedFlags processes it, and defaults is
        // passed through unchanged.
        TextFieldComposables.composeTextField(this.text, this.textStyle, this.textColor, this.secondaryColor, this.secondaryText, this.tertiaryColor, this.tertiaryText, this.accentColor, this.leadingContent, this.shape, this.colors, this.enabled, this.startPadding, this.endPadding, this.elevation, this.content, composer, TextFieldComposables.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
