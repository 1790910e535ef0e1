// Stand-in for Kotlin's Result.failure, which wraps a Throwable as a failed result.
package unnamed;

public final class Results {
    public static FailureResult failure(Throwable exception) {
        return new FailureResult(exception);
    }
}
