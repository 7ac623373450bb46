/*
 * Loaded variant of ScanSuccessState wrapping the received detail.
 */
package app.certification

data class LoadedState(val detail: ReceivedCertifDetail) : ScanSuccessState() {
    override fun toString(): String = "Loaded(detail=$detail)"
}
