// Stand-in for the saved-state library's SavedStateRegistryController: the registry and its implementation together.
package unnamed;

public class StoreHolder {
    public final byte kind;
    public SavedStateController controller;
    public SavedStateRegistryHolder registry;

    public StoreHolder(byte kind) {
        this.kind = kind;
    }
}
