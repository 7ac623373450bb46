/*
 * Represents one chat entry; each instance gets a random UUID id and the current epoch-millisecond
 * timestamp unless supplied.
 */
package com.nordedex.congo.data.model

import java.util.UUID

data class ChatMessage(
    val id: String = UUID.randomUUID().toString(),
    val role: ChatRole,
    val content: String,
    val timestamp: Long = System.currentTimeMillis(),
    val formFillAction: FormFillAction? = null,
    val isVoiceInput: Boolean = false
)
