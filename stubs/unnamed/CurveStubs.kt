// Stand-ins for the colour library's key-colour search (hue, requested chroma, chroma cache) and the pointer "changed to up" check.
package unnamed

import com.materialkolor.hct.Hct

typealias CurvePoint = Hct

/** The search's curve: the greatest chroma the hue [base] reaches at each tone 0..100, cached per tone. */
class CurveParams {
    var hue = 0.0
    var chroma = 0.0
    lateinit var cache: HashMap<Int, Double>

    fun valueAt(tone: Int): Double = cache.getOrPut(tone) { Hct.from(hue, 200.0, tone.toDouble()).chroma }
}

class CurveSolution(val hue: Double, val chroma: Double, val point: CurvePoint?)

object ResultChecks {
    fun isSatisfied(item: ResultItem): Boolean = item.previousPressed && !item.pressed

    fun solutionAt(hue: Double, chroma: Double, tone: Int): CurvePoint = Hct.from(hue, chroma, tone.toDouble())
}
