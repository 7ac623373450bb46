/*
 * Renders ObdPreviewLambdas.retourLambda inside a Row in a Robolectric ComponentActivity, then
 * reads every text back from the Compose semantics tree.
 */
package app.scan

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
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

/** The scan's shared button labels, drawn the way Compose draws a composable lambda instance. */
@RunWith(RobolectricTestRunner::class)
class ObdPreviewLambdasTest {
    /**
     * Searches the view hierarchy depth-first for the first view that is a Compose root, whose
     * semantics owner holds the texts. Returns null if there is none.
     */
    private fun findRoot(v: View): RootForTest? = v as? RootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findRoot(g.getChildAt(it)) } }

    @Test
    fun theSeeLabelRenders() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The lambda is called directly with the Row scope as receiver, the current composer and 0
        // as its changed flags.
        activity.setContent { Row { ObdPreviewLambdas.retourLambda.invoke(this, currentComposer, 0) } }
        // Idling the main looper lets the first composition and layout run before the tree is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // Unmerged nodes list each Text's own strings, and exactly one label is expected.
        val texts = findRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }
        assertEquals(listOf("Voir"), texts)
    }
}
