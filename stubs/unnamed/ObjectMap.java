// Stand-in for the UI runtime's mutable scatter map.
package unnamed;

import java.util.HashMap;

public class ObjectMap extends HashMap<Object, Object> {
    public void set(Object key, Object value) {
        put(key, value);
    }
}
