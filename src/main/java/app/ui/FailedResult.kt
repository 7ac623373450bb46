package app.ui

/** Échec, avec sa cause [reason]. */
data class FailedResult(val reason: String) : AutoConnectState {
    /**
     * toString is overridden to print the short name Failed instead of FailedResult.
     */
    override fun toString(): String = "Failed(reason=$reason)"
}
