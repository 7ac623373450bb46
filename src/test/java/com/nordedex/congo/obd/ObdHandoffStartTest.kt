/*
 * Reads codes while signed in, opens the mechanic handoff, and checks the single
 * ad_handoff_sessions document written for this user.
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
class ObdHandoffStartTest : ObdStart() {
    @Test
    fun aMechanicIsHandedTheCodesReadByQr() {
        readCodesSignedIn()
        click("Trouver un mécanicien")
        until("Valable 30 minutes")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // single() fails unless exactly one session belongs to this user.
        val session = runBlocking { FirebaseFirestore.getInstance().collection("ad_handoff_sessions").whereEqualTo("ownerUid", uid).get().await().documents }.single()
        // The set holds the two stored codes and the pending P0420.
        assertEquals(setOf("P0133", "P0300", "P0420"), (session.get("dtcCodes") as List<*>).toSet())
        // The session's clientToken is the user's uid.
        assertEquals(uid, session.getString("clientToken"))
    }
}
