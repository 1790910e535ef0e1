// Stand-in for the UI runtime's slot writer: groups with their data slots, and a cursor over the groups.
package unnamed;

public class TextLayoutState {
    // groups[i] is the index in slots where group i's data starts; its data ends where the next group's starts.
    public int[] groups;
    public Object[] slots;
    public int cursor;

    public TextLayoutState(int[] groups, Object[] slots) {
        this.groups = groups;
        this.slots = slots;
    }

    public int anchorIndex(ItemRecord record) {
        return record.location;
    }

    public int offsetOf(AnnotatedText anchor) {
        return anchor.location;
    }

    public int groupAddress(int index) {
        return index;
    }

    public int dataIndex(int[] groups, int address) {
        return address < groups.length ? groups[address] : slots.length;
    }

    public int dataEnd(int[] groups, int address) {
        return dataIndex(groups, address);
    }

    public int dataAddress(int dataIndex) {
        return dataIndex;
    }

    public void moveBy(int amount) {
        cursor += amount;
    }
}
