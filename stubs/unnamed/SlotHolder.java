// Stand-in for the UI runtime's slot holding a generation-packed counter.
package unnamed;

public class SlotHolder {
    public PackedCounter counter;
}
