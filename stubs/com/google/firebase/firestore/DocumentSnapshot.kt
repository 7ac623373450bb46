// Stand-in for Firestore's DocumentSnapshot (no Firebase client is served here): a document's id
// and fields as the in-process store hands them out, mapped onto model classes by DocumentMapper.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.util.Date

class DocumentSnapshot(val id: String, private val fields: Map<String, Any?>?, private val ref: DocumentReference? = null) {
    fun exists(): Boolean = fields != null

    val data: Map<String, Any?>? get() = fields

    val reference: DocumentReference get() = ref ?: DocumentReference(id)

    fun <T> toObject(valueType: Class<T>): T? = fields?.let { DocumentMapper.toObject(it, valueType) }

    fun contains(field: String): Boolean = get(field) != null

    fun get(field: String): Any? = field.split('.').fold(fields as Any?) { acc, key -> (acc as? Map<*, *>)?.get(key) }

    fun getString(field: String): String? = typed(field)

    fun getBoolean(field: String): Boolean? = typed(field)

    fun getLong(field: String): Long? = typed<Number>(field)?.toLong()

    fun getDouble(field: String): Double? = typed<Number>(field)?.toDouble()

    fun getTimestamp(field: String): Timestamp? = typed(field)

    fun getDate(field: String): Date? = getTimestamp(field)?.toDate()

    private inline fun <reified T> typed(field: String): T? = get(field)?.let {
        it as? T ?: throw RuntimeException("Field '$field' is not a ${T::class.java.simpleName}")
    }
}
