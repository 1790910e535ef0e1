// Stand-in for the colour library's 2021 rule lambdas: each kind returns one slot of the library's own rule for a role.
package unnamed;

import com.materialkolor.dynamiccolor.ColorSpec;
import com.materialkolor.scheme.DynamicScheme;
import kotlin.jvm.functions.Function1;

public final class Spec2021SecondaryLambdas implements Function1<DynamicScheme, Object> {
    public final byte kind;

    public Spec2021SecondaryLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(DynamicScheme s) {
        ColorSpec c = DynamicColorSpecs.spec2021.spec;
        switch (kind) {
            case 0: return c.onSecondaryContainer().getPalette().invoke(s);
            case 1: return c.onSecondaryContainer().getTone().invoke(s);
            case 2: return c.onSecondaryContainer().getBackground().invoke(s);
            case 3: return c.onSecondaryContainer().getContrastCurve().invoke(s);
            case 5: return c.onSecondary().getPalette().invoke(s);
            case 6: return c.onSecondary().getTone().invoke(s);
            case 7: return c.onSecondary().getBackground().invoke(s);
            case 8: return c.onSecondary().getContrastCurve().invoke(s);
            case 27: return c.onTertiaryContainer().getPalette().invoke(s);
            case 28: return c.onTertiaryContainer().getTone().invoke(s);
            default: return c.onTertiaryContainer().getBackground().invoke(s);
        }
    }
}
