package app.repository

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Case-insensitive; null or any unknown value becomes DRIVER, e.g. "Owner" gives OWNER, and
 * "new_owner" (a transfer's recipient) NEW_OWNER.
 */
internal fun parseRole(s: String?): ShareRole = when (s?.lowercase()) {
    "owner"    -> ShareRole.OWNER
    "archived" -> ShareRole.ARCHIVED
    "new_owner" -> ShareRole.NEW_OWNER
    else       -> ShareRole.DRIVER
}

internal suspend fun <T> Task<T>.awaitTask(): T = suspendCancellableCoroutine { cont ->
    addOnSuccessListener { cont.resume(it) }
    addOnFailureListener { cont.resumeWithException(it) }
    // Cancelling the Task cancels the waiting coroutine.
    addOnCanceledListener { cont.cancel() }
}
