// Stand-in for the UI runtime's snapshot-tracked map.
package unnamed;

import java.util.HashMap;

public class TrackedMap extends HashMap<Object, Object> {
}
