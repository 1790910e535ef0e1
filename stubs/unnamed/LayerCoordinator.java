// Stand-in for the UI toolkit's node coordinator: its place in the viewport and its layer's last outline.
package unnamed;

public class LayerCoordinator {
    public static final LayerScope SHARED_SCOPE = new LayerScope();
    public boolean attached;
    public long position;
    public AndroidOwner owner;
    public Object lastShape;
    public boolean lastClip;
    public FloatBounds lastBounds;
    public FloatBounds lastRoundedBounds;
    public boolean initialized;
}
