package app.buying.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.screens.CardBodyRenderer
import app.theme.ColorPalette
import app.transition.UiComposablesKt
import app.ui.ClickHandler
import app.ui.ComposeContent3
import app.helpers.OffsetUtils
import com.nordedex.congo.R
import com.nordedex.congo.data.model.RedFlag
import com.nordedex.congo.data.model.ScanModel
import d2.r_2
import app.transition.e0_2
import java.lang.reflect.Field
import u1.g2_2

abstract class AssessmentComposables {

    fun setViewAlpha(view: View, alpha: Float) {
        if (alphaHelperAvailable) {
            try {
                e0_2.b(view, alpha)
                return
            } catch (e: NoSuchMethodError) {
                // The helper is missing on this device; use the plain alpha from now on.
                alphaHelperAvailable = false
            }
        }
        view.alpha = alpha
    }

    fun setViewVisibilityFlags(view: View, visibility: Int) {
        // The field lookup runs once per process. The flag is set even when the lookup fails, so a
        // missing field is not searched for again.
        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            viewFlagsFieldFetched = true
        }
        val field = viewFlagsField
        // With no field found, this call changes nothing.
        if (field != null) {
            try {
                val flags = field.getInt(view)
                // Clear the visibility bits, then set the new ones.
                field.setInt(view, visibility or (flags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    fun getViewAlpha(view: View): Float {
        if (alphaHelperAvailable) {
            try {
                return e0_2.a(view)
            } catch (e: NoSuchMethodError) {
                alphaHelperAvailable = false
            }
        }
        return view.alpha
    }

    companion object {
        /**
         * This is shared by every instance. Once one call hits NoSuchMethodError, all later alpha
         * reads and writes use the plain View property for the rest of the process.
         */
        @JvmField
        var alphaHelperAvailable: Boolean = true

        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFieldFetched: Boolean = false

        @Composable
        @JvmStatic
        fun RedFlagBanner(flag: RedFlag) {
            // Any severity other than "critical", including unknown values, gets the amber
            // colours.
            val containerColor = if (flag.severity == "critical")
                r_2.c(0.1f, Color(0xFFC62828))
            else
                r_2.c(0.1f, Color(0xFFF57F17))

            val contentColor = if (flag.severity == "critical")
                Color(0xFFC62828)
            else
                Color(0xFFF57F17)

            g2_2.c(
                null,
                null,
                g2_2.w(containerColor),
                null,
                OffsetUtils.a(1, contentColor),
                ComposeContent3(flag, 6)
            )
        }

        @Composable
        @JvmStatic
        fun DtcCodesSection(
            model: ScanModel,
            clickHandler: ClickHandler,
        ) {
            // Blank codes are dropped before counting, so a list of only blanks counts as no
            // faults.
            val meaningfulCodes = model.dtcCodes.filter { it.isNotBlank() }
            // The colour depends on the count: 0 uses the no-fault colour, 1 or 2 the few-faults
            // colour, and 3 or more red.
            val countColor = when {
                meaningfulCodes.isEmpty() -> ColorPalette.noFaultsColor
                meaningfulCodes.size <= 2 -> ColorPalette.fewFaultsColor
                else -> Color(0xFFC62828)
            }
            val countLabel = if (meaningfulCodes.isEmpty()) {
                stringResource(R.string.vehicle_detail_no_fault_code)
            } else {
                // With five codes, the label gets 5 and the first three codes joined with commas,
                // plus an ellipsis.
                val preview = meaningfulCodes.take(3).joinToString(", ")
                val suffix = if (meaningfulCodes.size > 3) "\u2026" else ""
                stringResource(
                    R.string.vehicle_detail_codes_count,
                    meaningfulCodes.size,
                    preview + suffix
                )
            }
            UiComposablesKt.SurfaceContent(
                a_2.e(
                    c_2.e(Modifier, 1.0f),
                    false,
                    clickHandler,
                    7
                ),
                CardBodyRenderer(model, countLabel, countColor, 1)
            )
        }

        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean {
            // The check is inclusive, so a scale of exactly 1.3 counts as large.
            return context.resources.configuration.fontScale >= 1.3f
        }

        @JvmStatic
        fun hasInternetConnection(context: Context): Boolean {
            val cm = context.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            // This returns false when there is no active network or no capabilities. It checks
            // that the internet capability is declared, not that it has been validated.
            return cm.activeNetwork?.let { network ->
                cm.getNetworkCapabilities(network)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } ?: false
        }
    }
}
