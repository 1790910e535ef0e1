// Stand-in for the UI toolkit's default layout parameters of an activity's content view.
package unnamed;

import android.view.ViewGroup;

public class ContentViewParams {
    /**
     * The toolkit's setContent default is WRAP_CONTENT on both axes.
     */
    public static final ViewGroup.LayoutParams defaultParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
}
