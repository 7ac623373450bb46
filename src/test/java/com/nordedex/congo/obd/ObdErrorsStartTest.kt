/*
 * Walks through three cases in turn: Bluetooth off, then a paired device whose name is not an
 * adapter's, then a vehicle that answers with no codes.
 */
package com.nordedex.congo.obd

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObdErrorsStartTest : ObdStart() {
    @Test
    fun bluetoothOffThenNoAdapterThenAVehicleWithoutCodes() {
        elm.bluetoothOn = false
        scan()
        until("Bluetooth désactivé")
        back()
        bluetooth(true)
        // Under this name the paired device is not offered as an adapter.
        rename("Casque audio")
        click("Lancer un diagnostic")
        until("Aucun dongle détecté")
        back()
        rename("OBDII")
        // Empties both stored and pending codes, so reading finds no active code.
        elm.codes["7E0"]!!.clear()
        elm.pending.clear()
        click("Lancer un diagnostic")
        click("OBDII")
        until("VIN :")
        click("Lire les codes défaut")
        until("Aucun code actif.")
    }
}
