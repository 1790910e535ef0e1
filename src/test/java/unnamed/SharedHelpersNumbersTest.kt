/*
 * Checks numeric helpers at their boundaries: ranges and steps, clamping of Double, Float, Int and
 * Long values, unsigned parsing that rejects overflow and signs, float packing, triangle area,
 * punctuation tests, and completing a Completable with defaults.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class SharedHelpersNumbersTest {
    @Test
    fun rangesAndBounds() {
        // Both ranges map to a step of size 2, and the step turns negative when counting down from
        // 9 to 1.
        assertEquals(listOf(SteppedIntRange(1, 9, 2), SteppedIntRange(9, 1, -2)), listOf(ClosedIntRange(1, 9, 3), ClosedIntRange(9, 1, 0)).map { it.toSteppedRange() })
        assertEquals(ClosedIntRange(2, 4, 1), untilRange(2, 5))
        // An end of Int.MIN_VALUE has no previous value to close on, so the empty range is
        // returned.
        assertSame(ClosedIntRange.EMPTY, untilRange(0, Int.MIN_VALUE))
        assertEquals(2.0, 5.0.coerceInDouble(0.0, 2.0), 0.0)
        // NaN passes through unclamped instead of being pushed into the range.
        assertTrue(Double.NaN.coerceInDouble(0.0, 1.0).isNaN())
        assertEquals(0f, (-1f).coerceInFloat(0f, 1f), 0f)
        assertEquals(3, 3.coerceInInt(3, 3))
        // A lower bound above the upper bound is rejected.
        assertThrows(IllegalArgumentException::class.java) { 1.coerceInInt(2, 1) }
        // Values are clamped to plus or minus 4611686018427387903, which is 2^62 - 1, and small
        // values pass through.
        assertEquals(listOf(4611686018427387903L, -4611686018427387903L, 7L), listOf(Long.MAX_VALUE, Long.MIN_VALUE, 7L).map { it.clampToSafeLong() })
    }

    @Test
    fun parseUnsigned() {
        // 4294967295 fills all 32 bits and is held as -1. A leading plus sign is accepted.
        assertEquals(listOf(UnsignedIntBox(-1), UnsignedIntBox(12)), listOf(parseUInt("4294967295"), parseUInt("+12")))
        // One past the maximum, a minus sign, a bare plus sign, empty input and a trailing letter
        // all give null.
        listOf("4294967296", "-1", "+", "", "1a").forEach { assertNull(it, parseUInt(it)) }
        assertEquals(UnsignedLongBox(-1L), parseULong("18446744073709551615"))
        listOf("18446744073709551616", "-1", "+").forEach { assertNull(it, parseULong(it)) }
    }

    @Test
    fun smallValues() {
        // The first float's bits (1f = 0x3f800000) go high and the second's (-1f = 0xbf800000) go
        // low.
        assertEquals(0x3f800000bf800000L, packFloatPair(1f, -1f))
        // The points (0,0), (4,0) and (0,3) give 4*3/2 = 6 in either order, and a seventh value is
        // ignored. Fewer than six values give 0.
        assertEquals(listOf(6f, 6f, 0f), listOf(floatArrayOf(0f, 0f, 4f, 0f, 0f, 3f), floatArrayOf(0f, 0f, 0f, 3f, 4f, 0f, 9f), floatArrayOf(1f, 2f)).map(::triangleArea))
        assertTrue(5L.areLongsEqual(5L) && !5L.areLongsEqual(6L))
        assertEquals(VectorValue(1f, 2f), newVector(1f, 2f))
        assertTrue("_-()«»!".all { isPunctuation(it.code) } && "a +".none { isPunctuation(it.code) })
        val target = Completable()
        callWithDefaults(target)
        assertTrue(target.isCompleted && target.value == null && !target.cancelled)
    }
}
