/*
 * Pairs an EntryRef with display data; the same ref is the descriptor's target and a typed field,
 * so readers need no cast.
 */
package unnamed;

import android.graphics.Bitmap;

/** A sidebar entry ready to send: its ref is its target. */
public final class EntryItem extends ActionDescriptor {
    public final EntryRef ref;

    public EntryItem(EntryRef ref, String label, String packageName, Bitmap icon, Bitmap badge) {
        super(ref, label, packageName, icon, badge);
        this.ref = ref;
    }
}
