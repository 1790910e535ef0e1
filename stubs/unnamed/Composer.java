// Stand-in for the UI runtime's Composer: records the rows a composition emits, or draws them into a target view group.
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class Composer {
    public final Context context;
    // null while recording
    public final ViewGroup target;
    public final List<ComposableFunction> rows = new ArrayList<>();
    public long background = 16L;

    public Composer(Context context, ViewGroup target) {
        this.context = context;
        this.target = target;
    }
}
