// Stand-in for the colour library's 2025 rule lambdas: each kind returns one slot of the library's own rule for a role.
package unnamed;

import com.materialkolor.dynamiccolor.ColorSpec;
import com.materialkolor.scheme.DynamicScheme;
import kotlin.jvm.functions.Function1;

public final class Spec2025ExtendedLambdas implements Function1<DynamicScheme, Object> {
    public final byte kind;

    public Spec2025ExtendedLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(DynamicScheme s) {
        ColorSpec c = DynamicColorSpecs.spec2025.spec;
        switch (kind) {
            case 0: return c.onSecondaryContainer().getBackground().invoke(s);
            case 1: return c.onSecondaryContainer().getContrastCurve().invoke(s);
            case 2: return c.onTertiaryContainer().getPalette().invoke(s);
            case 3: return c.onTertiaryContainer().getBackground().invoke(s);
            case 4: return c.onTertiaryContainer().getContrastCurve().invoke(s);
            case 8: return c.surfaceContainer().getPalette().invoke(s);
            case 9: return c.surfaceContainer().getTone().invoke(s);
            case 10: return c.surfaceContainer().getChromaMultiplier().invoke(s);
            case 15: return c.onPrimaryFixed().getPalette().invoke(s);
            case 16: return c.onPrimaryFixed().getBackground().invoke(s);
            case 17: return c.onPrimaryFixed().getContrastCurve().invoke(s);
            case 21: return c.onErrorContainer().getPalette().invoke(s);
            case 22: return c.onErrorContainer().getBackground().invoke(s);
            case 23: return c.onErrorContainer().getContrastCurve().invoke(s);
            case 28: return c.outline().getPalette().invoke(s);
            default: return c.outline().getChromaMultiplier().invoke(s);
        }
    }
}
