/*
 * Marks the connected adapter as the account's favourite and then forgets it. After each step it
 * checks that activeObdDeviceId on the ad_users document follows.
 */
package com.nordedex.congo.obd

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import elm327.Elm327StandIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ObdFavouriteStartTest : ObdStart() {
    /**
     * Returns null when the field is missing or null.
     */
    private fun activeDevice(): Any? = runBlocking {
        FirebaseFirestore.getInstance().document("ad_users/" + FirebaseAuth.getInstance().currentUser!!.uid).get().await().get("activeObdDeviceId")
    }

    /** The account's active adapter, once the write that the screen launched has landed. */
    private fun activeDeviceIs(expected: Any?) {
        // The screen writes in the background, so this polls for up to 10 s, idling the main
        // looper 200 ms each turn.
        val end = System.currentTimeMillis() + 10_000
        while (activeDevice() != expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        assertEquals(expected, activeDevice())
    }

    @Test
    fun theFavouriteAdapterIsSavedOnTheAccountThenForgotten() {
        scan(signedIn = true)
        click("Favori")
        until("Adaptateur favori : Vgate iCar Pro")
        // The saved value is the paired device's ADDRESS.
        activeDeviceIs(Elm327StandIn.ADDRESS)
        click("Oublier")
        assertFalse(texts().any { "Adaptateur favori" in it })
        // Forgetting leaves the field null or removes it; both read as null.
        activeDeviceIs(null)
    }
}
