// Stand-ins for the UI toolkit's window inset edges (named, or the union of others: each side the largest) and two-value animation vectors.
package unnamed

/** Kind 1: named by [source], a String; kind 0: the union of [source], an array of EdgeValues. */
class EdgeValues(
    val kind: Byte,
    val source: Any,
    private val left: EdgeValue,
    private val top: EdgeValue,
    private val right: EdgeValue,
    private val bottom: EdgeValue
) {
    fun leftEdge(): EdgeValue = left

    fun topEdge(): EdgeValue = top

    fun rightEdge(): EdgeValue = right

    fun bottomEdge(): EdgeValue = bottom
}

/** One side (kind 1: left or right, 0: top or bottom); its value comes from [union] when there is one. */
class EdgeValue(val union: EdgeUnion?, val kind: Byte) {
    var value: Int = 0
        get() = union?.value() ?: field
}

abstract class EdgeUnion(val kind: Byte, val edges: Array<EdgeValue>) {
    fun value(): Int = edges.maxOfOrNull { it.value } ?: 0
}

/** Kind 1: left edges, 0: right edges. */
class HorizontalEdgeUnion(kind: Byte, edges: Array<EdgeValue>) : EdgeUnion(kind, edges)

/** Kind 1: top edges, 0: bottom edges. */
class VerticalEdgeUnion(kind: Byte, edges: Array<EdgeValue>) : EdgeUnion(kind, edges)

data class VectorValue(val v1: Float, val v2: Float)
