// Stand-in for the colour library's 2025 rule lambdas: each kind returns one slot of the library's own rule for a role.
package unnamed;

import com.materialkolor.dynamiccolor.ColorSpec;
import com.materialkolor.scheme.DynamicScheme;
import kotlin.jvm.functions.Function1;

public final class Spec2025SecondaryLambdas implements Function1<DynamicScheme, Object> {
    public final byte kind;

    public Spec2025SecondaryLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(DynamicScheme s) {
        ColorSpec c = DynamicColorSpecs.spec2025.spec;
        switch (kind) {
            case 2: return c.onSecondary().getPalette().invoke(s);
            case 9: return c.onSecondary().getBackground().invoke(s);
            case 14: return c.onSecondary().getContrastCurve().invoke(s);
            default: return c.onSecondaryContainer().getPalette().invoke(s);
        }
    }
}
