// Stand-in for the UI toolkit's bound lazy item: owner, data, params and binding.
package unnamed;

public class BoundItem {
    public ItemOwnerRef owner;
    public ItemData data;
    public ItemParams params;
    public ItemBinding binding;
}
