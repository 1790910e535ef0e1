// Stand-ins for the coroutine runtime's pieces: suspending blocks, a job that completes with a block's result, pointer-event waiting.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.TypeIntrinsics

/** A `suspend R.() -> T` block: a function of its receiver and continuation returning its result or COROUTINE_SUSPENDED. */
interface SuspendBody : Function2<Any?, Continuation<Any?>, Any?> {
    fun call(receiver: Any?, completion: Continuation<Any?>): Any? = invoke(receiver, completion)
}

@Suppress("UNCHECKED_CAST")
private fun SuspendBody.asSuspend() = this as suspend Any?.() -> Any?

object RuntimeHelpers {
    fun toArgb(color: Long): Int = ColorUtils.toArgb(color)

    fun startUnintercepted(body: SuspendBody, receiver: Any?, completion: Continuation<Any?>): Any? =
        body.asSuspend().startCoroutineUninterceptedOrReturn(receiver, completion)

    fun checkArity(arity: Int, body: Any?) {
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(body, arity)
    }

    fun updateRangeState(state: RangeState, effect: ScopeContext, composer: SlotComposer) {
        if (composer.changedRef(effect)) effect.start()
    }
}

object CoroutineSupport {
    fun createTask(receiver: Any?, completion: Continuation<Any?>, body: SuspendBody): Continuation<Unit> =
        body.asSuspend().createCoroutineUnintercepted(receiver, completion)
}

class DeferredHolder : Continuation<Any?> {
    lateinit var continuation: Continuation<Unit>
    var result: Result<Any?>? = null
    override val context: CoroutineContext get() = EmptyCoroutineContext
    override fun resumeWith(result: Result<Any?>) {
        this.result = result
    }
}

class TaskWrapper(val kind: Byte) : SuspendBody {
    lateinit var body: SuspendBody
    override fun invoke(receiver: Any?, completion: Continuation<Any?>): Any? = body.invoke(receiver, completion)
}

class FailedResult(val cause: Throwable, val handled: Boolean)

object SuspendMarker {
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

object JobStates {
    val waitingChildren = Any()
    fun unwrapState(state: Any?): Any? = state
}

/** A job that takes its final state from the block it runs; while children are pending it keeps waiting for them. */
class ScopedJob : Continuation<Any?> {
    var pendingChildren = 0
    var state: Any? = null
    /**
     * This context is empty, while a real coroutine's context holds its own job and its parent's
     * elements, such as the dispatcher.
     */
    override val context: CoroutineContext get() = EmptyCoroutineContext

    fun completeWith(proposed: Any?): Any? {
        state = proposed
        return if (pendingChildren > 0) JobStates.waitingChildren else proposed
    }

    override fun resumeWith(result: Result<Any?>) {
        completeWith(result.getOrElse { FailedResult(it, false) })
    }
}

/**
 * Only Main exists here, while the toolkit's pass enum also has Initial and Final, and a handler
 * may await any of them.
 */
enum class EventPass { Main }

class EventBatch(val changes: List<Any?>, val type: Int)

interface SuspendAction {
    suspend fun awaitEvent(pass: EventPass): Any?
}

/** A pointer change; it passes the check when it went up (pressed before, released now). */
class ResultItem(val previousPressed: Boolean, val pressed: Boolean)
