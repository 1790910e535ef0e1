/*
 * Holds one shared empty list that cannot be modified.
 */
package unnamed;

import java.util.List;

public final class ListenerDefaults {
    public static final List DEFAULT = List.of();
}
