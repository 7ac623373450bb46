/*
 * ChannelStats subtype with a report id and an existing flag.
 */
package app.certification

data class SuccessState(val reportId: String, val existing: Boolean) : ChannelStats() {
    override fun toString(): String = "Success(reportId=$reportId, existing=$existing)"
}
