// Stand-in for the lifecycle library's LifecycleRegistry: tells its observers of the owner's lifecycle events.
package unnamed;

import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntConsumer;

public class BackPressedDispatcher {
    public static final int ON_CREATE = 0, ON_START = 1, ON_RESUME = 2, ON_PAUSE = 3, ON_STOP = 4, ON_DESTROY = 5;

    public final boolean enforceMainThread;
    public final CopyOnWriteArrayList<IntConsumer> observers = new CopyOnWriteArrayList<>();

    public BackPressedDispatcher(BaseActivity owner, boolean enforceMainThread) {
        this.enforceMainThread = enforceMainThread;
    }

    /**
     * Only adds the observer, whereas LifecycleRegistry also sends a new observer the events up to
     * the current state.
     */
    public void addObserver(IntConsumer observer) {
        observers.add(observer);
    }

    public void removeObserver(IntConsumer observer) {
        observers.remove(observer);
    }

    public void handleEvent(int event) {
        if (enforceMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Lifecycle events must be sent on the main thread");
        }
        for (IntConsumer observer : observers) {
            observer.accept(event);
        }
    }
}
