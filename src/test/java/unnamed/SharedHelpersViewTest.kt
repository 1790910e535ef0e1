/*
 * Checks view-side helpers for context menus, saved-state bundles and parent lookup. Menu items
 * are added only when enabled, and their actions close the menu state or receive the task scope.
 * createFilteredSet gathers items from menu providers up the node chain, then filters and tidies
 * separators. Bundles merge into a read-only map or shared empty values, and views find a parent
 * from the tree or a tag.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharedHelpersViewTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The label comes from the platform "OK" string, and 7 is the icon id expected back.
     */
    private fun spec(key: String) = MenuItemSpec(key, android.R.string.ok, 7)
    private fun bundle(key: String) = Bundle().apply { putInt(key, 1) }

    @Test
    fun menuItemsOnlyWhenEnabled() {
        val scope = ContextMenuScope()
        val state = MenuState()
        // The task scope runs each task at once, so the launched action finishes before the
        // assertions.
        val tasks = TaskScope { it.run() }
        var got: Any? = null
        addMenuItem(scope, context, spec("copy"), true, state) { 1 }
        // A disabled item is not added, which is why only copy and share come back.
        addMenuItem(scope, context, spec("cut"), false, null) { 2 }
        addLaunchingMenuItem(scope, tasks, context, spec("share"), true) { got = it }
        val (copy, share) = scope.items.elements.filterIsInstance<MenuItem>()
        assertEquals(listOf("copy", "OK", 7, "share"), listOf(copy.key, copy.label, copy.iconId, share.key))
        copy.action.invoke()
        share.action.invoke()
        // Running copy's action closes the menu state passed in.
        assertFalse(state.open)
        // The launching item hands its action the task scope.
        assertSame(tasks, got)
    }

    @Test
    fun createFilteredSetDropsSurplusSeparatorsAndRejectedItems() {
        val sep = MenuSeparator.INSTANCE
        val (a, b, c, d) = listOf("a", "b", "c", "d").map { MenuItem(it, it, 0) { null } }
        // Only nodes with the provider key contribute. The node keyed "other" is skipped even
        // though it adds a.
        val outer = NodeHandle(null, ContextMenuProviderKey.key) { listOf(d, sep).forEach(it.items::add) }
        val inner = NodeHandle(NodeHandle(outer, "other") { it.items.add(a) }, ContextMenuProviderKey.key) { scope ->
            listOf(c, sep, a, sep, sep, b, sep, c, sep).forEach(scope.items::add)
            // The filter drops c wherever it appears among the inner items.
            scope.filters.add { e: Any? -> e !== c }
        }
        // The nearest provider comes first. After c is filtered out, leading, repeated and
        // trailing separators collapse, so inner's items and outer's d meet through one separator.
        assertEquals(listOf(a, sep, b, sep, d), createFilteredSet(NodeHandle(inner, null, null)).components)
    }

    @Test
    fun fromBundles() {
        val values = fromBundles(bundle("a"), bundle("b")).values
        assertEquals(mapOf("a" to 1), values)
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        assertThrows(UnsupportedOperationException::class.java) { (values as java.util.Map<String, Any?>).put("c", 3) }
        assertEquals(mapOf("b" to 1), fromBundles(null, bundle("b")).values)
        // An empty bundle and a missing one give the shared EMPTY value, and two missing bundles
        // give a different shared empty instance.
        assertSame(MapAssembler.EMPTY, fromBundles(Bundle(), null).values)
        assertSame(EmptyMapValue.INSTANCE, fromBundles(null, null).values)
    }

    @Test
    fun findViewParent() {
        val frame = FrameLayout(context)
        val loose = View(context)
        assertSame(frame, View(context).also(frame::addView).findViewParent())
        assertNull(loose.findViewParent())
        // With no real parent, the view_parent tag supplies one.
        loose.setTag(R.id.view_parent, frame)
        assertSame(frame, loose.findViewParent())
    }
}
