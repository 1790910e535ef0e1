// Stand-in for the activity library's fully-drawn report executor: the activity and the uptime deadline of its watch.
package unnamed;

public class FullyDrawnTracker {
    public BaseActivity activity;
    public long deadline;
}
