/*
 * Seeds an account with country CD and one active Renault Clio sheet, then runs "Scan rapide" on
 * the connected adapter. The adapter's VIN differs from the sheet's chassisNumber, so the mismatch
 * is shown. "Mettre à jour VIN / année" then writes the VIN read onto the ad_vehicles document.
 */
package com.nordedex.congo.obd

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObdQuickScanStartTest : ObdStart() {
    /** E11: « Scan rapide » of the garage's vehicle on the connected adapter, then its sheet takes the VIN read. */
    @Test
    fun quickScanReadsTheVehicleAndUpdatesItsSheet() {
        val db = FirebaseFirestore.getInstance()
        // Set inside the callback, which scan() runs after sign-in and before the activity is
        // built.
        lateinit var uid: String
        scan(signedIn = true) { id ->
            uid = id
            // Each write is awaited, so the sheet exists when the app starts.
            runBlocking {
                db.collection("ad_users").document(id).set(mapOf("country" to "CD")).await()
                db.collection("ad_vehicles").document("clio$id").set(mapOf(
                    "id" to "clio$id", "userId" to id, "brand" to "Renault", "model" to "Clio", "year" to 2012,
                    "plate" to "AB-123-CD", "chassisNumber" to "VF1BB000000000000", "currentMileageKm" to 120000, "isActive" to true,
                )).await()
            }
        }
        click("Vgate iCar Pro")
        until("VIN :")
        click("Scan rapide")
        // The plate and mileage come from the sheet.
        until("Véhicule : AB-123-CD · 120000 km")
        click("Lancer le scan OBD")
        until("VIN lu : VF1RFB00123456789")
        // No odometer answer (NO DATA to 01A6 and 0131): the mileage is the one the sheet gave.
        until("Kilométrage : 120000 km (Saisie manuelle)")
        until("3 code(s) défaut : P0133, P0300, P0420")
        // VF1RFB00123456789 from the adapter against VF1BB000000000000 on the sheet.
        until("Le VIN OBD ne correspond pas à la fiche")
        until("Fiche : VF1BB000000000000 • 2012")
        click("Mettre à jour VIN / année")
        until("Relancer le scan")
        val sheet = runBlocking { db.collection("ad_vehicles").document("clio$uid").get().await() }
        // The sheet's chassisNumber now holds the VIN read.
        assertEquals("VF1RFB00123456789", sheet.getString("chassisNumber"))
    }
}
