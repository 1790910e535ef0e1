// Stand-ins for the UI runtime's state pieces: state holders, the remember-slot composer, composition locals, keyed maps.
package unnamed

/** Where a state holder's or an effect's work runs; [start] launches the effect. */
fun interface ScopeContext {
    fun start()
}

class StateBox {
    var scope: ScopeContext? = null
    var owner: StateOwner? = null
    var observers: ObserverSet? = null
    var firstFlag: MutableState? = null
    var secondFlag: MutableState? = null
    var thirdFlag: MutableState? = null
}

class StateOwner {
    var box: StateBox? = null
}

class ObserverSet : LinkedHashSet<Any>()

object DescriptorKind {
    fun stateOf(value: Any?): MutableState = MutableState.createState(value)
}

interface ItemBinder

class ItemTarget {
    var binder: ItemBinder? = null
}

object ValueNone {
    val empty = Any()
}

/** Slots read in order from [cursor]; set cursor to 0 to compose again. An unwritten slot holds ValueNone.empty. */
class SlotComposer(private val locals: Map<Any, Any?>) {
    val slots = ArrayList<Any?>()
    var cursor = 0

    private fun next(): Any? {
        if (cursor == slots.size) slots.add(ValueNone.empty)
        return slots[cursor++]
    }

    fun changed(value: Any?): Boolean {
        val old = next()
        slots[cursor - 1] = value
        return old != value
    }

    fun changedRef(value: Any?): Boolean {
        val old = next()
        slots[cursor - 1] = value
        return old !== value
    }

    fun changedBits(value: Long): Boolean = changed(value)

    fun rememberedValue(): Any? = next()

    fun updateRememberedValue(value: Any?) {
        slots[cursor - 1] = value
    }

    fun consume(key: Any): Any? = locals[key]
}

object Locals {
    val density = Any()
}

class ScreenDensity(private val density: Float) {
    fun scale(): Float = density
    fun toPixels(dp: Float): Float = dp * density
}

class RangeBounds(val start: Int, val end: Int)

data class RangeKey(private val range: RangeBounds?) {
    fun hasRange(): Boolean = range != null
    fun bounds(): RangeBounds = range!!
}

/** Gives the value a key's range maps to, or null. */
fun interface RangeOwner {
    fun valueFor(key: RangeKey): RangeValue?
}

class RangeState {
    lateinit var key: RangeKey
    lateinit var owner: RangeOwner
    lateinit var value: MutableState
}

/** The effect that fills its state with the owner's value for its key. */
class RangeObserver(val kind: Byte) : ScopeContext {
    lateinit var key: RangeKey
    lateinit var state: RangeState

    override fun start() {
        state.value.setValue(state.owner.valueFor(key))
    }
}

fun interface RangeMapper {
    fun map(value: Any?): Any?
}

fun interface RangeTarget {
    fun update(start: Any?, end: Any?, spec: LayerSpec)
}

class RangeValue(val target: RangeTarget, val positionMapper: RangeMapper, val specMapper: RangeMapper)

class LayerSpec

class ValueKey(val name: String)

class ValueMap(entries: Map<ValueKey, Any?>) {
    val store = Store(entries)

    class Store(private val entries: Map<ValueKey, Any?>) {
        fun lookup(key: ValueKey): Any? = entries[key]
    }
}
