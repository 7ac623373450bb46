/*
 * Gives the adapter live values, one monitor that is not ready, and one Mode 06 result. It then
 * checks the live data screen, its selection limit, and the OBD tests screen.
 */
package com.nordedex.congo.obd

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObdLiveStartTest : ObdStart() {
    @Test
    fun liveValuesOfTheChosenParametersThenReadinessAndMode06() {
        elm.live += mapOf("rpm" to 850.0, "coolant" to 90.0)
        elm.notReady += "catalyst"
        // The Mode 06 result is TID 0x01, CID 0x11, value 10.
        elm.mode06 += Triple(0x01, 0x11, 10L)
        scan()
        click("Vgate iCar Pro")
        until("VIN :")
        click("Lire les données en direct")
        click("Régime moteur")
        until("850")
        click("Vitesse")
        click("Liquide")
        click("Papillon")
        // After these taps the selection counter reads 3 of 3.
        until("Sélection (3/3)")
        click("Détail")
        until("Régime moteur")
        until("850")
        back()
        back()
        click("Tests OBD")
        until("Tests OBD (Mode 06)")
        // The count 2 matches the two codes stored for 7E0.
        until("Voyant moteur allumé · 2 code(s)")
        until("Catalyseur : non prêt")
        // The value 10 shows as eight hex digits, 0x0000000A.
        until("TID 01 · CID 11 : 0x0000000A")
    }
}
