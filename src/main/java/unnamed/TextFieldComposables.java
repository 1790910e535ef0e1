/*
 * Turns one row call into either a recorded TextFieldState or live views, depending on whether the
 * Composer has a target view. When recording, every argument is copied into a new state and
 * appended to composer.rows, so a later replay can call composeTextField again with the same
 * values. When drawing, it builds a horizontal LinearLayout with a rounded, optionally outlined
 * background. leadingContent then adds its views through a nested Composer, and a weighted
 * vertical column holding up to three lines made by addLine follows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A screen row. A recording Composer keeps the call as a TextFieldState; replayed with a drawing Composer, it builds the row's views. */
public final class TextFieldComposables {
    // The flags tell which arguments changed; a replayed row is drawn whole, so they pass on as they are.
    public static int updateChangedFlags(int flags) {
        return flags;
    }

    public static void composeTextField(String text, TextLayoutStyle textStyle, long textColor, long secondaryColor, String secondaryText, long tertiaryColor, String tertiaryText, long accentColor, ComposableFunction leadingContent, TextFieldShape shape, TextFieldColors colors, boolean enabled, float startPadding, float endPadding, float elevation, ComposableFunction content, Composer composer, int changed, char defaults) {
        // A null target means recording: nothing is drawn, and every argument, changed and
        // defaults included, is kept for replay.
        if (composer.target == null) {
            TextFieldState state = new TextFieldState();
            state.text = text;
            state.textStyle = textStyle;
            state.textColor = textColor;
            state.secondaryColor = secondaryColor;
            state.secondaryText = secondaryText;
            state.tertiaryColor = tertiaryColor;
            state.tertiaryText = tertiaryText;
            state.accentColor = accentColor;
            state.leadingContent = leadingContent;
            state.shape = shape;
            state.colors = colors;
            state.enabled = enabled;
            state.startPadding = startPadding;
            state.endPadding = endPadding;
            state.elevation = elevation;
            state.content = content;
            state.changed = changed;
            state.defaults = defaults;
            composer.rows.add(state);
            return;
        }
        Context context = composer.context;
        // The density turns dp into pixels. At density 2.0, for example, a startPadding of 16
        // becomes 32 px and the 12 dp vertical padding becomes 24 px.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(Math.round(startPadding * dp), Math.round(12 * dp), Math.round(endPadding * dp), Math.round(12 * dp));
        GradientDrawable background = new GradientDrawable();
        background.setColor(ColorUtils.toArgb(colors.containerColor));
        // cornerRadius is stored in dp and GradientDrawable takes pixels, so it is scaled here.
        background.setCornerRadius(shape.cornerRadius * dp);
        // 16L is the unspecified colour: no outline
        if (accentColor != 16L) {
            // The outline is one dp wide, rounded to whole pixels.
            background.setStroke(Math.round(dp), ColorUtils.toArgb(accentColor));
        }
        row.setBackground(background);
        // Views that leadingContent adds land in row ahead of the text column, because the column
        // is added after the call.
        Composer inRow = new Composer(context, row);
        if (leadingContent != null) {
            leadingContent.invoke(inRow, 0);
        }
        LinearLayout lines = new LinearLayout(context);
        lines.setOrientation(LinearLayout.VERTICAL);
        addLine(lines, text, textStyle.fontSize, textStyle.bold, textColor);
        if (secondaryText != null) {
            // The smaller lines scale from the main size, so at 16 sp they are 13.6 sp and 12 sp
            // and never bold. A null text skips its line.
            addLine(lines, secondaryText, textStyle.fontSize * 0.85f, false, secondaryColor);
        }
        if (tertiaryText != null) {
            addLine(lines, tertiaryText, textStyle.fontSize * 0.75f, false, tertiaryColor);
        }
        // A width of 0 with weight 1 lets the text column take whatever space the leading content
        // leaves.
        row.addView(lines, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Rows fill the target's width, inset 12 dp at the sides and 4 dp above and below.
        params.setMargins(Math.round(12 * dp), Math.round(4 * dp), Math.round(12 * dp), Math.round(4 * dp));
        composer.target.addView(row, params);
    }

    private static void addLine(LinearLayout lines, String text, float size, boolean bold, long color) {
        TextView view = new TextView(lines.getContext());
        view.setText(text);
        // The size is in sp, so the system font scale applies to it.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        view.setTextColor(ColorUtils.toArgb(color));
        lines.addView(view);
    }
}
