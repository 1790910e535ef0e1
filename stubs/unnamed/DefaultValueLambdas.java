// Stand-in for the theme library's default-value lambdas; kind 3 makes an empty scheme cache.
package unnamed;

import java.util.HashMap;
import kotlin.jvm.functions.Function0;

public final class DefaultValueLambdas implements Function0<Object> {
    public final byte kind;

    public DefaultValueLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new HashMap<>();
    }
}
