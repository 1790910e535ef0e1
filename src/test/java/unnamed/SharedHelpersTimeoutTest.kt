/*
 * Checks withTimeoutInternal and withTimeoutDuration through coroutines that are started directly
 * and awaited on a CompletableFuture. A block that returns, resumes later, or throws before the
 * limit passes on its outcome. A block still suspended at the limit gives null. A TimeoutSignal
 * tied to an enclosing scope passes through inner timeouts, and non-positive durations never run
 * the block.
 */
package unnamed

import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.startCoroutine
import org.junit.Assert.*
import org.junit.Test

class SharedHelpersTimeoutTest {
    /**
     * Wraps a lambda as a SuspendBody so each test can state its block inline.
     */
    private fun body(f: (Any?, Continuation<Any?>) -> Any?) = object : SuspendBody {
        override fun invoke(receiver: Any?, completion: Continuation<Any?>): Any? = f(receiver, completion)
    }

    /**
     * Runs the suspend block to completion, waits up to five seconds, and rethrows the block's own
     * exception instead of the ExecutionException wrapper.
     */
    private fun await(block: suspend () -> Any?): Any? {
        val result = CompletableFuture<Any?>()
        block.startCoroutine(Continuation(EmptyCoroutineContext) { r -> r.fold({ result.complete(it) }, { result.completeExceptionally(it) }) })
        try {
            return result.get(5, TimeUnit.SECONDS)
        } catch (e: ExecutionException) {
            throw e.cause!!
        }
    }

    @Test
    fun blockInTimeGivesItsResult() {
        val later = object : ContinuationBase() {
            override fun invoke(receiver: Any?, completion: Continuation<Any?>): Any? {
                // Returns the suspended marker at once and resumes from another thread after 20
                // ms, well within the limit.
                thread { Thread.sleep(20); completion.resume("later") }
                return COROUTINE_SUSPENDED
            }
        }
        assertEquals("now", await { withTimeoutInternal(5000, body { _, _ -> "now" }) })
        assertEquals("later", await { withTimeoutInternal(5000, later) })
        // An exception from the block propagates instead of becoming null.
        assertThrows(IllegalStateException::class.java) { await { withTimeoutInternal(5000, body { _, _ -> error("fails") }) } }
    }

    @Test
    fun lateBlockGivesNull() = assertNull(await { withTimeoutInternal(50, body { _, _ -> COROUTINE_SUSPENDED }) })

    @Test
    fun enclosingTimeoutKeepsPropagating() {
        // The inner block throws a signal for the outer scope. The inner timeout must let it pass,
        // and the outer one turns it into null, so "inner gave" is never produced.
        val outer = body { scope, completion ->
            val inner = body { _, _ -> throw TimeoutSignal("outer", scope as TimeoutScope) }
            (suspend { "inner gave " + withTimeoutInternal(5000, inner) }).startCoroutineUninterceptedOrReturn(completion)
        }
        assertNull(await { withTimeoutInternal(5000, outer) })
    }

    @Test
    fun durationsRoundUpAndNonPositiveNeverRun() {
        var runs = 0
        val counted = body { _, _ -> ++runs }
        // Limits of 0 and -1 both give null without running the block, so only the later 1 ms call
        // counts.
        assertNull(await { withTimeoutInternal(0, counted) ?: withTimeoutDuration(-1, counted) })
        await { withTimeoutDuration(1, counted) }
        assertEquals(1, runs)
    }
}
