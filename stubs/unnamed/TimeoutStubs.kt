// Stand-ins for the coroutine library's timeout pieces: the timeout scope, its signal and scheduler, completion states, compiled suspend blocks, a one-shot result.
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted

/** A suspending block compiled as a continuation class: it is invoked directly. */
abstract class ContinuationBase : SuspendBody

typealias Failure = FailedResult

object CoroutineStates {
    val waitingChildren = Any()

    fun unboxState(state: Any?): Any? = state
}

class TimeoutSignal(message: String, val source: TimeoutScope) : CancellationException(message)

/**
 * Runs one block with a timeout on behalf of [continuation]. It completes once: with the block's synchronous result
 * ([tryComplete]), its later result ([resumeWith]) or its timeout ([run]). The last two resume the caller; a synchronous
 * result that comes after the timeout is dropped, as the timeout has resumed the caller already.
 */
class TimeoutScope(
    val continuation: Continuation<Any?>,
    val scopeContext: CoroutineContext,
    val timeMillis: Long
) : Continuation<Any?>, Runnable {
    private var done = false
    private val handlers = ArrayList<DisposeHandler>()

    override val context: CoroutineContext get() = scopeContext

    fun tryComplete(proposed: Any?): Any? = if (finish()) proposed else CoroutineStates.waitingChildren

    override fun resumeWith(result: Result<Any?>) {
        if (finish()) continuation.intercepted().resumeWith(result)
    }

    override fun run() {
        if (finish()) continuation.intercepted().resumeWith(Result.failure(TimeoutSignal("Timed out waiting for $timeMillis ms", this)))
    }

    fun invokeOnCompletion(handler: DisposeHandler) {
        synchronized(this) {
            if (!done) {
                handlers.add(handler)
                return
            }
        }
        handler.invoke()
    }

    private fun finish(): Boolean {
        synchronized(this) {
            if (done) return false
            done = true
        }
        handlers.forEach { it.invoke() }
        return true
    }
}

/** Schedules timeouts; a context may carry its own, else [DEFAULT] (one daemon thread) serves. */
class TimeoutDelay(private val executor: ScheduledThreadPoolExecutor) : AbstractCoroutineContextElement(Key) {
    fun scheduleTimeout(timeMillis: Long, task: Runnable, context: CoroutineContext): Future<*> =
        executor.schedule(task, timeMillis, TimeUnit.MILLISECONDS)

    companion object Key : CoroutineContext.Key<TimeoutDelay> {
        val DEFAULT = TimeoutDelay(ScheduledThreadPoolExecutor(1) { Thread(it, "timeout").apply { isDaemon = true } }
            .apply { removeOnCancelPolicy = true })
    }
}

class DisposeHandler(private val handle: Future<*>) {
    fun invoke() {
        handle.cancel(false)
    }
}

object JobHelpers {
    fun invokeOnCompletion(scope: TimeoutScope, onCancelling: Boolean, handler: DisposeHandler) {
        scope.invokeOnCompletion(handler)
    }
}

/** A one-shot result: the first completion wins. */
class Completable {
    var isCompleted = false
        private set
    var value: Any? = null
        private set
    var cancelled = false
        private set

    fun complete(value: Any?, cancelled: Boolean): Boolean {
        if (isCompleted) return false
        isCompleted = true
        this.value = value
        this.cancelled = cancelled
        return true
    }
}
