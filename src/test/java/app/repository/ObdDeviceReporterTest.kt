/*
 * Checks that recordObdProfile writes to ad_obd_devices under the device name only when a user is
 * signed in. The profile is stored as a lower snake-case name, and detectionCount counts every
 * recorded detection.
 */
package app.repository

import app.dtc.DetectionResult
import app.dtc.DeviceProfile
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObdDeviceReporterTest {
    @Test
    fun aDetectedProfileIsRecordedForASignedInUserAndCounted() = runBlocking {
        val auth = FirebaseAuth.getInstance().apply { signOut() }
        val device = FirebaseFirestore.getInstance().collection("ad_obd_devices").document("OBDII-7F3A")
        ObdDeviceReporter().recordObdProfile("OBDII-7F3A", DetectionResult(DeviceProfile.ELM327, 120, "A6", true))
        // The signed-out call must not create the document.
        assertFalse(device.get().await().exists())
        auth.signInAnonymously()
        // Two signed-in reports leave the last profile as "elm327_v15_slow" and a count of 2, so
        // the signed-out call was not counted.
        repeat(2) { ObdDeviceReporter().recordObdProfile("OBDII-7F3A", DetectionResult(DeviceProfile.ELM327_V15_SLOW, 300, "A6", false)) }
        val saved = device.get().await()
        assertEquals("elm327_v15_slow", saved.get("profile"))
        // Going through Number accepts whichever numeric type Firestore returns for the count.
        assertEquals(2L, (saved.get("detectionCount") as Number).toLong())
        auth.signOut()
    }
}
