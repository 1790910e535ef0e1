// Stand-in for Kotlin's listOf.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ListMaker {
    public static List of(Object item) {
        return Collections.singletonList(item);
    }
}
