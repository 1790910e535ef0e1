// Stand-ins for the serialization runtime's descriptors, their kinds and the JSON write modes.
package unnamed

class SchemaNode(private val nodeKind: Any, private val wrapper: Boolean = false, private vararg val children: SchemaNode) {
    fun kind(): Any = nodeKind
    fun isWrapper(): Boolean = wrapper
    fun child(index: Int): SchemaNode = children[index]
}

class SchemaLoader(val context: SchemaContext)

enum class SchemaKind { OBJ, LIST, MAP, POLY_OBJ }

class OpaqueKind private constructor() {
    companion object {
        val instance = OpaqueKind()
    }
}

class KeyKind private constructor() {
    companion object {
        val instance = KeyKind()
    }
}

open class PolyKind

open class ValueKind

object CollectionKinds {
    val list = Any()
    val map = Any()
}

object SchemaErrors {
    /**
     * The serialization runtime throws a JSON encoding exception here; this stub throws a plain
     * IllegalArgumentException.
     */
    fun invalidKeyKind(key: SchemaNode): IllegalArgumentException =
        IllegalArgumentException("A map key must have a value or key kind, not ${key.kind()}")
}
