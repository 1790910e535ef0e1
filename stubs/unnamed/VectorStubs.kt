// Stand-ins for the UI toolkit's vector images: the image spec, its node tree and the painter that draws it.
package unnamed

import android.graphics.Path
import android.graphics.PathMeasure

class VectorSpec(
    val name: String,
    val defaultWidth: Float,
    val defaultHeight: Float,
    val viewportWidth: Float,
    val viewportHeight: Float,
    val root: GroupSpec,
    val tintColor: Long = 16L,
    val tintMode: Int = 5,
    val autoMirror: Boolean = false,
    val revision: Float = 0f,
)

class GroupSpec(
    val name: String = "",
    val rotation: Float = 0f,
    val pivotX: Float = 0f,
    val pivotY: Float = 0f,
    val scaleX: Float = 1f,
    val scaleY: Float = 1f,
    val translationX: Float = 0f,
    val translationY: Float = 0f,
    val clipPathData: List<Any> = emptyList(),
    val children: List<Any> = emptyList(),
)

class PathNodeSpec(
    val pathData: List<Any>,
    val fillType: Int = 0,
    val fill: Any? = null,
    val fillAlpha: Float = 1f,
    val stroke: Any? = null,
    val strokeAlpha: Float = 1f,
    val strokeWidth: Float = 0f,
    val strokeCap: Int = 0,
    val strokeJoin: Int = 0,
    val strokeMiter: Float = 4f,
    val trimStart: Float = 0f,
    val trimEnd: Float = 1f,
    val trimOffset: Float = 0f,
)

/** A node of the drawn tree; a change is reported to its listener. */
abstract class VectorNode {
    var invalidateListener: Callback? = null

    fun invalidate() {
        invalidateListener?.invoke()
    }
}

class GroupNode : VectorNode() {
    val children = ArrayList<VectorNode>()
    var name = ""
    var rotation = 0f
    var pivotX = 0f
    var pivotY = 0f
    var scaleX = 1f
    var scaleY = 1f
    var translationX = 0f
    var translationY = 0f
    var clipPathData: List<Any> = emptyList()
    var matrixDirty = true
    var clipDirty = true
    private val childListener = Callback { invalidate() }

    fun insertAt(index: Int, node: VectorNode) {
        children.add(index, node)
        node.invalidateListener = childListener
        invalidate()
    }
}

class PathPainter : VectorNode() {
    var pathData: List<Any> = emptyList()
    var fill: Any? = null
    var fillAlpha = 1f
    var stroke: Any? = null
    var strokeAlpha = 1f
    var strokeWidth = 0f
    var strokeCap = 0
    var strokeJoin = 0
    var strokeMiter = 4f
    var trimStart = 0f
    var trimEnd = 1f
    var trimOffset = 0f
    var pathDirty = true
    var strokeDirty = true
    var trimDirty = false
    lateinit var renderPath: RenderPath
    lateinit var basePath: RenderPath
    lateinit var pathMeasure: Lazy<Any?>
}

class RenderPath {
    val path = Path()
}

object PathFactory {
    fun create(): RenderPath = RenderPath()
}

object PathDefaults {
    val empty: List<Any> = emptyList()
}

typealias SyncMode = LazyThreadSafetyMode

object Lazies {
    fun create(mode: SyncMode, initializer: () -> Any?): Lazy<Any?> = lazy(mode, initializer)
}

/** Kind 16 makes a path's measurer. */
class ComposeStub(val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = PathMeasure()
}

class SizeValue(val packed: Long) {
    companion object {
        fun box(packed: Long) = SizeValue(packed)
    }
}

class ColorSpec(val color: Long, val blendMode: Int)

object DefaultValues {
    val initial: Any = 0
}

object Dispatch {
    val defaultPolicy: (Any?, Any?) -> Boolean = { a, b -> a == b }
}

class CanvasScope

class LayoutHolder {
    var size = 0L
    var config = 0
    var scope: CanvasScope? = null
}

class VectorLayer {
    lateinit var root: GroupNode
    var name = ""
    var dirty = true
    var drawCache: LayoutHolder? = null
    var invalidateCallback: Callback? = null
    var tintState: MutableState? = null
    var viewportState: MutableState? = null
    var previousSize = 0L
    var rootScaleX = 1f
    var rootScaleY = 1f
    var drawBlock: LayerNode? = null
}

/** Kind 0: the root's change listener, marking the layer dirty and calling its callback; any other kind draws it, leaving it clean. */
class LayerNode(val kind: Byte) : Callback {
    lateinit var layer: VectorLayer

    override fun invoke(): Any {
        if (kind.toInt() == 0) {
            layer.dirty = true
            layer.invalidateCallback?.invoke()
        } else {
            layer.dirty = false
        }
        return Unit
    }
}

/** Kind 5: a callback that does nothing. */
class CallbackStub(val kind: Byte) : Callback {
    override fun invoke(): Any = Unit
}

/** Kind 24: counts a redraw request in its painter's redraw state. */
class PainterCallback(val kind: Byte) : Callback {
    lateinit var painter: VectorIconPainter

    override fun invoke(): Any {
        painter.redrawState.value = (painter.redrawState.value as Int) + 1
        return Unit
    }
}

class VectorIconPainter {
    lateinit var sizeState: MutableState
    lateinit var mirrorState: MutableState
    lateinit var layer: VectorLayer
    lateinit var redrawState: LazyHolder
    var alpha = 1f
}
