// Part of the Firestore stand-in (no Firebase client is served here): the write-time field
// transforms (delete, serverTimestamp, increment, arrayUnion, arrayRemove).
package com.google.firebase.firestore

import com.google.firebase.Timestamp

abstract class FieldValue internal constructor() {
    internal abstract fun applyTo(old: Any?): Any?

    internal object Delete : FieldValue() {
        override fun applyTo(old: Any?): Any? = null
    }

    internal object ServerTimestamp : FieldValue() {
        /**
         * The local clock is read at write time; the real client shows a pending server timestamp
         * as null by default until the server sets it.
         */
        override fun applyTo(old: Any?): Any? = Timestamp.now()
    }

    internal class Increment(private val by: Number) : FieldValue() {
        override fun applyTo(old: Any?): Any? {
            val base = old as? Number ?: 0L
            return if (base is Double || by is Double || by is Float) base.toDouble() + by.toDouble() else base.toLong() + by.toLong()
        }
    }

    internal class ArrayUnion(private val elements: List<Any?>) : FieldValue() {
        override fun applyTo(old: Any?): Any? {
            val list = (old as? List<*>)?.toMutableList() ?: mutableListOf()
            elements.map { DocumentStore.normalize(it) }.forEach { if (it !in list) list += it }
            return list
        }
    }

    internal class ArrayRemove(private val elements: List<Any?>) : FieldValue() {
        override fun applyTo(old: Any?): Any? {
            val removed = elements.map { DocumentStore.normalize(it) }
            return (old as? List<*>)?.filter { it !in removed } ?: emptyList<Any?>()
        }
    }

    companion object {
        @JvmStatic fun delete(): FieldValue = Delete
        @JvmStatic fun serverTimestamp(): FieldValue = ServerTimestamp
        @JvmStatic fun increment(l: Long): FieldValue = Increment(l)
        @JvmStatic fun increment(d: Double): FieldValue = Increment(d)
        @JvmStatic fun arrayUnion(vararg elements: Any?): FieldValue = ArrayUnion(elements.toList())
        @JvmStatic fun arrayRemove(vararg elements: Any?): FieldValue = ArrayRemove(elements.toList())
    }
}
