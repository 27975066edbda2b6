// Stand-in for androidx.room.CoroutinesRoom (room-ktx, not served by Maven Central): runs the
// generated suspend DAO methods' Callables on the database's executors, or directly inside a
// transaction already running on this thread.
package androidx.room

import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

class CoroutinesRoom private constructor() {
    companion object {
        @JvmStatic
        suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R {
            if (db.isOpen && db.inTransaction()) {
                return callable.call()
            }
            // Use the transaction dispatcher if we are on a transaction coroutine, otherwise
            // use the database dispatchers.
            val context = coroutineContext[TransactionElement]?.transactionDispatcher
                ?: (if (inTransaction) db.transactionExecutor else db.queryExecutor).asCoroutineDispatcher()
            return withContext(context) {
                callable.call()
            }
        }
    }
}
