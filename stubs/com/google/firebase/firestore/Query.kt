// Part of the Firestore stand-in (no Firebase client is served here): queries over one collection of
// the in-process store (field filters, orderBy, limit, count), their snapshots and listeners.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.firebase.Timestamp

open class Query internal constructor(
    private val collectionPath: String,
    private val filters: List<(Map<String, Any?>) -> Boolean> = emptyList(),
    private val orders: List<Pair<String, Direction>> = emptyList(),
    private val limit: Long? = null,
) {
    enum class Direction { ASCENDING, DESCENDING }

    private fun with(filter: (Map<String, Any?>) -> Boolean) = Query(collectionPath, filters + filter, orders, limit)

    private fun compareWith(field: String, value: Any?, test: (Int) -> Boolean) = with { doc ->
        val v = valueAt(doc, field)
        v != null && comparable(v, value) && test(compareValues(v, value))
    }

    /**
     * A missing field also matches null here; in Firestore, equality to null matches only fields
     * that are set to null.
     */
    fun whereEqualTo(field: String, value: Any?): Query = with { valueAt(it, field).let { v -> v == DocumentStore.normalize(value) || sameNumber(v, value) } }

    fun whereNotEqualTo(field: String, value: Any?): Query =
        with { doc -> valueAt(doc, field).let { v -> v != null && v != DocumentStore.normalize(value) && !sameNumber(v, value) } }

    fun whereGreaterThan(field: String, value: Any): Query = compareWith(field, value) { it > 0 }

    fun whereGreaterThanOrEqualTo(field: String, value: Any): Query = compareWith(field, value) { it >= 0 }

    fun whereLessThan(field: String, value: Any): Query = compareWith(field, value) { it < 0 }

    fun whereLessThanOrEqualTo(field: String, value: Any): Query = compareWith(field, value) { it <= 0 }

    /**
     * An empty list simply matches nothing here, while the real whereIn and whereArrayContainsAny
     * throw on it.
     */
    fun whereIn(field: String, values: List<Any?>): Query =
        with { doc -> valueAt(doc, field).let { v -> values.any { v == DocumentStore.normalize(it) || sameNumber(v, it) } } }

    fun whereArrayContains(field: String, value: Any): Query =
        with { doc -> (valueAt(doc, field) as? List<*>)?.contains(DocumentStore.normalize(value)) == true }

    fun whereArrayContainsAny(field: String, values: List<Any?>): Query =
        with { doc -> (valueAt(doc, field) as? List<*>)?.any { it in values.map(DocumentStore::normalize) } == true }

    fun orderBy(field: String): Query = orderBy(field, Direction.ASCENDING)

    fun orderBy(field: String, direction: Direction): Query = Query(collectionPath, filters, orders + (field to direction), limit)

    /**
     * Any limit is accepted here; the real limit() throws for zero or a negative value.
     */
    fun limit(limit: Long): Query = Query(collectionPath, filters, orders, limit)

    fun count(): AggregateQuery = AggregateQuery(this)

    internal fun run(): QuerySnapshot {
        var docs = DocumentStore.list(collectionPath).filter { (_, fields) -> filters.all { it(fields) } }
        // As in Firestore, ordering on a field leaves out the documents that lack it.
        docs = docs.filter { (_, fields) -> orders.all { valueAt(fields, it.first) != null } }
        if (orders.isNotEmpty()) {
            docs = docs.sortedWith { a, b ->
                orders.firstNotNullOfOrNull { (field, dir) ->
                    val c = compareValues(valueAt(a.second, field), valueAt(b.second, field))
                    (if (dir == Direction.DESCENDING) -c else c).takeIf { it != 0 }
                } ?: 0
            }
        }
        limit?.let { docs = docs.take(it.toInt()) }
        return QuerySnapshot(docs.map { (path, fields) -> DocumentSnapshot(path.substringAfterLast('/'), fields, DocumentReference(path)) })
    }

    fun get(): Task<QuerySnapshot> = task { run() }

    /**
     * The source is ignored, as in DocumentReference.get.
     */
    fun get(source: Source): Task<QuerySnapshot> = get()

    /** Hands the current results to [listener] now and again after each write that changes them. */
    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration {
        var last: List<Pair<String, Map<String, Any?>?>>? = null
        val deliver = {
            val current = run()
            val contents = current.documents.map { it.id to it.data }
            if (contents != last) {
                last = contents
                listener.onEvent(current, null)
            }
        }
        val remove = DocumentStore.addListener(deliver)
        deliver()
        return ListenerRegistration { remove() }
    }

    private companion object {
        fun valueAt(fields: Map<String, Any?>, field: String): Any? =
            field.split('.').fold(fields as Any?) { acc, key -> (acc as? Map<*, *>)?.get(key) }

        fun sameNumber(a: Any?, b: Any?) = a is Number && b is Number && a.toDouble() == b.toDouble()

        fun comparable(a: Any, b: Any?): Boolean = when (a) {
            is Number -> b is Number
            is String -> b is String
            is Timestamp -> b is Timestamp || b is java.util.Date
            is Boolean -> b is Boolean
            else -> false
        }

        /**
         * Values of different types are ordered by their text here, not by Firestore's type order,
         * in which every number sorts before every string.
         */
        fun compareValues(a: Any?, b: Any?): Int = when {
            a == null || b == null -> (if (a == null) 0 else 1) - (if (b == null) 0 else 1)
            a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
            a is String && b is String -> a.compareTo(b)
            a is Boolean && b is Boolean -> a.compareTo(b)
            a is Timestamp || b is Timestamp -> (DocumentStore.normalize(a) as Timestamp).compareTo(DocumentStore.normalize(b) as Timestamp)
            else -> a.toString().compareTo(b.toString())
        }
    }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) : Iterable<DocumentSnapshot> {
    val isEmpty: Boolean get() = documents.isEmpty()

    fun size(): Int = documents.size

    fun <T> toObjects(clazz: Class<T>): List<T> = documents.mapNotNull { it.toObject(clazz) }

    override fun iterator(): Iterator<DocumentSnapshot> = documents.iterator()
}

class AggregateQuery internal constructor(private val query: Query) {
    fun get(source: AggregateSource): Task<AggregateQuerySnapshot> = task { AggregateQuerySnapshot(query.run().size().toLong()) }
}

class AggregateQuerySnapshot internal constructor(val count: Long)
