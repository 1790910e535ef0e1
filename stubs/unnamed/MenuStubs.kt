// Stand-ins for the UI toolkit's context menu: the builder scope, items and separators, providers found among a node's ancestors, launching in a scope.
package unnamed

import java.util.concurrent.Executor

typealias OneArgFunction = (Any?) -> Any?

/** A growable list exposing its backing array. */
class ItemList {
    var elements: Array<Any?> = arrayOfNulls(16)
        private set
    var size = 0
        private set
    var listView: ItemListView? = null

    fun add(element: Any?) {
        if (size == elements.size) elements = elements.copyOf(size * 2)
        elements[size++] = element
    }

    fun isEmpty(): Boolean = size == 0

    fun removeAt(index: Int): Any? {
        val removed = elements[index]
        elements.copyInto(elements, index, index + 1, size)
        elements[--size] = null
        return removed
    }
}

class ItemListView(val kind: Byte, private val list: ItemList) : AbstractList<Any?>() {
    override val size: Int get() = list.size

    override fun get(index: Int): Any? {
        if (index !in 0 until size) throw IndexOutOfBoundsException("index: $index, size: $size")
        return list.elements[index]
    }
}

class ContextMenuScope {
    val items = ItemList()
    val filters = ItemList()
}

class ContextMenuData(val components: List<Any?>)

interface MenuEntry

class MenuSeparator private constructor() : MenuEntry {
    companion object {
        @JvmField
        val INSTANCE = MenuSeparator()
    }
}

class MenuItem(val key: Any, val label: String, val iconId: Int, val action: Callback) : MenuEntry

class MenuItemSpec(val key: Any, val labelRes: Int, val iconId: Int)

class MenuState {
    var open = true
        private set

    fun close() {
        open = false
    }
}

/** Kind 13: runs the click, then closes the menu's [state] if there is one. */
class MenuItemAction(val kind: Byte, private val onClick: Callback, private val state: MenuState?) : Callback {
    override fun invoke(): Any? {
        onClick.invoke()
        state?.close()
        return Unit
    }
}

class TaskScope(val executor: Executor)

/** Kind 1: launches [block] in [scope], handing it the scope. */
class LaunchAction(val kind: Byte, private val scope: TaskScope, private val block: OneArgFunction) : Callback {
    override fun invoke(): Any? {
        scope.executor.execute { block(scope) }
        return Unit
    }
}

/** A node of the UI tree; [provideItems] adds its context menu entries to a scope. */
class NodeHandle(val parent: NodeHandle?, val traverseKey: Any?, val provideItems: ((ContextMenuScope) -> Unit)?)

object ContextMenuProviderKey {
    val key = Any()
}

object TreeHelpers {
    /** Visits [node]'s ancestors under [key], nearest first, while [visitor] returns true. */
    fun traverseAncestors(node: NodeHandle, key: Any, visitor: OneArgFunction) {
        var ancestor = node.parent
        while (ancestor != null) {
            if (ancestor.traverseKey == key && visitor(ancestor) == false) return
            ancestor = ancestor.parent
        }
    }
}

/** Kind 10: lets a node add its entries to the scope; kind 11: hands each node to a provider and goes on. */
class ScopeVisitor(val kind: Byte, private val target: Any) : OneArgFunction {
    override fun invoke(node: Any?): Any? = when (kind.toInt()) {
        10 -> (node as NodeHandle).provideItems?.invoke(target as ContextMenuScope)
        else -> {
            @Suppress("UNCHECKED_CAST")
            (target as OneArgFunction).invoke(node)
            true
        }
    }
}
