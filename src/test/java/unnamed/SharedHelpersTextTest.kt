/*
 * Checks text style helpers: merging two span styles, resolving sp and em sizes to pixels, and
 * setting color, size and locale spans on a SpannableString. Sizes are packed by TextUnits, and a
 * 0L size or a 16L color counts as unset, so they add nothing.
 */
package unnamed

import android.os.LocaleList
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import java.util.Locale
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedHelpersTextTest {
    private fun sp(v: Float) = TextUnits.pack(TextUnitTypes.SP, v)
    private fun em(v: Float) = TextUnits.pack(TextUnitTypes.EM, v)

    @Test
    fun mergeAndSizes() {
        // The merge keeps a's size and weight where b leaves them unset, while b's color and font
        // family win.
        val a = SpanStyleSpec(TextForeground(1L shl 32, null, 1f), fontSize = sp(10f), fontWeight = 400)
        val b = SpanStyleSpec(TextForeground(2L shl 32, null, 1f), fontFamily = "serif")
        val m = a.mergeTextStyles(b)!!
        assertEquals(listOf(2L shl 32, sp(10f), 400, "serif"), listOf(m.foreground.color(), m.fontSize, m.fontWeight, m.fontFamily))
        // A null on either side returns the other style instance unchanged.
        assertSame(b, null.mergeTextStyles(b))
        assertSame(a, a.mergeTextStyles(null))
        // sp 10 × 2 × 1 = 20, and doubling the second factor gives 40. em 1.5 is relative to the
        // 20 base, giving 30.
        val sizes = listOf(resolveTextSize(sp(10f), 30f, DensityScale(2f, 1f)), resolveTextSize(sp(10f), 30f, DensityScale(2f, 2f)), resolveTextSize(em(1.5f), 20f, DensityScale(2f, 1f)))
        assertArrayEquals(floatArrayOf(20f, 40f, 30f), sizes.toFloatArray(), 1e-4f)
        // An unset size gives NaN, not 0.
        assertTrue(resolveTextSize(0L, 20f, DensityScale(2f, 1f)).isNaN())
    }

    @Test
    fun spansAreSetOnTheText() {
        val text = SpannableString("hello")
        applyForegroundColor(text, 0xff00ff00L shl 32, 0, 2)
        // This color is expected to add no span, which is why a single span is found.
        applyForegroundColor(text, 16L, 0, 5)
        // sp 10 × 2 × 1.5 = 30 pixels, set as an absolute size.
        applyTextSize(text, sp(10f), DensityScale(2f, 1.5f), 0, 1)
        applyTextSize(text, em(2f), DensityScale(2f, 1f), 1, 2)
        // The unset size adds no span at all.
        applyTextSize(text, 0L, DensityScale(2f, 1f), 2, 3)
        applyLocales(text, TextLocaleList(listOf(TextLocale(Locale.FRENCH), TextLocale(Locale.GERMAN))), 0, 5)
        // Null locales add no span, leaving only the French and German one.
        applyLocales(text, null, 0, 5)
        // The ARGB color comes from the high 32 bits of the packed value.
        assertEquals(0xff00ff00.toInt(), text.getSpans(0, 5, ForegroundColorSpan::class.java).single().foregroundColor)
        assertEquals(30, text.getSpans(0, 5, AbsoluteSizeSpan::class.java).single().size)
        assertEquals(2f, text.getSpans(0, 5, RelativeSizeSpan::class.java).single().sizeChange, 0f)
        assertEquals(LocaleList(Locale.FRENCH, Locale.GERMAN), text.getSpans(0, 5, LocaleSpan::class.java).single().locales)
    }
}
