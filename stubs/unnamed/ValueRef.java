// Stand-in for the UI toolkit's animation state value that a frame updates.
package unnamed;

public class ValueRef {
    public float value;
}
