// Stand-in for a Kotlin bound function reference (ColorSpec::highestSurface on a receiver) used as a rule's background.
package unnamed;

import com.materialkolor.scheme.DynamicScheme;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BoundFunctionReference extends FunctionReferenceImpl implements Function1 {
    public final byte kind;

    public BoundFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scheme) {
        return ((DynamicColorToken) getBoundReceiver()).highestSurface((DynamicScheme) scheme);
    }
}
