/*
 * Checks rules of five local stores against the Robolectric application context: DonglePrefs,
 * ObdPreferences, GuestSessionPrefs, ActiveVehiclePrefs and BuyingAssessmentRepository. Several
 * checks build a second instance or read the SharedPreferences directly. They prove what reached
 * storage, not only what one object holds in memory.
 */
package app.storage

import android.content.Context
import app.dtc.DeviceProfile
import com.google.firebase.Timestamp
import com.nordedex.congo.data.model.BuyingAssessmentModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StorageRulesTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun favouriteDongleIsSavedAndABlankOneCountsAsNone() {
        val prefs = DonglePrefs(context)
        assertFalse(prefs.hasFavoriteDongle())
        prefs.saveFavoriteDongle("00:11:22:33:44:55", "OBDII", null)
        // A new DonglePrefs reads the MAC back, so it was persisted.
        assertEquals("00:11:22:33:44:55", DonglePrefs(context).getFavoriteDongleMac())
        // A whitespace-only MAC clears the favourite instead of storing a blank one.
        prefs.saveFavoriteDongle("  ", null, null)
        assertFalse(DonglePrefs(context).hasFavoriteDongle())
    }

    @Test
    fun adapterTypeCapsTheProfileLevel() {
        val prefs = ObdPreferences(context)
        // With no stored adapter type, ELM327 is capped at 4.
        assertEquals(4, prefs.capLevelForProfile(DeviceProfile.ELM327))
        // commit writes synchronously, so the next read already sees elm327_generic.
        context.getSharedPreferences("obd_prefs", Context.MODE_PRIVATE).edit()
            .putString("preferredObdDeviceType", "elm327_generic").commit()
        // elm327_generic lowers ELM327 to 3, while GENERIC_LOW gives 1 and EXD_OBD 5.
        assertEquals(3, prefs.capLevelForProfile(DeviceProfile.ELM327))
        assertEquals(1, prefs.capLevelForProfile(DeviceProfile.GENERIC_LOW))
        assertEquals(5, prefs.capLevelForProfile(DeviceProfile.EXD_OBD))
    }

    @Test
    fun guestSessionNeedsAUidAndClearingKeepsTheFirstRunDone() {
        val guest = GuestSessionPrefs(context)
        guest.prefs.edit().putBoolean("first_run_done", true).commit()
        // first_run_done alone is not enough: isFirstRunDone also needs a guest_uid.
        assertFalse(guest.isFirstRunDone())
        guest.prefs.edit().putString("guest_uid", "g1").commit()
        assertTrue(guest.isFirstRunDone())
        // Clearing removes the uid, so isFirstRunDone turns false, but the stored first_run_done
        // flag stays true.
        guest.clearGuestSession()
        assertNull(guest.getGuestUid())
        assertFalse(guest.isFirstRunDone())
        assertTrue(guest.prefs.getBoolean("first_run_done", false))
    }

    @Test
    fun blankActiveVehicleRemovesTheChoice() {
        val prefs = ActiveVehiclePrefs(context)
        prefs.setActiveVehicle("u1", "v1")
        assertEquals("v1", prefs.prefs.getString("active_vehicle_u1", null))
        // A blank vehicle id removes the per-user key active_vehicle_u1 instead of storing it.
        prefs.setActiveVehicle("u1", " ")
        assertFalse(prefs.prefs.contains("active_vehicle_u1"))
    }

    @Test
    fun buyingAssessmentsKeepTheNewestFifteenAndListNewestFirst() = runBlocking {
        val repository = BuyingAssessmentRepository(context)
        // Sixteen saves with createdAt i*100 alternate between users: even i goes to u1, odd i to
        // u2.
        for (i in 1..16) repository.save(BuyingAssessmentModel(id = "a$i", userId = if (i % 2 == 0) "u1" else "u2", createdAt = Timestamp(i * 100L, 0)))
        // Saving id a2 again replaces its entry rather than adding a seventeenth, and createdAt
        // 5000 makes it the newest. Keeping fifteen drops the oldest, a1 at 100. u1's list then
        // starts a2 (5000), a16 (1600), a14 (1400).
        repository.save(BuyingAssessmentModel(id = "a2", userId = "u1", createdAt = Timestamp(5000L, 0)))
        val all = repository.loadAll()
        assertEquals(15, all.size)
        assertEquals("a2", all.first().id)
        assertNull(repository.findById("a1"))
        assertEquals(listOf("a2", "a16", "a14"), repository.listByUserId("u1").take(3).map { it.id })
    }
}
