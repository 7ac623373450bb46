/*
 * Robolectric tests that feed data-only pushes straight into
 * NordeDexFirebaseMessagingService.onMessageReceived and read back what the shadow
 * NotificationManager recorded. Each notification is found by its id: two types use fixed ids, and
 * the others use the hashCode() of their type string. Opt-out is read from the nordedex_push_prefs
 * preferences, and a push dropped for opt-out is written to Firestore under ad_push_drops.
 */
package com.nordedex.congo.service

import android.app.Notification
import android.app.NotificationManager
import app.diagnostic.ui.DiagnosticHelpers
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NordeDexFirebaseMessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val service = Robolectric.setupService(NordeDexFirebaseMessagingService::class.java)
    /**
     * This is a getter, so each use reads the NotificationManager shadow again and sees every
     * notification posted so far in the test.
     */
    private val shown get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Builds a RemoteMessage with the given pairs as its data and calls the handler directly, so
     * the asserts that follow each push expect its notification to be posted already.
     */
    private fun push(vararg data: Pair<String, String>) = service.onMessageReceived(RemoteMessage(mapOf(*data)))
    private fun title(n: Notification) = n.extras.getString(Notification.EXTRA_TITLE)

    @Test
    fun eachPushTypeBecomesItsNotification() {
        push("type" to "intervention_report_ready", "vehicleId" to "v1", "interventionId" to "i1")
        val report = shown.getNotification(-41977024)
        assertEquals("nordedex_dtc_alerts", report.channelId)
        assertEquals("Rapport d'intervention disponible", title(report))

        push("type" to "certification_ready", "reportId" to "r1", "hmacToken" to "t1")
        assertEquals("Rapport de certification disponible", title(shown.getNotification(958373342)))

        // The planCode plus comes back capitalised in the title, and the tier premium does the
        // same below.
        push("type" to "license_code", "activationCode" to "AB12", "planCode" to "plus", "expiresAt" to "1900000000000")
        assertEquals("Code d'activation Plus", title(shown.getNotification("license_code".hashCode())))

        push("type" to "subscription_code", "activationCode" to "CD34", "requestId" to "q1", "tier" to "premium", "expiresAt" to "1900000000")
        assertEquals("Code d'activation Premium", title(shown.getNotification("subscription_code".hashCode())))

        push("type" to "new_badge", "title" to "Nouveau badge", "body" to "Bravo")
        assertEquals("nordedex_rewards", shown.getNotification("new_badge".hashCode()).channelId)

        // The data has no title, so the alert falls back to the app name as its title.
        push("type" to "dtc_alert", "category" to "security", "body" to "P0300")
        val alert = shown.getNotification("dtc_alert".hashCode())
        assertEquals("nordedex_dtc_alerts", alert.channelId)
        assertEquals("NordeDex Congo", title(alert))

        // The vehicle id is trimmed before it is kept for prefetch: " v9 " becomes "v9".
        push("type" to "mileage_update", "vehicleId" to " v9 ", "title" to "Kilométrage")
        assertEquals("v9", DiagnosticHelpers.pendingPrefetchVehicleId)
        assertEquals("nordedex_maintenance", shown.getNotification("mileage_update".hashCode()).channelId)
    }

    @Test
    fun optOutAndEmptyPushesShowNothing() {
        // commit() writes the opt-out synchronously, so the service sees it on the next push.
        app.getSharedPreferences("nordedex_push_prefs", 0).edit().putBoolean("opt_out_marketing", true).commit()
        push("type" to "promo", "category" to "marketing", "title" to "Promo")
        assertNull(shown.getNotification("promo".hashCode()))
        // Une certification sans jeton retombe sur la notification générique, vide ici.
        push("type" to "certification_ready", "reportId" to "r1")
        // A total of zero covers both pushes: the opted-out marketing promo and the certification
        // sent without hmacToken.
        assertEquals(0, shown.allNotifications.size)
    }

    // A push dropped by the user's opt-out is still recorded on the server, for the signed-in user.
    @Test
    fun anOptedOutPushIsRecordedAsDropped() {
        val auth = FirebaseAuth.getInstance()
        auth.signInAnonymously().result
        try {
            // The drop document's id is "push-" plus the signed-in uid. Passing it as pushId makes
            // the service write to the very document the test reads.
            val drop = FirebaseFirestore.getInstance().document("ad_push_drops/push-${auth.currentUser!!.uid}")
            app.getSharedPreferences("nordedex_push_prefs", 0).edit().putBoolean("opt_out_marketing", true).commit()
            push("type" to "promo", "category" to "marketing", "pushId" to drop.id)
            // Polls up to 50 times, 100 ms apart, draining the main looper each time, which gives
            // the Firestore write about five seconds to appear.
            repeat(50) { if (!drop.get().result.exists()) { Thread.sleep(100); shadowOf(android.os.Looper.getMainLooper()).idle() } }
            assertEquals("marketing", drop.get().result.getString("category"))
        } finally {
            // Signing out in finally keeps the anonymous user from reaching later tests.
            auth.signOut()
        }
    }
}
