// Stand-in for the UI runtime's mutable vector used as a stack of tasks.
package unnamed;

import java.util.ArrayList;

public class TaskStack extends ArrayList<Object> {
    public Object removeLast() {
        return remove(size() - 1);
    }
}
