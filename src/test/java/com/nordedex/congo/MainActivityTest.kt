/*
 * Drives MainActivity under Robolectric in two ways. start() brings it to resumed and lets two
 * seconds of main-looper time pass, while open() only creates it so its state holders can be read.
 * texts collects the merged semantics texts of the first Compose root under the decor view. One
 * test goes from the signed-out first-run screen through the guest option to an empty dashboard.
 * The other maps each deep link and extra to the state value it sets.
 */
package com.nordedex.congo

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.auth.FirebaseAuth
import java.time.Duration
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
class MainActivityTest {
    /**
     * A null link leaves the intent without action or data, carrying only the given extras.
     */
    private fun intent(link: String?, vararg extras: Pair<String, String>) =
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).apply {
            link?.let { action = Intent.ACTION_VIEW; data = Uri.parse(it) }
            extras.forEach { (k, v) -> putExtra(k, v) }
        }

    /**
     * setup() runs create through resume, and idling for two seconds runs posted or delayed work
     * due within that time before texts are read.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java, intent(null)).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) }

    // Created only: the values the activity reads from the link, before its content consumes them.
    private fun open(link: String?, vararg extras: Pair<String, String>): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent(link, *extras)).create().get()

    /**
     * Depth-first search returning the first RootForTest in child order, or null.
     */
    private fun root(v: View): RootForTest? = v as? RootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /**
     * Merged semantics fold child texts into clickable parents, so a button shows as one node
     * listing its label.
     */
    private fun texts(a: MainActivity) = root(a.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    @Test
    fun startsFromACleanStateOnItsFirstScreen() {
        // Splash, then the first-run screen: nobody is signed in and no guest session exists.
        FirebaseAuth.getInstance().signOut()
        val activity = start()
        // The on-screen texts serve as the failure message, so a failing run shows what was
        // displayed.
        assertTrue(texts(activity).toString(), "Essayer sans compte" in texts(activity))

        // Trying without an account opens a guest session on the dashboard, whose vehicle list loads empty.
        root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Essayer sans compte" } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val dashboard = texts(activity)
        // The empty-list text must be there and the loading error absent.
        assertTrue(dashboard.toString(), "Aucun véhicule" in dashboard && "Impossible de charger vos véhicules" !in dashboard)
    }

    @Test
    fun eachDeepLinkIsReadIntoWhatItsCodeSets() {
        assertTrue(open("nordedex://scan").scanRequestedState.value)
        assertEquals("s1", open("nordedex://report?scanId=s1").scanIdState.value)
        assertEquals("payload", open("expertdiag://report?data=payload").reportDataState.value)
        open("expertdiag://certif?reportId=r1&token=t1").let {
            assertEquals("r1", it.reportIdState.value)
            assertEquals("t1", it.tokenState.value)
        }
        // Without any link, the handoff_token extra alone fills handoffTokenState.
        assertEquals("h1", open(null, "handoff_token" to "h1").handoffTokenState.value)
        // A blank parameter is ignored.
        assertNull(open("nordedex://report?scanId=%20").scanIdState.value)
        // The empty token leaves tokenState null even though reportId is present.
        assertNull(open("expertdiag://certif?reportId=r2&token=").tokenState.value)
    }
}
