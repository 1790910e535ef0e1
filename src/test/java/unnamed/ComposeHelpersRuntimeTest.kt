/*
 * Calls small runtime helpers directly with hand-built inputs. The helpers cover awaiting a result
 * from event batches, classifying schema nodes, the palette key-colour search, starting and
 * resuming coroutines, state holders and list binding, and remembering range state in a
 * SlotComposer. body wraps a lambda as a SuspendBody, so a step can return a value or
 * COROUTINE_SUSPENDED, or throw.
 */
package unnamed

import com.materialkolor.palettes.TonalPalette
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.coroutines.startCoroutine
import org.junit.Assert.*
import org.junit.Test

class ComposeHelpersRuntimeTest {
    private fun body(run: (Any?, Continuation<Any?>) -> Any?) = object : SuspendBody {
        override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? = run(p1, p2)
    }

    @Test
    fun awaitFirstResultTakesTheFirstWantedBatchThatPasses() {
        val up = ResultItem(true, false)
        val batches = ArrayDeque(listOf(EventBatch(listOf(up), 1), EventBatch(listOf(up, ResultItem(true, true)), 2), EventBatch(listOf(up), 64)))
        val action = object : SuspendAction {
            override suspend fun awaitEvent(pass: EventPass): Any? = batches.removeFirst()
        }
        var out: Result<Any?>? = null
        // startCoroutine runs the block on this thread up to its first suspension. awaitEvent
        // never suspends here, so out is set before the asserts.
        suspend { awaitFirstResult(action) }.startCoroutine(Continuation(EmptyCoroutineContext) { out = it })
        // The up item comes back, yet all three batches are consumed, so the helper does not
        // return at the first batch that holds up.
        assertSame(up, out!!.getOrThrow())
        assertTrue(batches.isEmpty())
    }

    @Test
    fun schemaTypes() {
        val loader = SchemaLoader(SchemaContext(29.toByte()))
        val value = SchemaNode(ValueKind())
        // map wraps the given key in a map node, so the cases below differ only in their key.
        fun map(key: SchemaNode) = classifySchemaType(loader, SchemaNode(CollectionKinds.map, false, key))
        assertEquals(SchemaKind.POLY_OBJ, classifySchemaType(loader, SchemaNode(PolyKind())))
        assertEquals(SchemaKind.LIST, classifySchemaType(loader, SchemaNode(CollectionKinds.list, false, value)))
        assertEquals(SchemaKind.OBJ, classifySchemaType(loader, SchemaNode(Any())))
        assertEquals(SchemaKind.MAP, map(SchemaNode(Any(), true, value)))
        assertEquals(SchemaKind.MAP, map(SchemaNode(KeyKind.instance)))
        // A nullable OpaqueKind key that has a value is rejected rather than classified.
        assertThrows(IllegalArgumentException::class.java) { map(SchemaNode(OpaqueKind.instance, true, value)) }
    }

    @Test
    fun curveIntersectionIsThePalettesKeyColor() {
        for ((hue, chroma) in listOf(270.0 to 36.0, 100.0 to 150.0)) {
            // For each hue and chroma, including a high chroma of 150, the result must match the
            // library palette's key colour exactly.
            assertEquals(TonalPalette.fromHueAndChroma(hue, chroma).keyColor, findCurveIntersection(hue, chroma).point)
        }
    }

    @Test
    fun coroutineBlocks() {
        // The result stays null until the continuation is resumed. The body returns its first
        // argument, which turns out to be the holder itself.
        val holder = createDeferredHolder(body { r, _ -> r })
        assertNull(holder.result)
        holder.continuation.resume(Unit)
        assertSame(holder, holder.result!!.getOrThrow())

        val job = ScopedJob()
        // A body that returns at once hands its value, 5, straight back to the caller.
        assertEquals(5, startCoroutineBlock(job, job, wrapTask(body { _, _ -> 5 })))
        var later: Continuation<Any?>? = null
        // When the body suspends, the caller gets COROUTINE_SUSPENDED, and the later resume value
        // of 7 ends up in job.state.
        assertSame(COROUTINE_SUSPENDED, startCoroutineBlock(job, job, body { _, c -> later = c; COROUTINE_SUSPENDED }))
        later!!.resume(7)
        assertEquals(7, job.state)
        // A synchronous throw reaches the caller. With pendingChildren at 1, the same failure
        // comes back as a suspension instead.
        val failing = body { _, _ -> throw IllegalStateException("boom") }
        assertEquals("boom", assertThrows(IllegalStateException::class.java) { startCoroutineBlock(job, job, failing) }.message)
        job.pendingChildren = 1
        assertSame(COROUTINE_SUSPENDED, startCoroutineBlock(job, job, failing))
    }

    @Test
    fun stateHolderAndListBinding() {
        val box = createStateHolder {}
        // The holder and its owner point at each other, and all three flags start false.
        assertSame(box, box.owner!!.box)
        assertEquals(listOf(false, false, false), listOf(box.firstFlag, box.secondFlag, box.thirdFlag).map { it!!.getValue() })
        val (first, second) = List(2) { ItemTarget() }
        // group 0 holds slot 0, group 1 has no slot, group 2 holds slot 1
        val binder = object : ItemBinder {}
        bindListEntries(TextLayoutState(intArrayOf(0, 1, 1), arrayOf(first, second)), listOf(ItemRecord(1), ItemRecord(0)), binder)
        assertSame(binder, first.binder)
        assertNull(second.binder)
    }

    @Test
    fun rememberRangeStateKeepsOneStatePerKey() {
        val updates = ArrayList<List<Any?>>()
        val spec = LayerSpec()
        val value = RangeValue({ s, e, l -> updates.add(listOf(s, e, l)) }, { (it as Int) * 10 }, { spec })
        val composer = SlotComposer(emptyMap())
        // Resetting cursor to 0 after each call makes the next call start from the first slot
        // again.
        fun remember(key: RangeKey) = rememberRangeState(key, { value }, "n", composer).also { composer.cursor = 0 }
        val key = RangeKey(RangeBounds(1, 2))
        val state = remember(key)
        // The first call maps start 1 and end 2 through the times-ten function, giving 10 and 20,
        // together with the layer spec.
        assertEquals(listOf(listOf<Any?>(10, 20, spec)), updates)
        // Repeating the key returns the same state. A key with null bounds gets a new state
        // holding the same value, and after both calls there are two updates in all.
        assertSame(state, remember(key))
        val other = remember(RangeKey(null))
        assertNotSame(state, other)
        assertSame(value, other.value.getValue())
        assertEquals(2, updates.size)
    }
}
