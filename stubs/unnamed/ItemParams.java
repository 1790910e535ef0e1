// Stand-in for the UI toolkit's placement parameters of one lazy item.
package unnamed;

public class ItemParams {
}
