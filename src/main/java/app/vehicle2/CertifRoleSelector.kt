/*
 * Sets certifRole to "seller" for kind 0 or "buyer" for any other kind, then clears pending and
 * sets showCertifQr to true. Only the role string differs between the two branches.
 */
package app.vehicle2

import androidx.compose.runtime.MutableState

class CertifRoleSelector(
    val kind: Int,
    val certifRole: MutableState<String>,
    val pending: MutableState<Boolean>,
    val showCertifQr: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> { // selling
                certifRole.value = "seller"
                pending.value = false
                showCertifQr.value = true
            }
            else -> { // buying
                certifRole.value = "buyer"
                pending.value = false
                showCertifQr.value = true
            }
        }
    }
}
