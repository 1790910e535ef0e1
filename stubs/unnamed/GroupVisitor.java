// Stand-in for the UI runtime's visitor of a group entry under its key.
package unnamed;

public interface GroupVisitor {
    void visit(GroupEntry entry, GroupKey key);
}
