// Stand-in for the core library's ViewGroup.children iterator (kind 7).
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public class ChildViewIterator implements Iterator<View> {
    public final byte kind;
    public ViewGroup parent;
    private int index;

    public ChildViewIterator(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < parent.getChildCount();
    }

    @Override
    public View next() {
        // Past the end this gives null, whereas core-ktx throws IndexOutOfBoundsException.
        return parent.getChildAt(index++);
    }
}
