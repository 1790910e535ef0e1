// Stand-in for the UI toolkit's owner type that a view tree carries under R.id.root_layout.
package unnamed;

public interface TaggedOwner {
}
