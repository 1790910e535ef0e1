// Stand-in for the UI and coroutine runtimes' shared helpers: bounds in root, durations, the delay of a context.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlin.time.toDuration

object CoreHelpers {
    /** [coords]' bounds in its root's coordinates, clipped by every ancestor's bounds when [clip]. */
    fun boundsInRoot(coords: LayoutCoords, clip: Boolean): FloatRect {
        var left = 0f
        var top = 0f
        var right = coords.width
        var bottom = coords.height
        var node = coords
        while (true) {
            val parent = node.parent ?: break
            // Only offsets are added here, while the toolkit's bounds in root also map through
            // each layer's scale, rotation and other transforms.
            left += node.x
            top += node.y
            right += node.x
            bottom += node.y
            if (clip) {
                left = max(left, 0f)
                top = max(top, 0f)
                right = min(right, parent.width)
                bottom = min(bottom, parent.height)
            }
            node = parent
        }
        return FloatRect(left, top, right, bottom)
    }

    fun durationOf(value: Long, unit: DurationUnitKind): Long = value.toDuration(unit).inWholeNanoseconds

    fun delayOf(context: CoroutineContext): TimeoutDelay = context[TimeoutDelay] ?: TimeoutDelay.DEFAULT
}
