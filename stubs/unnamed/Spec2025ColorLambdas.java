// Stand-in for the colour library's 2025 rule lambdas: each kind returns one slot of the library's own rule for a role.
package unnamed;

import com.materialkolor.dynamiccolor.ColorSpec;
import com.materialkolor.scheme.DynamicScheme;
import kotlin.jvm.functions.Function1;

public final class Spec2025ColorLambdas implements Function1<DynamicScheme, Object> {
    public final byte kind;

    public Spec2025ColorLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(DynamicScheme s) {
        ColorSpec c = DynamicColorSpecs.spec2025.spec;
        switch (kind) {
            case 0: return c.outline().getBackground().invoke(s);
            case 1: return c.outline().getContrastCurve().invoke(s);
            case 6: return c.onPrimaryContainer().getPalette().invoke(s);
            case 7: return c.onPrimaryContainer().getBackground().invoke(s);
            case 8: return c.onPrimaryContainer().getContrastCurve().invoke(s);
            case 9: return c.onSurfaceVariant().getPalette().invoke(s);
            case 10: return c.onSurfaceVariant().getChromaMultiplier().invoke(s);
            case 11: return c.onSurfaceVariant().getBackground().invoke(s);
            case 12: return c.onSurfaceVariant().getContrastCurve().invoke(s);
            case 13: return c.onPrimary().getPalette().invoke(s);
            case 14: return c.onPrimary().getBackground().invoke(s);
            case 15: return c.onPrimary().getContrastCurve().invoke(s);
            case 16: return c.onBackground().getTone().invoke(s);
            case 17: return c.onError().getPalette().invoke(s);
            case 18: return c.onError().getBackground().invoke(s);
            case 19: return c.onError().getContrastCurve().invoke(s);
            case 20: return c.outlineVariant().getPalette().invoke(s);
            case 21: return c.outlineVariant().getChromaMultiplier().invoke(s);
            case 23: return c.outlineVariant().getBackground().invoke(s);
            default: return c.outlineVariant().getContrastCurve().invoke(s);
        }
    }
}
