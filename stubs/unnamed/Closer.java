// Stands in for Kotlin's AutoCloseable.closeFinally, which `use` calls on leaving its block.
package unnamed;

public final class Closer {
    public static void closeFinally(AutoCloseable closeable, Throwable cause) throws Exception {
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
