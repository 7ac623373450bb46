/*
 * Reads codes while signed in, saves the report, and checks the ad_dtc_reports document written
 * under the user's uid with the codes read.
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
class ObdReportStartTest : ObdStart() {
    @Test
    fun theReportOfTheCodesReadIsSavedToTheAccount() {
        readCodesSignedIn()
        click("Enregistrer le rapport")
        until("Rapport enregistré")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val saved = runBlocking { FirebaseFirestore.getInstance().collection("ad_dtc_reports").whereEqualTo("userId", uid).get().await().documents }
        // single() fails unless exactly one report exists; the set holds the two stored codes and
        // the pending one.
        assertEquals(setOf("P0133", "P0300", "P0420"), (saved.single().get("dtcCodes") as List<*>).toSet())
    }
}
