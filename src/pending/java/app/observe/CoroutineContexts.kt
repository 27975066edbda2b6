@file:JvmName("CoroutineContexts")

package app.observe

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The background dispatcher with the logging handler ([CoroutineScopes.provide]). */
fun dispatcherContext(dispatchers: Dispatchers): CoroutineContext = CoroutineScopes.provide(dispatchers)

/** [dispatcher] with the logging handler ([CoroutineScopes.contextFor]). */
fun safeContext(dispatcher: CoroutineDispatcher): CoroutineContext = CoroutineScopes.contextFor(dispatcher)
