/*
 * Robolectric tests that open AuthDeepLinkActivity with a VIEW intent whose link carries a token
 * and an issuedAt time in epoch milliseconds. They drain the main looper, then check
 * FirebaseAuth's current user and that MainActivity is the next activity started, for both a
 * refused and an accepted link.
 */
package com.nordedex.congo.presentation.auth

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.nordedex.congo.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthDeepLinkActivityTest {
    private fun open(link: String): AuthDeepLinkActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), AuthDeepLinkActivity::class.java)
        return Robolectric.buildActivity(AuthDeepLinkActivity::class.java, intent).setup().get()
    }

    @Test
    fun fieldAppLinkOlderThanSixtySecondsIsRefused() {
        // Signing out first means a null current user shows the link was refused, not that a user
        // was left over from another test.
        FirebaseAuth.getInstance().signOut()
        // 61_000 ms makes the link 61 s old, one second past the sixty-second limit that the test
        // name states.
        val issuedAt = System.currentTimeMillis() - 61_000
        val activity = open("nordedex://auth?token=field-1&issuedAt=$issuedAt")
        // This runs the work the activity posted on the main looper, so the finish and the next
        // started activity are in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun freshFieldAppLinkSignsIn() {
        FirebaseAuth.getInstance().signOut()
        val activity = open("nordedex://auth?token=field-2&issuedAt=${System.currentTimeMillis()}")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(FirebaseAuth.getInstance().currentUser != null)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
