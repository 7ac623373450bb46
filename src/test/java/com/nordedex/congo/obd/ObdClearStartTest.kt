package com.nordedex.congo.obd

import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObdClearStartTest : ObdStart() {
    private fun clear(outcome: String) {
        click("Effacer les codes")
        until("Attention")
        tick()
        click("Effacer maintenant")
        until(outcome)
    }

    @Test
    fun aRefusedClearGivesTheCreditBackThenAClearUsesOne() {
        FirebaseFirestore.getInstance().document("ad_config/plans").set(mapOf("entitlements" to mapOf("free" to mapOf("dtcClearMonthlyLimit" to 2L))))
        elm.clearRefusal = "22"
        scan(signedIn = true)
        click("Vgate iCar Pro")
        until("VIN :")
        click("Lire les codes défaut")
        clear("Effacement échoué")
        assertEquals(0L, clearsUsed())
        click("Retour à l'accueil")
        elm.clearRefusal = null
        clear("Effacement réussi")
        assertEquals(1L, clearsUsed())
        assertEquals(mutableListOf<String>(), elm.codes["7E0"])
    }
}
