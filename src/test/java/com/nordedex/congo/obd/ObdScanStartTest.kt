/*
 * Sets the account to the "plus" tier and gives it one active Clio before the app starts. The test
 * marks the adapter favourite and connects through "Connecter". It then checks that one "success"
 * connect log is written, and that reading codes shows the three codes. Finally it checks that one
 * ad_scans document for the Clio holds them under the user's uid.
 */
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
        // A Plus account keeps its scans on the server.
        scan(signedIn = true) { uid ->
            val store = FirebaseFirestore.getInstance()
            store.collection("ad_users").document(uid).set(mapOf("subscriptionTier" to "plus")).result
            store.collection("ad_vehicles").document("clio-$uid").set(mapOf("id" to "clio-$uid", "userId" to uid, "brand" to "Renault", "model" to "Clio", "isActive" to true)).result
        }
        // Once the adapter is the favourite, "Connecter" links it without picking it from the
        // list.
        click("Favori")
        until("Adaptateur favori : Vgate iCar Pro")
        click("Connecter")
        until("VIN : VF1RFB00123456789")
        val logs = runBlocking {
            FirebaseFirestore.getInstance().collection("ad_obd_connect_logs")
                .whereEqualTo("ownerUid", FirebaseAuth.getInstance().currentUser?.uid).get().await().documents.map { it.getString("outcome") }
        }
        // Exactly one log, and its outcome is "success".
        assertEquals(listOf("success"), logs)
        click("Lire les codes défaut")
        // Three codes: the two stored for 7E0 plus the pending P0420.
        until("3 code(s) défaut lu(s)")
        until("P0133 · ")
        until("P0420 · ")
        // The codes read are kept as a scan of the vehicle shown, which the report of the last scan reads.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // The scan is filed under the vehicle shown, clio-uid.
        val saved = runBlocking { FirebaseFirestore.getInstance().collection("ad_scans").whereEqualTo("vehicleId", "clio-$uid").get().await().documents }
        assertEquals(listOf(uid), saved.map { it.getString("userId") })
        // single() fails unless exactly one scan was saved; it holds all three codes.
        assertEquals(3, (saved.single().get("dtcCodes") as List<*>).size)
    }
}
