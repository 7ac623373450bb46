// Shim: shrunk, merged class di.a_2; r is Room's CursorUtil.getColumnIndexOrThrow (arguments swapped),
// d(modifier, composer, changed) is foundation-layout's Spacer and the field d a cached icon vector, C(x) rounds.
package di

import android.database.Cursor
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.room.util.getColumnIndexOrThrow
import kotlin.math.roundToInt
import u1.runComposable

object a_2 {
    @JvmField var d: ImageVector? = null

    /** Kotlin callers holding the Composer; Java callers reach the composable below, whose JVM form is the same. */
    @JvmName("spacerWithComposer")
    fun d(modifier: Modifier, composer: Composer, changed: Int) = runComposable(composer) { Spacer(modifier) }

    @Composable
    @JvmStatic
    fun d(modifier: Modifier) = Spacer(modifier)

    /** Math.round of a float (R8 merged it here). */
    @JvmStatic fun C(value: Float): Int = value.roundToInt()

    @JvmStatic fun r(name: String, cursor: Cursor): Int = getColumnIndexOrThrow(cursor, name)
}
