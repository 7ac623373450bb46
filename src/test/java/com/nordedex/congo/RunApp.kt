package com.nordedex.congo

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): runs MainActivity in Robolectric, brought to resumed, and prints the
 * texts of the visible screen. System properties: start.link (a deep link), start.extras
 * (key=value,...), start.click (text of a node to click), start.type (field label=text),
 * start.png (where to write the window).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun root(v: View): RootForTest? {
        if (v is RootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) root(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)

    private fun nodes(r: RootForTest) = r.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    @Test
    fun start() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        System.getProperty("start.link")?.takeIf { it.isNotBlank() }?.let { intent.action = Intent.ACTION_VIEW; intent.data = Uri.parse(it) }
        System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        System.getProperty("start.click")?.takeIf { it.isNotBlank() }?.let { text ->
            val node = nodes(root(activity.window.decorView)!!).first { text in texts(it) }
            node.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        }
        System.getProperty("start.type")?.takeIf { '=' in it }?.let { spec ->
            val node = nodes(root(activity.window.decorView)!!).first { spec.substringBefore('=') in texts(it) && SemanticsActions.SetText in it.config }
            node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(spec.substringAfter('=')))
            idle()
        }
        println("== écran visible ==")
        nodes(root(activity.window.decorView)!!).flatMap { texts(it) }.forEach { println(it) }
        System.getProperty("start.png")?.takeIf { it.isNotBlank() }?.let { path ->
            val view = activity.window.decorView
            val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bmp))
            File(path).outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("png: $path")
        }
    }
}
