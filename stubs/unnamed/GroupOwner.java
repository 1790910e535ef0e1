// Stand-in for the UI runtime's owner of groups, whose map is made on first use.
package unnamed;

public class GroupOwner {
    public ObjectMap groupMap;
}
