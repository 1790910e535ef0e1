// Stand-in for the Kotlin runtime's intrinsic failures (an unmatched when, a failed check).
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class Assertions {
    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
