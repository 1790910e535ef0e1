// Stand-in for the UI runtime's joined trace with the history's extra data.
package unnamed;

import java.util.List;

public class SpanResult {
    public final List spans;
    public final Object extra;

    public SpanResult(List spans, Object extra) {
        this.spans = spans;
        this.extra = extra;
    }
}
