// Stand-in for the UI runtime's group entry of an owner, with its dirty flag.
package unnamed;

public class GroupEntry {
    public final GroupOwner owner;
    public boolean dirty;

    public GroupEntry(GroupOwner owner) {
        this.owner = owner;
    }
}
