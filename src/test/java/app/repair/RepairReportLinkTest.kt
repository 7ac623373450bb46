/*
 * Checks the repair-report deep link end to end. sign() makes an ECDSA signature with the key from
 * the test resources, and b64() encodes payload and signature so the link reads payload.signature.
 * open() launches MainActivity with that link and lets its background work run. A tampered payload
 * must raise a refusal toast and post no notification, while the original must post the repair
 * notification.
 */
package app.repair

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.nordedex.congo.MainActivity
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Uses the URL-safe alphabet without padding or line breaks, so each piece fits inside a query
 * parameter and the two can be joined with a dot.
 */
internal fun b64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

/** The Field app's signature: ECDSA-SHA256 over the payload bytes, with the private key kept among the tests. */
internal fun sign(payload: ByteArray): ByteArray {
    val pem = RepairReportLinkTest::class.java.classLoader!!.getResource("repair_report_private_key.pem")!!.readText()
    // Drops the BEGIN and END armour lines; the MIME decoder skips the remaining line breaks,
    // leaving the PKCS#8 DER key bytes.
    val der = java.util.Base64.getMimeDecoder().decode(pem.replace(Regex("-----[A-Z ]+-----"), ""))
    return Signature.getInstance("SHA256withECDSA").run {
        initSign(KeyFactory.getInstance("EC").generatePrivate(PKCS8EncodedKeySpec(der)))
        update(payload)
        // Returns the DER-encoded signature that SHA256withECDSA produces in Java.
        sign()
    }
}

/** J1 from the start: a repair report link from the Field app, signed with the project's key, imports; a changed one is refused. */
@RunWith(RobolectricTestRunner::class)
class RepairReportLinkTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open(link: String) {
        val intent = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse("expertdiag://report?data=" + Uri.encode(link)))
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Twenty rounds of 200 ms looper time plus a short real sleep give background verification
        // and import time to finish.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(20) }
    }

    /**
     * Titles of every notification posted so far, read from the standard title extra.
     */
    private fun notifications() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        .map { it.extras.getString("android.title") }

    @Test
    fun signedReportImportsAndAChangedOneIsRefused() {
        FirebaseAuth.getInstance().signOut()
        val uid = FirebaseAuth.getInstance().signInAnonymously().result.user!!.uid
        // The anonymous user owns a vehicle whose plate uses dashes, while the payload writes it
        // with spaces; the import is expected to match them anyway.
        FirebaseFirestore.getInstance().document("ad_vehicles/veh-j1").set(mapOf(
            "userId" to uid, "make" to "Toyota", "model" to "Corolla", "plate" to "BZ-482-KN", "year" to 2012L)).result
        val payload = """{"type":"repair_report","vehiclePlate":"BZ 482 KN","interventionId":"int-j1","technicianName":"Jean","date":"2026-12-01","totalCost":45000}"""
        val signature = b64(sign(payload.toByteArray()))

        // Changing one amount keeps the old signature, which no longer covers the bytes.
        val changed = payload.replace("45000", "4500")
        open(b64(changed.toByteArray()) + "." + signature)
        assertEquals("Signature du rapport invalide. Ce lien a été modifié ou ne vient pas d'ExpertDiag.", ShadowToast.getTextOfLatestToast())
        assertTrue(notifications().toString(), "Réparation enregistrée" !in notifications())

        // The valid link runs second, so its notification cannot mask the refusal check above.
        open(b64(payload.toByteArray()) + "." + signature)
        assertTrue(notifications().toString() + ShadowToast.getTextOfLatestToast(), "Réparation enregistrée" in notifications())
    }
}
