/*
 * ChannelStats subtype; toString uses the same Error(message=…) form as LoadError.
 */
package app.certification

data class ReportError(val message: String) : ChannelStats() {
    override fun toString(): String = "Error(message=$message)"
}
