// Shim: shrunk name ui.AppUtils; getColumnIndexOrThrow is Room's CursorUtil.getColumnIndexOrThrow (arguments swapped);
// Spacer/spacer/Gap/VerticalSpace are foundation-layout's Spacer (lowered and source forms), round/roundFloatToInt roundToInt;
// computeCatalogKey is the app's app.vehicle.computeVehicleHash (moved here by the shrinker); personIcon is the
// cache field of material's Icons.Filled.Person (moved here too).
package ui

import android.database.Cursor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.room.util.getColumnIndexOrThrow
import kotlin.math.roundToInt
import u1.runComposable

object AppUtils {
    @JvmField var personIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

    @JvmStatic fun getColumnIndexOrThrow(name: String, cursor: Cursor): Int = getColumnIndexOrThrow(cursor, name)

    /** Kotlin callers holding the Composer; Java callers reach the composable below, whose JVM form is the same. */
    @JvmName("spacerWithComposer")
    fun Spacer(modifier: Modifier, composer: Composer, changed: Int) =
        runComposable(composer) { androidx.compose.foundation.layout.Spacer(modifier) }

    @Composable
    @JvmStatic
    fun Spacer(modifier: Modifier) = androidx.compose.foundation.layout.Spacer(modifier)

    @JvmStatic fun spacer(modifier: Modifier, composer: Composer, changed: Int) = Spacer(modifier, composer, changed)

    @JvmStatic fun Gap(modifier: Modifier, composer: Composer, changed: Int) = Spacer(modifier, composer, changed)

    @JvmStatic fun VerticalSpace(modifier: Modifier, composer: Composer, changed: Int) = Spacer(modifier, composer, changed)

    @JvmStatic fun round(value: Float): Int = value.roundToInt()

    @JvmStatic fun roundFloatToInt(value: Float): Int = value.roundToInt()

    @JvmStatic fun computeCatalogKey(vin: String?, plate: String?): String = app.vehicle.computeVehicleHash(vin, plate)
}
