// Stand-ins for Kotlin-library pieces under other names: int ranges, unsigned numbers, radix and arity checks, durations (as whole nanoseconds), the map builder.
package unnamed

import kotlin.jvm.internal.TypeIntrinsics
import kotlin.time.Duration.Companion.nanoseconds

/**
 * Data-class equality compares all three fields, so empty ranges such as (1, 0, 1) and (5, 2, 1)
 * differ, unlike Kotlin's IntRange, where every empty range equals every other.
 */
data class ClosedIntRange(val first: Int, val last: Int, val step: Int) {
    companion object {
        @JvmField
        val EMPTY = ClosedIntRange(1, 0, 1)
    }
}

typealias SteppedIntRange = ClosedIntRange

data class UnsignedIntBox(val data: Int)

data class UnsignedLongBox(val data: Long)

object RadixChecks {
    fun checkRadix(radix: Int): Int {
        require(radix in Character.MIN_RADIX..Character.MAX_RADIX) { "radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}" }
        return radix
    }
}

object TypeChecks {
    fun checkArity(arity: Int, function: Any?) {
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity)
    }
}

object CollectionHelpers {
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

typealias DurationUnitKind = kotlin.time.DurationUnit

object DurationMath {
    fun plus(a: Long, b: Long): Long = (a.nanoseconds + b.nanoseconds).inWholeNanoseconds

    fun toWholeMillis(duration: Long): Long = duration.nanoseconds.inWholeMilliseconds
}

/** Collects a map, then freezes it read-only. */
class MapAssembler private constructor(private val map: LinkedHashMap<String, Any?>) : Map<String, Any?> by map {
    constructor(capacity: Int) : this(LinkedHashMap(capacity))

    var isReadOnly = false
    val length: Int get() = map.size

    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    fun put(key: String, value: Any?) {
        checkIsMutable()
        map[key] = value
    }

    companion object {
        @JvmField
        val EMPTY = MapAssembler(0).apply { isReadOnly = true }
    }
}

class EmptyMapValue private constructor() {
    companion object {
        @JvmField
        val INSTANCE: Map<String, Any?> = emptyMap()
    }
}
