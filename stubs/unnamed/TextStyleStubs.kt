// Stand-ins for the UI toolkit's text styling: span styles and their merge, text units (type in bits 32-39, value's float bits low), density, locale lists.
package unnamed

import java.util.Locale

object TextUnitTypes {
    const val SP = 4294967296L
    const val EM = 8589934592L

    fun sameType(a: Long, b: Long): Boolean = a == b
}

object TextUnits {
    fun pack(type: Long, value: Float): Long = type or (value.toRawBits().toLong() and 0xffffffffL)

    fun typeOf(unit: Long): Long = unit and 0xff00000000L

    fun valueOf(unit: Long): Float = Float.fromBits(unit.toInt())
}

class DensityScale(private val density: Float, private val fontScale: Float) {
    fun fontScale(): Float = fontScale

    fun spToPx(sp: Long): Float = TextUnits.valueOf(sp) * fontScale * density

    fun pxToSp(px: Float): Long = TextUnits.pack(TextUnitTypes.SP, px / (fontScale * density))
}

class TextLocale(val platformLocale: Locale)

class TextLocaleList(val items: List<TextLocale>) : Collection<TextLocale> by items

/** A colour (16L: unspecified) or a brush drawn with an alpha. */
class TextForeground(private val color: Long, private val brush: Any?, private val alpha: Float) {
    fun color(): Long = color

    fun brush(): Any? = brush

    fun alpha(): Float = alpha
}

/** Text units of type 0 and colours 16L are unspecified; null attributes are unset. */
data class SpanStyleSpec(
    val foreground: TextForeground = TextForeground(16L, null, Float.NaN),
    val fontSize: Long = 0L,
    val fontWeight: Any? = null,
    val fontStyle: Any? = null,
    val fontSynthesis: Any? = null,
    val fontFamily: Any? = null,
    val fontFeatureSettings: String? = null,
    val letterSpacing: Long = 0L,
    val baselineShift: Any? = null,
    val geometricTransform: Any? = null,
    val localeList: TextLocaleList? = null,
    val background: Long = 16L,
    val decoration: Any? = null,
    val shadow: Any? = null,
    val platformStyle: Any? = null
)

object SpanStyleMerger {
    /** [a] with every attribute given here that is specified in place of its own. */
    fun fastMerge(
        a: SpanStyleSpec, color: Long, brush: Any?, alpha: Float, fontSize: Long, fontWeight: Any?, fontStyle: Any?,
        fontSynthesis: Any?, fontFamily: Any?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?,
        geometricTransform: Any?, localeList: TextLocaleList?, background: Long, decoration: Any?, shadow: Any?,
        platformStyle: Any?
    ): SpanStyleSpec = SpanStyleSpec(
        if (color != 16L || brush != null) TextForeground(color, brush, alpha) else a.foreground,
        if (TextUnits.typeOf(fontSize) != 0L) fontSize else a.fontSize,
        fontWeight ?: a.fontWeight,
        fontStyle ?: a.fontStyle,
        fontSynthesis ?: a.fontSynthesis,
        fontFamily ?: a.fontFamily,
        fontFeatureSettings ?: a.fontFeatureSettings,
        if (TextUnits.typeOf(letterSpacing) != 0L) letterSpacing else a.letterSpacing,
        baselineShift ?: a.baselineShift,
        geometricTransform ?: a.geometricTransform,
        localeList ?: a.localeList,
        if (background != 16L) background else a.background,
        decoration ?: a.decoration,
        shadow ?: a.shadow,
        platformStyle ?: a.platformStyle
    )
}
