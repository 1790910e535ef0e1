/*
 * Carries a sidebar entry's display data, and moves an entry's transfer position and ref through
 * one string: encode writes index, colon, ref, and decode splits at the first colon.
 */
package unnamed

import android.graphics.Bitmap

/** One sidebar entry as the screen shows it; [target] says which entry of the sidebar it is. */
open class ActionDescriptor(
    val target: Any,
    val label: String,
    val packageName: String,
    val icon: Bitmap,
    val badge: Bitmap?
)

/** An entry's ref together with its position in the transfer, as it travels in the "target" string. */
data class IndexedTarget(val index: Int, val ref: String)

object TargetCodec {
    fun encode(target: IndexedTarget): String = "${target.index}:${target.ref}"

    /**
     * For example "2:a:b" decodes to index 2 and ref "a:b"; a non-numeric prefix gives null.
     */
    fun decode(text: String): Any? =
        text.substringBefore(':').toIntOrNull()?.let { IndexedTarget(it, text.substringAfter(':')) }
}
