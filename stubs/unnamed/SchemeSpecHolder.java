// Stand-in for the theme library's scheme cache holder: keeps the function that makes its empty cache.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SchemeSpecHolder {
    public final Function0<Object> initializer;

    public SchemeSpecHolder(Function0<Object> initializer) {
        this.initializer = initializer;
    }
}
