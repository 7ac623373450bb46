/*
 * Checks TaggedResult.withKeyLock as a per-key single run. A caller arriving with a key whose
 * block is still running gets that run's outcome, value or exception, instead of running its own
 * block. Other keys run independently, and the key is released once the run ends. Each test holds
 * the first block open on a CompletableDeferred gate, so the other callers reach the lock before
 * it finishes.
 */
package app.result

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Verrou par clé de VinDecodeService.lookupVin (TaggedResult priorité 12). */
class TaggedResultTest {

    @Test
    fun sameKeyCallersShareOneRunAndTheKeyIsFreedAfterwards() = runBlocking {
        val lock = TaggedResult(12)
        val gate = CompletableDeferred<Unit>()
        var runs = 0
        val first = async { lock.withKeyLock("uid|VF1") { runs++; gate.await(); "a" } }
        // runBlocking runs on one thread, so yield lets first enter its block and suspend on the
        // gate before second starts.
        yield()
        val second = async { lock.withKeyLock("uid|VF1") { runs++; "b" } }
        val other = async { lock.withKeyLock("uid|WVW") { runs++; "c" } }
        yield()
        gate.complete(Unit)
        assertEquals(listOf("a", "a", "c"), listOf(first.await(), second.await(), other.await()))
        // Three calls make two runs: the second VF1 caller got "a", and its own block never ran.
        assertEquals(2, runs)
        // Une fois le bloc fini, la même clé relance le bloc.
        assertEquals("d", lock.withKeyLock("uid|VF1") { "d" })
    }

    @Test
    fun failureReachesEveryWaiterAndDoesNotStickToTheKey() = runBlocking {
        val lock = TaggedResult(12)
        val gate = CompletableDeferred<Unit>()
        val first = async { runCatching { lock.withKeyLock("k") { gate.await(); throw IllegalStateException("quota_exceeded") } } }
        yield()
        val second = async { runCatching { lock.withKeyLock("k") { "jamais" } } }
        yield()
        gate.complete(Unit)
        assertTrue(first.await().exceptionOrNull() is IllegalStateException)
        // The waiter gets the same exception even though its own block could not throw.
        assertTrue(second.await().exceptionOrNull() is IllegalStateException)
        // After a failure the key is free again, so the next call runs its own block.
        assertEquals("ok", lock.withKeyLock("k") { "ok" })
    }
}
