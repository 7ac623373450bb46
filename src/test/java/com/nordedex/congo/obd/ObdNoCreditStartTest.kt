/*
 * Without a plan config in ad_config/plans, a free account has no clear left. Clearing shows the
 * quota message, counts nothing, and leaves the adapter's codes as they were.
 */
package com.nordedex.congo.obd

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObdNoCreditStartTest : ObdStart() {
    @Test
    fun withNoClearLeftTheCodesStay() {
        readCodesSignedIn()
        click("Effacer les codes")
        click(activity.getString(android.R.string.ok))
        until("Attention")
        tick()
        click("Effacer maintenant")
        until("Quota du jour épuisé")
        assertEquals(0L, clearsUsed())
        // The stored codes of 7E0 are untouched.
        assertEquals(mutableListOf("P0133", "P0300"), elm.codes["7E0"])
    }
}
