// Stand-in for the colour library's 2021 rule lambdas: each kind returns one slot of the library's own rule for a role.
package unnamed;

import com.materialkolor.dynamiccolor.ColorSpec;
import com.materialkolor.scheme.DynamicScheme;
import kotlin.jvm.functions.Function1;

public final class Spec2021OutlineLambdas implements Function1<DynamicScheme, Object> {
    public final byte kind;

    public Spec2021OutlineLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(DynamicScheme s) {
        ColorSpec c = DynamicColorSpecs.spec2021.spec;
        switch (kind) {
            case 25: return c.outlineVariant().getPalette().invoke(s);
            case 26: return c.outlineVariant().getTone().invoke(s);
            default: return c.outlineVariant().getContrastCurve().invoke(s);
        }
    }
}
