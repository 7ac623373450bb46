/*
 * Sends one fixed value to a stored callback when invoked, with the value chosen by an integer
 * kind set at construction. Most kinds pass a route string, kinds 2 and 3 pass an AuthMethod, kind
 * 4 passes false, and any other kind passes a fixed label string.
 */
package app.screens

import app.onboarding.AuthMethod

class NavigationCallback : () -> Unit {
    private val callback: (Any?) -> Unit
    private val kind: Int

    constructor(
        kind: Int,
        callback: (Any?) -> Unit,
    ) {
        this.kind = kind
        this.callback = callback
    }

    /**
     * Nothing is returned, and the callback receives the value as Any?, so it must handle strings,
     * AuthMethod values and a Boolean.
     */
    override fun invoke() {
        when (this.kind) {
            0 -> {
                this.callback("services/requests")
            }
            // Kinds 1, 7 and 11 all send the same "vehicles" route.
            1 -> {
                this.callback("vehicles")
            }
            2 -> {
                this.callback(AuthMethod.Email)
            }
            3 -> {
                this.callback(AuthMethod.Phone)
            }
            4 -> {
                this.callback(false)
            }
            5 -> {
                this.callback("maintenance")
            }
            6 -> {
                this.callback("shop")
            }
            7 -> {
                this.callback("vehicles")
            }
            8 -> {
                this.callback("carnet_qr")
            }
            9 -> {
                this.callback("services?preSelectService={preSelectService}&buyingAssessmentId={buyingAssessmentId}")
            }
            10 -> {
                this.callback("intelligence")
            }
            11 -> {
                this.callback("vehicles")
            }
            12 -> {
                this.callback("subscription")
            }
            13 -> {
                this.callback("scan")
            }
            else -> {
                this.callback("Autre (saisie libre)")
            }
        }
    }
}
