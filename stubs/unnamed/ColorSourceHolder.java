// Stand-in for the colour library's shared role rules: its 2025 spec, whose rules keep the 2021 rule for SPEC_2021.
package unnamed;

import com.materialkolor.dynamiccolor.ColorSpec;
import com.materialkolor.dynamiccolor.ColorSpecs;

public final class ColorSourceHolder {
    public static final SchemeTokens tokens = new SchemeTokens(ColorSpecs.INSTANCE.get(ColorSpec.SpecVersion.SPEC_2025));
}
