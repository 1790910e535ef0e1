/*
 * Checks how a vector spec becomes a tree of group and path nodes, and how the painter built from
 * it is remembered across calls. A SlotComposer holds the remembered slots, and its cursor is
 * rewound after each build so that the next build reads the same slots. The painter must be
 * rebuilt only when the revision or the screen density in the locals changes.
 */
package unnamed

import android.graphics.Path
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComposeHelpersVectorTest {
    private val data = listOf<Any>("M0,0")
    private val root = GroupSpec(children = listOf(
        PathNodeSpec(data, fillType = 1, fillAlpha = 0.5f, strokeWidth = 2f, trimEnd = 0.8f),
        GroupSpec(name = "g", rotation = 90f, scaleX = 2f, children = listOf(PathNodeSpec(data))),
    ))

    /**
     * Width 24 and height 12 are scaled by the density. Viewport width 30 is kept, and the NaN
     * viewport height is expected to come out as 24. The tint defaults to 16L, which the second
     * build shows gives no tint.
     */
    private fun spec(revision: Float = 0f, tint: Long = 16L) = VectorSpec("icon", 24f, 12f, 30f, Float.NaN, root, tint, 3, true, revision)
    /**
     * Packs two floats by their raw bits, the first in the high 32 bits, matching the packed size
     * values read below.
     */
    private fun pack(a: Float, b: Float) = (a.toRawBits().toLong() shl 32) or b.toRawBits().toLong()

    @Test
    fun specBecomesANodeTree() {
        val group = GroupNode()
        addGroupChildren(group, root)
        val path = group.children[0] as PathPainter
        // A fill type of 1 maps to EVEN_ODD, while the nested path, built with the default, gets
        // WINDING.
        assertEquals(Path.FillType.EVEN_ODD, path.renderPath.path.fillType)
        assertEquals(listOf(data, 0.5f, 2f, 0.8f), listOf(path.pathData, path.fillAlpha, path.strokeWidth, path.trimEnd))
        val child = group.children[1] as GroupNode
        // Only scaleX was given, so scaleY stays at 1.
        assertEquals(listOf<Any>("g", 90f, 2f, 1f), listOf(child.name, child.rotation, child.scaleX, child.scaleY))
        assertEquals(Path.FillType.WINDING, (child.children[0] as PathPainter).renderPath.path.fillType)
    }

    @Test
    fun painterIsBuiltFromSpecAndRememberedUntilRevisionOrDensityChanges() {
        val locals = HashMap<Any, Any?>(mapOf(Locals.density to ScreenDensity(2f)))
        val composer = SlotComposer(locals)
        // Rewinding the cursor makes the next build replay the same slots, which lets the
        // remembered painter be found again.
        fun build(revision: Float, tint: Long = 16L) = buildVectorPainter(spec(revision, tint), composer).also { composer.cursor = 0 }
        val first = build(0f, 0x11L shl 32)
        // At density 2 the 24 by 12 size becomes 48 by 24 pixels.
        assertEquals(pack(48f, 24f), (first.sizeState.getValue() as SizeValue).packed)
        assertEquals(pack(30f, 24f), (first.layer.viewportState!!.getValue() as SizeValue).packed)
        assertEquals(0x11L shl 32, (first.layer.tintState!!.getValue() as ColorSpec).color)
        assertEquals(listOf<Any>(true, "icon"), listOf(first.mirrorState.getValue(), first.layer.name))
        // The same revision hits the remembered slot and returns the very same painter, even
        // though the tint differs.
        assertSame(first, build(0f))
        val second = build(1f)
        assertNotSame(first, second)
        assertNull(second.layer.tintState!!.getValue())
        // Changing only the density must also rebuild the painter.
        locals[Locals.density] = ScreenDensity(3f)
        assertNotSame(second, build(1f))
    }
}
