// Stand-in for the colour library's DynamicColor.Builder: the slots of one role's rule, built and extended by the library.
package unnamed;

import com.materialkolor.scheme.DynamicScheme;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class SchemeRuleBuilder {
    public String name;
    public boolean isBackground;
    public Function1<DynamicScheme, ?> palette, tone, chromaMultiplier, background, secondBackground, contrastCurve,
            toneDeltaPair, opacity;

    private com.materialkolor.dynamiccolor.DynamicColor.Companion.Builder library() {
        com.materialkolor.dynamiccolor.DynamicColor.Companion.Builder builder =
                new com.materialkolor.dynamiccolor.DynamicColor.Companion.Builder().setIsBackground(isBackground);
        if (name != null) builder.setName(name);
        if (palette != null) builder.setPalette((Function1) palette);
        if (tone != null) builder.setTone((Function1) tone);
        if (chromaMultiplier != null) builder.setChromaMultiplier((Function1) chromaMultiplier);
        if (background != null) builder.setBackground((Function1) background);
        if (secondBackground != null) builder.setSecondBackground((Function1) secondBackground);
        if (contrastCurve != null) builder.setContrastCurve((Function1) contrastCurve);
        if (toneDeltaPair != null) builder.setToneDeltaPair((Function1) toneDeltaPair);
        if (opacity != null) builder.setOpacity((Function1) opacity);
        return builder;
    }

    public DynamicColor build() {
        return new DynamicColor(library().build());
    }

    public SchemeRuleBuilder extendSpecVersion(SpecVersion version, DynamicColor extended) {
        return new DynamicColor(library().extendSpecVersion(version.library(), extended.color).build()).toBuilder();
    }
}
