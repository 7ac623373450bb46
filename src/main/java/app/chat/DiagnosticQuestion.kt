/*
 * Result type carrying the P codes found in a chat message.
 */
package app.chat

import app.buying.ui.AssessmentComposables

data class DiagnosticQuestion(val codes: List<String>) : AssessmentComposables()
