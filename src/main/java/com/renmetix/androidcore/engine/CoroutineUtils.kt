package com.renmetix.androidcore.engine

import app.client.WrappedException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block]; a failure comes out as a [WrappedException] whose stack trace is the caller's
 * (a suspended request's own exception only shows the network thread). Cancellation passes through.
 */
suspend fun <T> rethrow(block: suspend () -> T): T {
    try {
        return block()
    } catch (e: CancellationException) {
        // Rethrown unwrapped so cancelling the coroutine is not reported as a failure.
        throw e
    } catch (e: Throwable) {
        throw WrappedException(e)
    }
}
