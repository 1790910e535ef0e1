// Stand-ins for the UI toolkit's layout coordinates, rectangles and semantics tree.
package unnamed

import kotlin.math.roundToInt

/** A layout box at ([x], [y]) in its parent; a root's position is its place in the window. */
class LayoutCoords(val parent: LayoutCoords?, val x: Float, val y: Float, val width: Float, val height: Float) {
    val root: LayoutCoords get() = parent?.root ?: this

    fun localToWindow(local: Long): Long {
        var x = Float.fromBits((local shr 32).toInt())
        var y = Float.fromBits(local.toInt())
        var node: LayoutCoords? = this
        while (node != null) {
            x += node.x
            y += node.y
            node = node.parent
        }
        return packFloatPair(x, y)
    }
}

typealias FloatRect = FloatBounds

fun FloatRect.topLeft(): Long = packFloatPair(left, top)

object CommonHelpers {
    fun roundToInt(value: Float): Int = value.roundToInt()

    fun isExcluded(node: SemanticsTreeNode): Boolean = !node.visible
}

object GeometryHelpers {
    fun roundToIntBounds(rect: FloatRect): IntBounds =
        IntBounds(rect.left.roundToInt(), rect.top.roundToInt(), rect.right.roundToInt(), rect.bottom.roundToInt())
}

class SemanticsConfig(val entries: Map<Any, Any?>)

class SemanticsTreeNode(
    val config: SemanticsConfig,
    private val coordinates: LayoutCoords?,
    val visible: Boolean = true,
    private val childNodes: List<SemanticsTreeNode> = emptyList()
) {
    /**
     * Both flags are ignored in this stub; in the toolkit they decide whether replaced semantics
     * and fake nodes are included.
     */
    fun children(includeReplaced: Boolean, includeFake: Boolean): List<SemanticsTreeNode> = childNodes

    fun coordinator(): LayoutCoords? = coordinates
}

object SemanticsKeys {
    const val skipKey = "InvisibleToUser"
    const val axisRangeKey = "VerticalScrollAxisRange"
}

object SemanticsActionKeys {
    const val scrollActionKey = "ScrollByOffset"
}

class AxisRange(val maxValue: () -> Float)

class ScrollTarget(val node: SemanticsTreeNode, val depth: Int, val bounds: IntBounds, val coordinates: LayoutCoords)

typealias ScrollTargetCollector = MutableList<ScrollTarget>

class GrowableArray<T>(content: Array<T?>) : ArrayList<T>(content.size)
