package com.nordedex.congo.obd

import org.junit.Assert.assertFalse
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
        assertFalse(texts().any { "Lire les codes défaut" in it })
    }
}
