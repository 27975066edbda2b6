package app.core

import app.observe.CoroutineScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [block] on the IO dispatcher, with the app's logging exception handler. */
suspend fun <T> ioCall(block: suspend CoroutineScope.() -> T): T =
    withContext(CoroutineScopes.contextFor(Dispatchers.IO), block)
