/*
 * Renders profileInfo for a DeviceProfile in a Robolectric activity and returns every text its
 * Compose semantics tree exposes. textsShown sets the content and drains the main looper. It then
 * takes the first Compose root found under the decor view and flattens each node's Text entries.
 * An UNKNOWN profile must show nothing, and ELM327 shows a supervision line or a measuring line
 * depending on the flag.
 */
package app.ui4

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.dtc.DeviceProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Carte du profil d'adaptateur : absente tant que le profil n'est pas établi, puis mesure ou supervision. */
@RunWith(RobolectricTestRunner::class)
class ProfileRowsTest {

    /**
     * Depth-first search returning the first RootForTest in child order, or null when the tree
     * holds none, which the caller's !! turns into a test failure.
     */
    private fun findRoot(v: View): RootForTest? {
        if (v is RootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun textsShown(profile: DeviceProfile, showX: Boolean): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { profileInfo(profile, showX) }
        shadowOf(Looper.getMainLooper()).idle()
        // Unmerged nodes keep each text as its own list element instead of folding children into a
        // parent.
        return findRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }
    }

    @Test
    fun cardShowsOnlyForAnIdentifiedAdapter() {
        assertEquals(emptyList<String>(), textsShown(DeviceProfile.UNKNOWN, true))
        assertTrue("Supervision en direct adaptée à votre adaptateur" in textsShown(DeviceProfile.ELM327, true))
        assertTrue("Mesure des performances de l'adaptateur…" in textsShown(DeviceProfile.ELM327, false))
    }
}
