/*
 * Chat message holding user-side text, printed as User(content=...) by toString.
 */
package app.admin

data class UserMessage(val content: String) : ChatMessage2 {

    override fun toString(): String = "User(content=$content)"
}
