// Stand-in for the UI toolkit's window of lazy items: the first visible position and all items.
package unnamed;

public class ItemWindow {
    public Reader firstVisible;
    public final TrackedList items = new TrackedList();

    public interface Reader {
        Object read();
    }
}
