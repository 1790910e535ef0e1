// Stand-in for Kotlin's list extensions lastOrNull, first, drop(1) and plus.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class ListOps {
    public static Object lastOrNull(List list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static List withoutFirst(List list) {
        return new ArrayList(list.subList(Math.min(1, list.size()), list.size()));
    }

    public static List plus(List first, List second) {
        List joined = new ArrayList(first);
        joined.addAll(second);
        return joined;
    }
}
