/*
 * Checks geometry helpers: mapping layout bounds into window space, collecting scrollable
 * semantics nodes with their nesting depth, and combining per-edge inset values. Nodes and
 * coordinates are built directly, with the root coordinates as the common parent.
 */
package unnamed

import kotlin.coroutines.Continuation
import org.junit.Assert.*
import org.junit.Test

class SharedHelpersGeometryTest {
    @Test
    fun toRectBoundsMapsRootBoundsToTheWindow() {
        val root = LayoutCoords(null, 100f, 200f, 500f, 500f)
        // The child offset is added to the root origin: 100+10=110 and 200+20=220, then the size
        // is added, giving 160 and 280.
        assertEquals(FloatRect(110f, 220f, 160f, 280f), LayoutCoords(root, 10f, 20f, 50f, 60f).toRectBounds())
        // Left is 100+480=580, but the right edge, 630 unclamped, is cut to the root right of
        // 100+500=600.
        assertEquals(FloatRect(580f, 200f, 600f, 210f), LayoutCoords(root, 480f, 0f, 50f, 10f).toRectBounds())
    }

    @Test
    fun collectSemanticNodes() {
        val root = LayoutCoords(null, 0f, 0f, 100f, 100f)
        val scroll = object : SuspendBody {
            override fun invoke(receiver: Any?, completion: Continuation<Any?>): Any? = Unit
        }
        // A null max gives a node with no scroll action. The skip key is added only when skip is
        // set, and otherwise an unrelated key 0 is added.
        fun node(max: Float?, vararg kids: SemanticsTreeNode, skip: Boolean = false, visible: Boolean = true, size: Float = 10f) = SemanticsTreeNode(
            SemanticsConfig(if (max == null) emptyMap() else mapOf(SemanticsActionKeys.scrollActionKey to scroll, SemanticsKeys.axisRangeKey to AxisRange { max }, (if (skip) SemanticsKeys.skipKey else 0) to 0)),
            LayoutCoords(root, 5f, 0f, size, size), visible, kids.toList()
        )
        val inner = node(1f)
        val outer = node(1f, inner)
        val nested = node(1f)
        // The hidden node, the skip node, the zero-sized node and the node whose range max is 0
        // must all be left out.
        val tree = node(null, outer, node(1f, visible = false), node(1f, skip = true), node(1f, size = 0f), node(null, nested), node(0f))
        val out = ArrayList<ScrollTarget>()
        collectSemanticNodes(tree, 0, out)
        // Children are visited from last to first, and each scrollable node comes before its
        // descendants. Depth counts scrollable ancestors, so nested gets 1 under a plain node
        // while inner gets 2.
        assertEquals(listOf(nested to 1, outer to 1, inner to 2), out.map { it.node to it.depth })
        // With the root at 0, the bounds run from 5 to 5+10=15.
        assertEquals(15, out[0].bounds.right)
    }

    @Test
    fun edgeValues() {
        val ime = edgeValuesNamed("ime")
        val bars = edgeValuesNamed("bars")
        // The union is built before the values change, so it must read the current edge values on
        // each access.
        val union = compressHorizontalBorders(ime, bars)
        ime.leftEdge().value = 3
        bars.leftEdge().value = 5
        bars.bottomEdge().value = 2
        // Each edge takes the larger of the two: left max(3,5)=5 and bottom max(0,2)=2.
        assertEquals(listOf(5, 0, 0, 2), listOf(union.leftEdge(), union.topEdge(), union.rightEdge(), union.bottomEdge()).map { it.value })
    }
}
