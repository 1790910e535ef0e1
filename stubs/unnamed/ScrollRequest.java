// Stand-in for the UI toolkit's queued bring-into-view request: its bounds and the caller waiting on it.
package unnamed;

public class ScrollRequest {
    public Callback boundsProvider;
    public Waiter continuation;

    public interface Waiter {
        void resume(Object value);
    }
}
