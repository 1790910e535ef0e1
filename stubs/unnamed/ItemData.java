// Stand-in for the UI toolkit's data of one lazy item.
package unnamed;

public class ItemData {
}
