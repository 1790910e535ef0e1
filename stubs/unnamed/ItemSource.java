// Stand-in for the UI toolkit's source that lazy items are drawn from.
package unnamed;

public class ItemSource {
}
