/*
 * Immutable record of one admin action on a document in a named collection.
 */
package app.admin

import com.google.firebase.Timestamp

data class AuditEntry(
    val id:        String,
    val adminEmail:String,
    val action:    String,
    val collection:String,
    val docId:     String,
    val timestamp: Timestamp?,
)
