package app.auth.refresh

import java.io.IOException
import kotlinx.coroutines.withTimeout

suspend fun TokenRefresher.refresh(): Boolean =
    try {
        withTimeout(45000L){// не должно быть больше, чем 45 сек
            with(refreshResult){
                // Only the caller that flips false to true starts a new run. Concurrent callers
                // join the run already in flight.
                if (ongoing.compareAndSet(false, true)) deferred = function.asOngoingAsync()
                deferred.join()
                deferred.await()
            }
        }
    } catch (cause: Throwable) {
        refreshResult.deferred.cancel() //push refreshResult in state READY TO RUN, no exception
        refreshResult.ongoing.set(false) //push refreshResult in state READY TO RUN, no exception
        // Timeouts and failures alike reach callers as IOException.
        throw IOException(cause)
    }
