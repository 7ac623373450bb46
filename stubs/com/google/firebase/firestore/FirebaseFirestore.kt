// Stand-in for the Firestore client (no Firebase client is served here): collections, documents,
// batches and transactions over the in-process DocumentStore, answered with real play-services Tasks.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException

class FirebaseFirestore private constructor() {
    /**
     * The settings can be replaced at any time and change nothing here; the real client throws
     * when they are changed after it is first used.
     */
    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(collectionPath.trim('/'))

    fun document(documentPath: String): DocumentReference = DocumentReference(documentPath.trim('/'))

    fun batch(): WriteBatch = WriteBatch()

    fun <TResult> runTransaction(updateFunction: Transaction.Function<TResult>): Task<TResult> = task {
        val transaction = Transaction()
        // The function runs once, under the store lock, on the caller's thread; the real client
        // runs it off the main thread and may retry it.
        DocumentStore.write {
            val result = updateFunction.apply(transaction)
            transaction.commit(this)
            result
        }
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic fun getInstance(): FirebaseFirestore = instance
    }
}

/** Runs [block] now and hands its success or failure out as a finished Task. */
internal fun voidTask(block: () -> Unit): Task<Void> = try {
    block()
    Tasks.forResult<Void>(null)
} catch (e: Exception) {
    Tasks.forException(e)
}

/** Runs [block] now and hands its result or failure out as a finished Task. */
internal fun <T> task(block: () -> T): Task<T> = try {
    Tasks.forResult(block())
} catch (e: Exception) {
    Tasks.forException(e)
}

class FirebaseFirestoreException(message: String, val code: Code, cause: Throwable? = null) : FirebaseException(message, cause) {
    enum class Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS, PERMISSION_DENIED,
        RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE, UNIMPLEMENTED, INTERNAL, UNAVAILABLE,
        DATA_LOSS, UNAUTHENTICATED
    }
}

class SetOptions private constructor(internal val merge: Boolean) {
    companion object {
        @JvmStatic fun merge(): SetOptions = SetOptions(true)
    }
}

enum class Source { DEFAULT, SERVER, CACHE }

enum class AggregateSource { SERVER }

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class WriteBatch internal constructor() {
    private val writes = mutableListOf<DocumentStore.Writer.() -> Unit>()

    fun set(documentRef: DocumentReference, data: Any): WriteBatch = apply { writes += { set(documentRef.path, DocumentMapper.fields(data), false) } }

    fun set(documentRef: DocumentReference, data: Any, options: SetOptions): WriteBatch =
        apply { writes += { set(documentRef.path, DocumentMapper.fields(data), options.merge) } }

    fun update(documentRef: DocumentReference, data: Map<String, Any?>): WriteBatch = apply { writes += { update(documentRef.path, data) } }

    fun delete(documentRef: DocumentReference): WriteBatch = apply { writes += { delete(documentRef.path) } }

    /**
     * An update of a missing document fails after the batch's earlier writes are already stored,
     * whereas a real batch applies all of its writes or none.
     */
    fun commit(): Task<Void> = voidTask { DocumentStore.write { writes.forEach { it() } } }
}

class Transaction internal constructor() {
    private val writes = mutableListOf<DocumentStore.Writer.() -> Unit>()

    fun interface Function<TResult> {
        fun apply(transaction: Transaction): TResult
    }

    fun get(documentRef: DocumentReference): DocumentSnapshot = documentRef.snapshot()

    fun set(documentRef: DocumentReference, data: Any): Transaction = apply { writes += { set(documentRef.path, DocumentMapper.fields(data), false) } }

    fun set(documentRef: DocumentReference, data: Any, options: SetOptions): Transaction =
        apply { writes += { set(documentRef.path, DocumentMapper.fields(data), options.merge) } }

    fun update(documentRef: DocumentReference, data: Map<String, Any?>): Transaction = apply { writes += { update(documentRef.path, data) } }

    fun update(documentRef: DocumentReference, field: String, value: Any?, vararg moreFieldsAndValues: Any?): Transaction =
        update(documentRef, fieldPairs(field, value, moreFieldsAndValues))

    fun delete(documentRef: DocumentReference): Transaction = apply { writes += { delete(documentRef.path) } }

    internal fun commit(writer: DocumentStore.Writer) = writes.forEach { writer.it() }
}

internal fun fieldPairs(field: String, value: Any?, more: Array<out Any?>): Map<String, Any?> {
    val out = linkedMapOf(field to value)
    for (i in more.indices step 2) out[more[i].toString()] = more.getOrNull(i + 1)
    return out
}

/** The client's cache settings; the in-process store keeps everything in memory whatever they say. */
class FirebaseFirestoreSettings private constructor(val isPersistenceEnabled: Boolean, val cacheSizeBytes: Long) {
    class Builder {
        private var persistence = true
        private var cacheSize = 100L * 1024 * 1024
        fun setPersistenceEnabled(enabled: Boolean) = apply { persistence = enabled }
        fun setCacheSizeBytes(bytes: Long) = apply { cacheSize = bytes }
        fun build() = FirebaseFirestoreSettings(persistence, cacheSize)
    }

    companion object {
        const val CACHE_SIZE_UNLIMITED = -1L
    }
}
