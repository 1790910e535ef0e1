// Stand-in for the UI runtime's parent context that gives the trace leading to a line.
package unnamed;

import java.util.List;

public interface HistorySource {
    List spansFor(Integer line);

    Object extra();
}
