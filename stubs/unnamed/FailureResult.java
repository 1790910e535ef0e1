// Stand-in for Kotlin's Result.Failure, the failed value that holds its Throwable.
package unnamed;

public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
