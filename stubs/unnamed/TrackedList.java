// Stand-in for the UI runtime's snapshot-tracked list.
package unnamed;

import java.util.ArrayList;

public class TrackedList extends ArrayList<Object> {
}
