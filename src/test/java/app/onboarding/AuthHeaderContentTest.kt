/*
 * Renders the auth header twice in one Robolectric activity, first with index 0 and then with the
 * index under test, and reads back every text the Compose semantics tree exposes. findRoot walks
 * the window's view tree to reach the Compose root. textsShown returns the texts of both calls in
 * node order, so the assertion checks what the two headers show together.
 */
package app.onboarding

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Header rows drawn through the shrunk Compose names (Row/Box/Column outlines, Icon, Text and their masks). */
@RunWith(RobolectricTestRunner::class)
class AuthHeaderContentTest {

    /**
     * Depth-first search that checks the view itself before any of its children and returns the
     * first RootForTest it meets, or null when the subtree holds none.
     */
    private fun findRoot(v: View): RootForTest? {
        if (v is RootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun textsShown(index: Int): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The colour is shifted into the upper 32 bits of the Long, which is where a Compose
            // Color keeps its sRGB ARGB value.
            AuthHeaderContent(0xFF2196F3L shl 32, 0)(currentComposer, 0)
            AuthHeaderContent(0xFF2196F3L shl 32, index)(currentComposer, 0)
        }
        // Runs the tasks queued on the main looper so composition has finished before the
        // semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = findRoot(activity.window.decorView)!!
        // With merging off, each Text keeps its own node instead of being folded into its parent.
        // Nodes without a Text property add nothing to the list.
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }
    }

    @Test
    fun headerRowShowsTitleAndSubtitleAndOtherIndexesTheCriticalLabel() {
        assertEquals(
            listOf("Essayer sans compte", "Découvrez l'application avant de vous inscrire", "Critique"),
            textsShown(-1),
        )
    }
}
