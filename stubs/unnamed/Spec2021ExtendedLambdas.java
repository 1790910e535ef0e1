// Stand-in for the colour library's 2021 rule lambdas: each kind returns one slot of the library's own rule for a role.
package unnamed;

import com.materialkolor.dynamiccolor.ColorSpec;
import com.materialkolor.scheme.DynamicScheme;
import kotlin.jvm.functions.Function1;

public final class Spec2021ExtendedLambdas implements Function1<DynamicScheme, Object> {
    public final byte kind;

    public Spec2021ExtendedLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(DynamicScheme s) {
        ColorSpec c = DynamicColorSpecs.spec2021.spec;
        switch (kind) {
            case 0: return c.onTertiaryContainer().getContrastCurve().invoke(s);
            case 1: return c.onErrorContainer().getPalette().invoke(s);
            case 2: return c.onErrorContainer().getTone().invoke(s);
            case 3: return c.onErrorContainer().getBackground().invoke(s);
            case 4: return c.onErrorContainer().getContrastCurve().invoke(s);
            case 5: return c.onSurfaceVariant().getPalette().invoke(s);
            case 6: return c.onSurfaceVariant().getTone().invoke(s);
            case 7: return c.onSurfaceVariant().getContrastCurve().invoke(s);
            case 8: return c.onPrimaryFixed().getPalette().invoke(s);
            case 9: return c.onPrimaryFixed().getTone().invoke(s);
            case 10: return c.onPrimaryFixed().getBackground().invoke(s);
            case 11: return c.onPrimaryFixed().getSecondBackground().invoke(s);
            default: return c.onPrimaryFixed().getContrastCurve().invoke(s);
        }
    }
}
