// Stand-in for the activity library's ContextAwareHelper: the available activity and the listeners told when it becomes available.
package unnamed;

import java.util.Set;

public class ResultRegistry {
    public Set<PendingResultRestorer> listeners;
    public BaseActivity activity;

    public void dispatchAvailable(BaseActivity available) {
        activity = available;
        for (PendingResultRestorer listener : listeners) {
            listener.onAvailable(available);
        }
    }
}
