// Stand-in for the UI runtime's trace frame: its start, source information and line.
package unnamed;

public class Span {
    public final int start;
    public final Object source;
    public final Integer line;

    public Span(int start, Object source, Integer line) {
        this.start = start;
        this.source = source;
        this.line = line;
    }
}
