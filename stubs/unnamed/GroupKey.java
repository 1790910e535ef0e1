// Stand-in for the UI runtime's key of a group.
package unnamed;

public class GroupKey {
}
