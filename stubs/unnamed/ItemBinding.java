// Stand-in for the UI toolkit's binding of an item's data to its source.
package unnamed;

public class ItemBinding {
    public final ItemSource source;
    public final ItemData data;

    public ItemBinding(ItemSource source, ItemData data) {
        this.source = source;
        this.data = data;
    }
}
