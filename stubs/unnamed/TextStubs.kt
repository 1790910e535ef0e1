// Stand-ins for the text toolkit's pieces: a text with a packed selection range, string concatenation, a regex match.
package unnamed

import java.util.regex.Matcher

class TextBuffer(val text: String) {
    fun subSequence(start: Int, end: Int): TextBuffer = TextBuffer(text.substring(start, end))
}

/** [selection] packs the range's start in the high 32 bits and its end in the low 32 bits. */
class TextSelection(val text: TextBuffer, val selection: Long)

object RangeBits {
    fun start(packed: Long): Int = (packed shr 32).toInt()
    fun end(packed: Long): Int = (packed and 0xFFFFFFFFL).toInt()
}

object TextUtil {
    fun concat(vararg parts: String): String = parts.joinToString("")
}

class MatcherMatch {
    lateinit var matcher: Matcher
    lateinit var input: String
}
