// Shim: shrunk name of kotlinx-coroutines-play-services' Task.await().
package tasks

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await as awaitTask

suspend fun <T> Task<T>.await(): T = awaitTask()
