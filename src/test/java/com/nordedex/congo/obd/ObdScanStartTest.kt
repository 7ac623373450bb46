package com.nordedex.congo.obd

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObdScanStartTest : ObdStart() {
    @Test
    fun connectsTheAdapterReadsTheVinAndTheCodesAndDecodesThem() {
        scan(signedIn = true)
        click("Favori")
        until("Adaptateur favori : Vgate iCar Pro")
        click("Connecter")
        until("VIN : VF1RFB00123456789")
        val logs = runBlocking {
            FirebaseFirestore.getInstance().collection("ad_obd_connect_logs")
                .whereEqualTo("ownerUid", FirebaseAuth.getInstance().currentUser?.uid).get().await().documents.map { it.getString("outcome") }
        }
        assertEquals(listOf("success"), logs)
        click("Lire les codes défaut")
        until("3 code(s) défaut lu(s)")
        until("P0133 · ")
        until("P0420 · ")
    }
}
