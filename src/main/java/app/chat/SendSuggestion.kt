/*
 * A suggestion that carries text to send. Two of them are equal, and hash alike, exactly when
 * their text matches.
 */
package app.chat

class SendSuggestion(val text: String) : Suggestion() {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendSuggestion) return false
        if (text != other.text) return false
        return true
    }

    public override fun hashCode(): Int = text.hashCode()

    public override fun toString(): String = "Send(text=$text)"
}
