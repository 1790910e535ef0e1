// Stand-in for the UI toolkit's comparison of packed two-part values.
package unnamed;

public final class PackedLong {
    public static boolean equal(long a, long b) {
        return a == b;
    }
}
