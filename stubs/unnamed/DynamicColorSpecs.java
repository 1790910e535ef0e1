// Stand-in for the colour library's ColorSpecs: its 2021 and 2025 specs.
package unnamed;

import com.materialkolor.dynamiccolor.ColorSpec;
import com.materialkolor.dynamiccolor.ColorSpecs;

public final class DynamicColorSpecs {
    public static final DynamicColorToken spec2021 = new DynamicColorToken(ColorSpecs.INSTANCE.get(ColorSpec.SpecVersion.SPEC_2021));
    public static final DynamicColorToken spec2025 = new DynamicColorToken(ColorSpecs.INSTANCE.get(ColorSpec.SpecVersion.SPEC_2025));
}
