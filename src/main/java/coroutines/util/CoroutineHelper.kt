package coroutines.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Coroutine helpers of the workers: a block run in its own scope (it returns when all coroutines
 * started in it are done) and a suspending wait.
 */
object CoroutineHelper {

    suspend fun <T> runScoped(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)

    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)
}
