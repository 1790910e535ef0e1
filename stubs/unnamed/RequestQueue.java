// Stand-in for the UI toolkit's queue of pending bring-into-view requests, oldest first.
package unnamed;

public class RequestQueue {
    public final ObjectVector requests = new ObjectVector();
}
