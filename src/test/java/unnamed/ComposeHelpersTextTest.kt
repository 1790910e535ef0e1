/*
 * Checks the text and view helpers against small inputs whose results can be worked out by hand:
 * binary search, rounding, line bounds, regex matches, span lookup, selection slicing, saved-state
 * bundles and tagged ancestors. The tests run under Robolectric so that real spannable strings,
 * bundles and view trees can be built.
 */
package unnamed

import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import java.util.regex.Pattern
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ComposeHelpersTextTest {
    /**
     * Packs the selection into one Long, start in the high 32 bits and end in the low 32, so
     * sel("abcdef", 2, 4) passes (2 shl 32) or 4.
     */
    private fun sel(text: String, start: Int, end: Int) = TextSelection(TextBuffer(text), (start.toLong() shl 32) or end.toLong())

    @Test
    fun numbersAndLines() {
        assertEquals(2, binarySearchLong(5L, longArrayOf(1, 3, 5)))
        // A missing key gives minus the insertion point minus one: 4 would go at index 2, so the
        // result is -3.
        assertEquals(-3, binarySearchLong(4L, longArrayOf(1, 3, 5)))
        // Rounding goes toward positive infinity, so -2.9 gives -2, and NaN is expected to give 0
        // rather than fail.
        assertEquals(listOf(3, -2, 0), listOf(ceilToInt(2.1f), ceilToInt(-2.9f), ceilToInt(Float.NaN)))
        assertEquals(listOf(2, 5), listOf(indexOfLineEnd("ab\ncd", 1), indexOfLineEnd("ab\ncd", 4)))
        // From index 5 the nearest newline behind is at 2, so the line starts at 3. Index 2 is the
        // newline itself and maps to 0, as does a negative index.
        assertEquals(listOf(3, 0, 0), listOf(indexOfLineStart("ab\ncd", 5), indexOfLineStart("ab\ncd", 2), indexOfLineStart("ab", -1)))
        // The search starts at index 1, so the first "a" is skipped and the match found is the one
        // at 3.
        assertEquals(3, findMatchAt(Pattern.compile("a").matcher("abca"), 1, "abca")!!.matcher.start())
        assertNull(findMatchAt(Pattern.compile("x").matcher("abc"), 0, "abc"))
    }

    @Test
    fun hasSpanOfType() {
        val text = SpannableString("hello")
        assertFalse(hasSpanOfType(text, StyleSpan::class.java))
        text.setSpan(StyleSpan(1), 0, 2, 0)
        assertTrue(hasSpanOfType(text, StyleSpan::class.java))
        assertFalse(hasSpanOfType(SpannableString(""), StyleSpan::class.java))
    }

    @Test
    fun selectionText() {
        val s = sel("abcdef", 2, 4)
        // With the selection at 2..4, asking for 5 characters after or before is clamped to the
        // text end or start, giving "ef" and "ab". Asking for 1 before gives just "b".
        assertEquals(listOf("cd", "ef", "ab", "b"), listOf(getSelectedText(s), getTextAfterCursor(s, 5), getTextBeforeCursor(s, 5), getTextBeforeCursor(s, 1)).map { it.text })
        // A count of Int.MAX_VALUE must clamp to the text end instead of overflowing the end
        // index.
        assertEquals("ef", getTextAfterCursor(s, Int.MAX_VALUE).text)
    }

    @Test
    fun savedBundleAndMapLookup() {
        val saved = Bundle()
        val outer = Bundle().apply { putBundle("k", saved); putString("s", "x") }
        assertSame(saved, requireSavedBundle("k", outer))
        for (key in listOf("s", "missing")) {
            // A value of the wrong type and a missing key both fail, and the message must quote
            // the key.
            assertTrue(assertThrows(IllegalArgumentException::class.java) { requireSavedBundle(key, outer) }.message!!.contains("'$key'"))
        }
        val key = ValueKey("a")
        assertEquals(1, getOrNull(ValueMap(mapOf(key to 1)), key))
        assertNull(getOrNull(ValueMap(mapOf(key to 1)), ValueKey("b")))
    }

    @Test
    fun findTaggedAncestorTakesTheNearest() {
        val context = RuntimeEnvironment.getApplication()
        val (outer, inner) = List(2) { FrameLayout(context) }
        val leaf = View(context)
        outer.addView(inner)
        inner.addView(leaf)
        assertNull(findTaggedAncestor(leaf))
        val near = object : TaggedOwner {}
        // Both ancestors carry a tag, so the result shows the search stops at the nearest one.
        outer.setTag(R.id.root_layout, object : TaggedOwner {})
        inner.setTag(R.id.root_layout, near)
        assertSame(near, findTaggedAncestor(leaf))
        val detached = View(context)
        // A view with no real parent falls back to the parent stored under the view_parent tag and
        // continues the search from there.
        detached.setTag(R.id.view_parent, inner)
        assertSame(near, findTaggedAncestor(detached))
    }
}
