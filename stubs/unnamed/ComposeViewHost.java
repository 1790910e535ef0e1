// Stand-in for the UI toolkit's ComposeView: composes its content while attached and again, on the main thread, when a state it read changes.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.LinkedHashSet;
import java.util.Set;

public class ComposeViewHost extends ScrollView {
    public MutableState contentState;
    public Object parentContext;
    public final LinearLayout column;
    private final Set<StateStore> observed = new LinkedHashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable recompose = this::compose;
    /**
     * Any change drops a pending pass and posts one full recompose to the main looper, whereas
     * ComposeView's Recomposer recomposes only the scopes that read the state, on the next frame.
     */
    private final Runnable changed = () -> {
        handler.removeCallbacks(recompose);
        handler.post(recompose);
    };

    public ComposeViewHost(Context context) {
        super(context);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        setFitsSystemWindows(true);
        setClipToPadding(false);
    }

    public void setParentCompositionContext(Object parent) {
        parentContext = parent;
    }

    public void setContent(ContentLambda content) {
        contentState.setValue(content);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        compose();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(recompose);
        stopObserving();
    }

    private void stopObserving() {
        for (StateStore store : observed) {
            store.removeListener(changed);
        }
        observed.clear();
    }

    private void compose() {
        stopObserving();
        Composer recorder = new Composer(getContext(), null);
        StateStore.readObserver.set(store -> {
            if (observed.add(store)) {
                store.addListener(changed);
            }
        });
        try {
            ComposableFunction content = (ComposableFunction) contentState.getValue();
            if (content == null) {
                return;
            }
            content.invoke(recorder, 0);
        } finally {
            StateStore.readObserver.remove();
        }
        setBackgroundColor(ColorUtils.toArgb(recorder.background));
        // Each pass removes and rebuilds every child view.
        column.removeAllViews();
        Composer drawer = new Composer(getContext(), column);
        for (ComposableFunction row : recorder.rows) {
            row.invoke(drawer, 0);
        }
    }
}
