// Stand-in for the UI toolkit's bring-into-view node of a scroll container.
package unnamed;

public class ViewportNode {
    public ScrollContainerNode scrollNode;

    // The source's bounds moved to the viewport's coordinates, or null when nothing is placed to bring into view.
    public static FloatBounds targetBounds(ViewportNode node, LayerCoordinator coordinator, BoundsSource source) {
        FloatBounds bounds = coordinator.attached ? source.bounds() : null;
        return bounds == null ? null : bounds.offset(coordinator.position);
    }
}
