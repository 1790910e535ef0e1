// Stand-in for the UI runtime's helpers: a slot table's trace and a view's pooling-container callbacks.
package unnamed;

import android.view.View;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class UiHelpers {
    private static final Map<View, Registry> registries = new WeakHashMap<>();

    // The spans in the data of the groups from the anchor's group (or the first) through group end, at most maxCount.
    public static List collectSpans(TextLayoutState state, AnnotatedText from, int end, Integer maxCount) {
        List<Span> spans = new ArrayList<>();
        int last = Math.min(end, state.groups.length - 1);
        for (int group = from == null ? 0 : state.offsetOf(from); group <= last; group++) {
            int stop = state.dataIndex(state.groups, group + 1);
            for (int i = state.dataIndex(state.groups, group); i < stop; i++) {
                if (state.slots[i] instanceof Span && (maxCount == null || spans.size() < maxCount)) {
                    spans.add((Span) state.slots[i]);
                }
            }
        }
        return spans;
    }

    public static synchronized Registry callbackRegistry(View view) {
        return registries.computeIfAbsent(view, v -> new Registry());
    }

    public static class Registry {
        public final List<ViewCallback> callbacks = new ArrayList<>();
    }
}
