/*
 * Runs one end-to-end job through the ObdStart helpers. First the adapter settings screen is
 * opened before any connection. Then an ELM327 v1.5 adapter that answers NO DATA to 010C and "?"
 * to ATRV is connected, and the profile it earns is checked. Finally the test picks the generic
 * adapter type and checks that the choice is stored in the obd_prefs preferences and on the
 * ad_users document. It also checks that one ad_obd_devices document records the profile and the
 * missing ATRV support.
 */
package com.nordedex.congo.obd

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObdAdapterStartTest : ObdStart() {
    /** E3: Profil › Paramètres › « Mon adaptateur OBD », first with no adapter, then a slow one (010C NO DATA, AT RV ?). */
    @Test
    fun noAdapterThenASlowAdapterIsProfiledReportedAndChosen() {
        // These answers shape the profile shown later: the "(lent)" label, and the battery line
        // saying no voltage is given.
        elm.ati = "ELM327 v1.5"
        elm.pids["010C"] = "NO DATA"
        elm.pids["ATRV"] = "?"
        scan(signedIn = true)
        // Leaves the scan screen that scan() opens, so the bottom tabs can be reached.
        back()
        click("Profil")
        click("Paramètres")
        click("Mon adaptateur OBD")
        // With nothing connected yet, the adapter screen only asks for a connection first.
        until("Connectez d'abord l'adaptateur OBD")
        back()
        back()
        click("Accueil")
        click("Lancer un diagnostic")
        // The adapter is picked by its Bluetooth name, which ObdStart sets.
        click("Vgate iCar Pro")
        until("VIN :")
        back()
        click("Profil")
        click("Paramètres")
        click("Mon adaptateur OBD")
        until("ELM327 v1.5 (lent)")
        until("Réponse mesurée : 9999 ms · 3 capteurs")
        until("Tension batterie non fournie")
        until("Adaptateur à débit limité")
        click("ELM327 / Adaptateur générique")
        until("Choix de l'adaptateur enregistré")
        click("Mesurer l'adaptateur")
        until("Mesurer l'adaptateur")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val prefs = activity.getSharedPreferences("obd_prefs", Context.MODE_PRIVATE)
        // The choice is kept on the phone under this key, with the value elm327_generic.
        assertEquals("elm327_generic", prefs.getString("preferredObdDeviceType", null))
        runBlocking {
            val db = FirebaseFirestore.getInstance()
            assertEquals("elm327_generic", db.collection("ad_users").document(uid).get().await().getString("preferredObdDeviceType"))
            // single() fails the test unless exactly one device document belongs to this user.
            val device = db.collection("ad_obd_devices").whereEqualTo("ownerUid", uid).get().await().documents.single()
            assertEquals("elm327_v15_slow", device.getString("profile"))
            assertEquals(false, device.getBoolean("supportsAtRv"))
        }
    }
}
