// Stand-in for the UI toolkit's listener that disposes a composition when its view detaches.
package unnamed;

import android.view.View;

public interface AttachListener extends View.OnAttachStateChangeListener {
}
