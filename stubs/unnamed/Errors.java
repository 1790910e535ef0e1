// Stands in for Kotlin's error() and require() failures and the exception they throw.
package unnamed;

public final class Errors {
    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }

    public static void requireFailed(String message) {
        throw new IllegalArgumentException(message);
    }

    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }
}
