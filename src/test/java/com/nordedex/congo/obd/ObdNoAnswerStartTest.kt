/*
 * With the ignition off, picking the adapter fails with "the vehicle does not answer". The guest's
 * failure is written to a local DataStore file under the adapter's name.
 */
package com.nordedex.congo.obd

import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObdNoAnswerStartTest : ObdStart() {
    @Test
    fun anEngineThatDoesNotAnswerFailsTheConnection() {
        elm.ignitionOn = false
        scan()
        click("Vgate iCar Pro")
        until("Le véhicule ne répond pas")
        // A failed connection never reaches the result screen's buttons.
        assertFalse(texts().any { "Lire les codes défaut" in it })
        // A guest's failure stays on the phone, among the last connection failures.
        val local = File(RuntimeEnvironment.getApplication().filesDir, "datastore/obd_connect_local_logs.preferences_pb")
        assertTrue(local.exists() && "Vgate iCar Pro" in local.readText())
    }
}
