/*
 * Checks that ButtonContent.BUTTON renders exactly one text, Enregistrer ce véhicule. It is called
 * inside a Row the way Compose calls a content lambda. Robolectric sets up an activity and the
 * content is set. After the main looper is drained, the first Compose root under the decor view
 * supplies unmerged semantics nodes, whose texts are collected and compared.
 */
package app.vin

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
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

/** A class-shaped button label, called the way Compose calls a content lambda, renders its text. */
@RunWith(RobolectricTestRunner::class)
class ButtonContentTest {

    /**
     * Depth-first search for the first RootForTest in child order; null when none exists.
     */
    private fun findRoot(v: View): RootForTest? {
        if (v is RootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun buttonLabelRenders() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // BUTTON is cast to a composable RowScope lambda and invoked with this, which passes the
        // Row's scope as its receiver.
        activity.setContent { Row { (ButtonContent.BUTTON as @Composable RowScope.() -> Unit)(this) } }
        shadowOf(Looper.getMainLooper()).idle()
        val texts = findRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }
        // The whole list is compared, so any other text node in the tree fails the test.
        assertEquals(listOf("Enregistrer ce véhicule"), texts)
    }
}
