/*
 * Checks "Tout expliquer": a free account only gets the paid-plans message. After ad_users is set
 * to the "plus" tier, the same button gives the per-code explanation. "Décoder" then opens a
 * code's decoding, which has a "Fermer" button.
 */
package com.nordedex.congo.obd

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObdExplainStartTest : ObdStart() {
    @Test
    fun explainingAllCodesIsForPaidPlansAndACodeOpensItsDecoding() {
        readCodesSignedIn()
        // A free account is offered the plans.
        click("Tout expliquer")
        until("L'explication détaillée de chaque code est comprise dans les offres payantes.")
        click("Fermer")
        // Written while the result screen stays open; the next tap already sees the new tier.
        FirebaseFirestore.getInstance().document("ad_users/${FirebaseAuth.getInstance().currentUser!!.uid}").set(mapOf("subscriptionTier" to "plus"))
        click("Tout expliquer")
        until("Touchez un code pour lire son explication détaillée.")
        click("Décoder")
        until("Fermer")
    }
}
