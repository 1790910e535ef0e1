// Stand-in for the UI toolkit's owner view of a layout tree.
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class AndroidOwner extends View {
    public final TaskStack outOfFrameTasks = new TaskStack();
    public boolean hoverExitReceived;
    public MotionEvent previousMotionEvent;

    public AndroidOwner(Context context) {
        super(context);
    }

    public void sendMotionEvent(MotionEvent event) {
        dispatchHoverEvent(event);
    }

    public View getRoot() {
        return getRootView();
    }

    public static void refreshLayoutTree(View root) {
        root.requestLayout();
        root.invalidate();
    }

    public void invalidateLayer() {
        invalidate();
    }
}
