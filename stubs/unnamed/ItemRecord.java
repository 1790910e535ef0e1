// Stand-in for the UI runtime's anchor of a group in the slot table.
package unnamed;

public class ItemRecord {
    public int location;

    public ItemRecord(int location) {
        this.location = location;
    }
}
