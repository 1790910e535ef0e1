// Stands in for kotlinx.coroutines' MutableStateFlow: an observable value whose reads can be watched.
package unnamed;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class StateStore {
    public static final ThreadLocal<Consumer<StateStore>> readObserver = new ThreadLocal<>();
    public final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();
    public Object value;

    public StateStore(Object value) {
        this.value = value;
    }

    /**
     * Reads report to this thread's observer; MutableStateFlow reads notify nothing.
     */
    public Object getValue() {
        Consumer<StateStore> observer = readObserver.get();
        if (observer != null) {
            observer.accept(this);
        }
        synchronized (this) {
            return value;
        }
    }

    public void setValue(Object newValue) {
        synchronized (this) {
            if (Objects.equals(value, newValue)) {
                return;
            }
            value = newValue;
        }
        // Listeners run here synchronously, unlike StateFlow collectors.
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }
}
