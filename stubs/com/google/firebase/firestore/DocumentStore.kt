// Part of the Firestore stand-in (no Firebase client is served here): the in-process document
// store shared by the whole process, with FieldValue transforms, merges and snapshot listeners.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.util.Date
import java.util.TreeMap

internal object DocumentStore {
    private val lock = Any()
    /** Document path ("col/doc/sub/doc") to its fields. */
    private val documents = TreeMap<String, MutableMap<String, Any?>>()
    private val listeners = mutableListOf<() -> Unit>()

    fun read(path: String): Map<String, Any?>? = synchronized(lock) { documents[path]?.let { deepCopy(it) } }

    /** The documents directly under a collection path, in id order. */
    fun list(collectionPath: String): List<Pair<String, Map<String, Any?>>> = synchronized(lock) {
        documents.entries.filter { (path, _) ->
            path.startsWith("$collectionPath/") && path.indexOf('/', collectionPath.length + 1) < 0
        }.map { it.key to deepCopy(it.value) }
    }

    /** Runs [block] on the store atomically, then tells the listeners if anything was written. */
    fun <T> write(block: Writer.() -> T): T {
        val writer = Writer()
        val result = synchronized(lock) { writer.block() }
        // Listeners run on the thread that wrote, after the lock is released; the real client
        // calls them on the main thread.
        if (writer.changed) notifyListeners()
        return result
    }

    fun <T> locked(block: () -> T): T = synchronized(lock) { block() }

    fun addListener(listener: () -> Unit): () -> Unit {
        synchronized(lock) { listeners += listener }
        return { synchronized(lock) { listeners -= listener } }
    }

    private fun notifyListeners() {
        val current = synchronized(lock) { listeners.toList() }
        current.forEach { it() }
    }

    class Writer internal constructor() {
        var changed = false

        fun set(path: String, data: Map<String, Any?>, merge: Boolean) {
            val target = if (merge) documents[path]?.let { deepCopy(it) } ?: LinkedHashMap() else LinkedHashMap()
            for ((key, value) in data) applyAt(target, listOf(key), value, merge)
            documents[path] = target
            changed = true
        }

        fun update(path: String, data: Map<String, Any?>) {
            val target = documents[path]?.let { deepCopy(it) }
                ?: throw FirebaseFirestoreException("NOT_FOUND: No document to update: $path", FirebaseFirestoreException.Code.NOT_FOUND)
            for ((key, value) in data) applyAt(target, key.split('.'), value, merge = false)
            documents[path] = target
            changed = true
        }

        fun delete(path: String) {
            documents.remove(path)
            changed = true
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun applyAt(target: MutableMap<String, Any?>, keys: List<String>, value: Any?, merge: Boolean) {
        val key = keys.first()
        if (keys.size > 1) {
            val child = (target[key] as? MutableMap<String, Any?>) ?: LinkedHashMap<String, Any?>().also { target[key] = it }
            applyAt(child, keys.drop(1), value, merge)
            return
        }
        val old = target[key]
        when {
            value is FieldValue -> {
                // FieldValue.delete() removes the field in any write here, and normalize() drops
                // it from nested maps the same way; the real client throws when it is used in
                // set() without merge.
                if (value is FieldValue.Delete) target.remove(key) else target[key] = value.applyTo(old)
            }
            value is Map<*, *> && merge -> {
                val child = (old as? MutableMap<String, Any?>)?.takeIf { old is Map<*, *> } ?: LinkedHashMap()
                for ((k, v) in value) applyAt(child, listOf(k.toString()), v, merge)
                target[key] = child
            }
            else -> target[key] = normalize(value)
        }
    }

    /** Values as the store keeps them: integers as Long, decimals as Double, dates as Timestamp. */
    fun normalize(value: Any?): Any? = when (value) {
        null, is String, is Boolean, is Long, is Double, is Timestamp, is DocumentReference -> value
        is Int -> value.toLong()
        is Short -> value.toLong()
        is Byte -> value.toLong()
        is Float -> value.toDouble()
        is Number -> value.toDouble()
        is Date -> Timestamp(value)
        is Enum<*> -> value.name
        is FieldValue -> value.applyTo(null)
        is Map<*, *> -> value.entries.filter { it.value !is FieldValue.Delete }
            .associateTo(LinkedHashMap<String, Any?>()) { (k, v) -> k.toString() to normalize(v) }
        is Collection<*> -> value.map { normalize(it) }
        is Array<*> -> value.map { normalize(it) }
        else -> normalize(DocumentMapper.toMap(value))
    }

    @Suppress("UNCHECKED_CAST")
    private fun deepCopy(map: Map<String, Any?>): MutableMap<String, Any?> =
        map.entries.associateTo(LinkedHashMap()) { (k, v) -> k to copyValue(v) }

    private fun copyValue(v: Any?): Any? = when (v) {
        is Map<*, *> -> @Suppress("UNCHECKED_CAST") deepCopy(v as Map<String, Any?>)
        is List<*> -> v.map { copyValue(it) }
        else -> v
    }
}
