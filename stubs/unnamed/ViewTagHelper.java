// Stand-in for the UI toolkit's view-tree owner lookups: the nearest owner stored under a tag on a view or its ancestors.
package unnamed;

import android.view.View;
import android.view.ViewParent;

public class ViewTagHelper {
    public static TaggedOwner findTagOwner(View view) {
        return findOwner(view, R.id.tag_owner);
    }

    public static TaggedOwner findOwner(View view, int tag) {
        while (view != null) {
            if (view.getTag(tag) instanceof TaggedOwner owner) {
                return owner;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
