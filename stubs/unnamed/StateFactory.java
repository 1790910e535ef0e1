// Stands in for kotlinx.coroutines' MutableStateFlow(initial) factory.
package unnamed;

public final class StateFactory {
    public static StateStore create(Object initial) {
        return new StateStore(initial);
    }
}
