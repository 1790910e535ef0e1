// Stand-in for Kotlin's shared empty list.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyItems {
    public static final List<Object> LIST = Collections.emptyList();
}
