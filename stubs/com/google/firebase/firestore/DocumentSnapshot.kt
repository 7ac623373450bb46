// Stand-in for Firestore's DocumentSnapshot (no Firebase client is served here): a document's id
// and fields as the in-process store hands them out, mapped onto model classes by DocumentMapper.
package com.google.firebase.firestore

class DocumentSnapshot(val id: String, private val fields: Map<String, Any?>?) {
    fun exists(): Boolean = fields != null

    val data: Map<String, Any?>? get() = fields

    fun <T> toObject(valueType: Class<T>): T? = fields?.let { DocumentMapper.toObject(it, valueType) }
}
