/*
 * Drives the clear-codes flow against a free-plan limit of 2 clears a month, read from
 * ad_config/plans. A clear the adapter refuses, and a clear after which the codes return, both
 * leave the quota count at 0. Only a clear that succeeds counts 1, and it empties the codes of
 * 7E0.
 */
package com.nordedex.congo.obd

import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObdClearStartTest : ObdStart() {
    /**
     * Runs the full confirmation path: the warning-lights dialog OK, the "Attention" step, ticking
     * the checkbox, then "Effacer maintenant". It then waits for the given outcome text.
     */
    private fun clear(outcome: String) {
        click("Effacer les codes")
        click(activity.getString(android.R.string.ok))
        until("Attention")
        tick()
        click("Effacer maintenant")
        until(outcome)
    }

    @Test
    fun aRefusedClearOrCodesThatStayGiveTheCreditBackThenAClearUsesOne() {
        // Written before any screen opens, so the limit of 2 is already set when the clear count
        // is shown.
        FirebaseFirestore.getInstance().document("ad_config/plans").set(mapOf("entitlements" to mapOf("free" to mapOf("dtcClearMonthlyLimit" to 2L))))
        elm.clearRefusal = "22"
        readCodesSignedIn()
        // The dashboard's warning lights come first: cancelled, no clear starts.
        click("Effacer les codes")
        until("Airbag SRS")
        click(activity.getString(android.R.string.cancel))
        // After the cancel, neither dialog text is left on screen.
        assertFalse(texts().any { "Airbag SRS" in it || "Attention" in it })
        clear("Effacement échoué")
        // clearsUsed sums "used" over this user's ad_quotas documents whose ids start with
        // uid_dtc_clear_.
        assertEquals(0L, clearsUsed())
        click("Retour à l'accueil")
        elm.clearRefusal = null
        // Acknowledged while the codes stay: the credit comes back, and the count shows it.
        elm.codesReturn = true
        clear("toujours présent")
        until("Effacements aujourd'hui : 0/2")
        assertEquals(0L, clearsUsed())
        click("Retour à l'accueil")
        elm.codesReturn = false
        clear("Effacement réussi")
        assertEquals(1L, clearsUsed())
        // A successful clear leaves the stored codes of 7E0 empty.
        assertEquals(mutableListOf<String>(), elm.codes["7E0"])
    }
}
