/*
 * Published whole on each change, so the screen always reads a list and a load state that belong
 * together.
 */
package unnamed;

import java.util.List;

/** The sidebar entries as last loaded, and where their loading stands. */
public final class InitialState {
    public final List<ActionDescriptor> entries;
    public final LoadState loadState;

    public InitialState(List<ActionDescriptor> entries, LoadState loadState) {
        this.entries = entries;
        this.loadState = loadState;
    }
}
