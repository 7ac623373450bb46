// Part of the Firestore stand-in (no Firebase client is served here): a document's address in the
// in-process store, with its reads, writes and snapshot listeners.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task

class DocumentReference internal constructor(val path: String) {
    val id: String get() = path.substringAfterLast('/')

    val parent: CollectionReference get() = CollectionReference(path.substringBeforeLast('/'))

    fun collection(collectionPath: String): CollectionReference = CollectionReference("$path/${collectionPath.trim('/')}")

    internal fun snapshot(): DocumentSnapshot = DocumentSnapshot(id, DocumentStore.read(path), this)

    fun get(): Task<DocumentSnapshot> = task { snapshot() }

    /**
     * The source is ignored here, unlike the real client, which can read only the server or only
     * the cache.
     */
    fun get(source: Source): Task<DocumentSnapshot> = get()

    fun set(data: Any): Task<Void> = voidTask { DocumentStore.write { set(path, DocumentMapper.fields(data), false) } }

    fun set(data: Any, options: SetOptions): Task<Void> = voidTask { DocumentStore.write { set(path, DocumentMapper.fields(data), options.merge) } }

    fun update(data: Map<String, Any?>): Task<Void> = voidTask { DocumentStore.write { update(path, data) } }

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> =
        update(fieldPairs(field, value, moreFieldsAndValues))

    fun delete(): Task<Void> = voidTask { DocumentStore.write { delete(path) } }

    /** Hands the current document to [listener] now and again after each write that changes it. */
    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        var last: Any? = Unit
        val deliver = {
            val current = snapshot()
            if (current.data != last) {
                last = current.data
                listener.onEvent(current, null)
            }
        }
        val remove = DocumentStore.addListener(deliver)
        // The first snapshot arrives before this returns, and later ones arrive on the writing
        // thread; the real client delivers them asynchronously on the main thread.
        deliver()
        return ListenerRegistration { remove() }
    }

    override fun equals(other: Any?): Boolean = other is DocumentReference && other.path == path

    override fun hashCode(): Int = path.hashCode()
}

class CollectionReference internal constructor(val path: String) : Query(path) {
    val id: String get() = path.substringAfterLast('/')

    fun document(): DocumentReference = document(newId())

    fun document(documentPath: String): DocumentReference = DocumentReference("$path/${documentPath.trim('/')}")

    fun add(data: Any): Task<DocumentReference> {
        val ref = document()
        return task { DocumentStore.write { set(ref.path, DocumentMapper.fields(data), false) }; ref }
    }

    private fun newId(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return (1..20).map { chars.random() }.joinToString("")
    }
}
