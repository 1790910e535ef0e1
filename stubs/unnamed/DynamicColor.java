// Stand-in for the colour library's DynamicColor: one role's rule, evaluated by the library.
package unnamed;

public final class DynamicColor {
    public final com.materialkolor.dynamiccolor.DynamicColor color;

    public DynamicColor(com.materialkolor.dynamiccolor.DynamicColor color) {
        this.color = color;
    }

    public SchemeRuleBuilder toBuilder() {
        SchemeRuleBuilder builder = new SchemeRuleBuilder();
        builder.name = color.getName();
        builder.palette = color.getPalette();
        builder.tone = color.getTone();
        builder.isBackground = color.isBackground();
        builder.chromaMultiplier = color.getChromaMultiplier();
        builder.background = color.getBackground();
        builder.secondBackground = color.getSecondBackground();
        builder.contrastCurve = color.getContrastCurve();
        builder.toneDeltaPair = color.getToneDeltaPair();
        builder.opacity = color.getOpacity();
        return builder;
    }
}
