// Stand-in for the UI toolkit's block that writes a layer's properties into its scope.
package unnamed;

public interface ScopeUpdater {
    void apply(LayerScope scope);
}
