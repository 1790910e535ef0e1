// Stand-in for the Kotlin runtime's failed check(), require() and checkNotNull().
package unnamed;

public final class Checks {
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }
}
