// Holder a0.v.c.k: a class the shrinker merged from static helpers of the Kotlin stdlib, kotlinx.coroutines and Okio; each member hands on to the real function.
@file:JvmName("k")

package a0.v.c

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okio.BufferedSource
import okio.Source
import okio.buffer

/** launch$default: mask bit 1 defaults the context, bit 2 the start. */
fun M(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
      block: suspend CoroutineScope.() -> Unit, mask: Int, marker: Any?): Job =
    scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!,
        if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!, block)

/** runBlocking$default: mask bit 1 defaults the context. */
fun <R> T(context: CoroutineContext?, block: suspend CoroutineScope.() -> R, mask: Int, marker: Any?): R =
    runBlocking(if (mask and 1 != 0) EmptyCoroutineContext else context!!, block)

/** kotlin.math.roundToInt */
fun R(value: Double): Int = value.roundToInt()

/** kotlin.text.firstOrNull(CharSequence) */
fun x(text: String): Char? = text.firstOrNull()

/** kotlinx.coroutines.asCoroutineDispatcher (ExecutorsKt.from) */
fun z(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()

/** okio.Okio.buffer(Source) */
fun m(source: Source): BufferedSource = source.buffer()
