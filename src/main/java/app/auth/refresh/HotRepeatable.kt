/*
 * Wraps a function in a lazily started coroutine whose result several callers can await. When a
 * run returns, ongoing drops to false so that a new deferred may replace the old one.
 */
package app.auth.refresh

import app.observe.CoroutineScopes
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class HotRepeatable<T>(
    val function: () -> T,
    override val coroutineContext: CoroutineContext = CoroutineScopes.contextFor(Dispatchers.Default)
) : CoroutineScope {
    /**
     * Starts as true, so the deferred built at construction counts as current until it completes.
     */
    var ongoing = AtomicBoolean(true) //AtomicBoolean to prevent several launches at the same time

    var deferred = function.asOngoingAsync()// created at construction, started lazily

    fun (() -> T).asOngoingAsync() =
        async(start = CoroutineStart.LAZY) {
            this@asOngoingAsync().also {
                ongoing.set(false)
            }
        }
}
