/*
 * Chat message holding assistant-side text; toString prints it as Assistant(content=...).
 */
package app.admin

data class AssistantMessage(val content: String) : ChatMessage2 {

    override fun toString(): String = "Assistant(content=$content)"
}
