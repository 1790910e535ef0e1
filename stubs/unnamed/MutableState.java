// Stand-in for the UI runtime's mutableStateOf and the view-tree lookup of the owner stored under R.id.state_owner.
package unnamed;

import android.view.View;

public class MutableState {
    public final StateStore store;

    public MutableState(StateStore store) {
        this.store = store;
    }

    public static MutableState createState(Object value) {
        return new MutableState(StateFactory.create(value));
    }

    public Object getValue() {
        return store.getValue();
    }

    public void setValue(Object value) {
        store.setValue(value);
    }

    public static Object findOwnerIn(View view) {
        return ViewTagHelper.findOwner(view, R.id.state_owner);
    }
}
