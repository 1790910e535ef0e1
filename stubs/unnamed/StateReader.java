// Stands in for kotlinx.coroutines' read-only StateFlow view (asStateFlow).
package unnamed;

public final class StateReader {
    public final StateStore store;

    public StateReader(StateStore store) {
        this.store = store;
    }

    public Object getValue() {
        return store.getValue();
    }
}
