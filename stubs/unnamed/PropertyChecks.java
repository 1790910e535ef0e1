// Stand-in for Kotlin's lateinit check: an unset property fails with UninitializedPropertyAccessException.
package unnamed;

import kotlin.UninitializedPropertyAccessException;

public class PropertyChecks {
    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
