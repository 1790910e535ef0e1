// Stand-in for the colour library's 2021 rule lambdas: each kind returns one slot of the library's own rule for a role.
package unnamed;

import com.materialkolor.dynamiccolor.ColorSpec;
import com.materialkolor.scheme.DynamicScheme;
import kotlin.jvm.functions.Function1;

public final class Spec2021ColorLambdas implements Function1<DynamicScheme, Object> {
    public final byte kind;

    public Spec2021ColorLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(DynamicScheme s) {
        ColorSpec c = DynamicColorSpecs.spec2021.spec;
        switch (kind) {
            case 1: return c.onError().getPalette().invoke(s);
            case 3: return c.onError().getTone().invoke(s);
            case 4: return c.onError().getBackground().invoke(s);
            case 5: return c.onError().getContrastCurve().invoke(s);
            case 9: return c.onBackground().getPalette().invoke(s);
            case 10: return c.onBackground().getTone().invoke(s);
            case 11: return c.onBackground().getBackground().invoke(s);
            case 12: return c.surfaceVariant().getPalette().invoke(s);
            case 13: return c.onBackground().getContrastCurve().invoke(s);
            case 14: return c.onPrimaryContainer().getPalette().invoke(s);
            case 15: return c.onPrimaryContainer().getTone().invoke(s);
            case 16: return c.onPrimaryContainer().getBackground().invoke(s);
            case 17: return c.onPrimaryContainer().getContrastCurve().invoke(s);
            case 20: return c.onPrimary().getPalette().invoke(s);
            case 21: return c.onPrimary().getTone().invoke(s);
            case 22: return c.onPrimary().getBackground().invoke(s);
            case 23: return c.surfaceVariant().getTone().invoke(s);
            case 24: return c.onPrimary().getContrastCurve().invoke(s);
            case 25: return c.surfaceContainer().getPalette().invoke(s);
            case 26: return c.surfaceContainer().getTone().invoke(s);
            case 27: return c.outline().getPalette().invoke(s);
            case 28: return c.outline().getTone().invoke(s);
            default: return c.outline().getContrastCurve().invoke(s);
        }
    }
}
