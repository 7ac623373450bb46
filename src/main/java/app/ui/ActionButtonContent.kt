/*
 * Defines the label content for action buttons on the DTC result, code-clearing, scan and telltale
 * screens, as private composable row lambdas that each lay out styled text, plus an icon in one
 * case. ActionButtonContent wraps an integer key, and its companion exposes one shared instance
 * for each key from 0 to 29. invoke maps the key to one of the lambdas and runs it against the
 * caller's RowScope, passing the supplied Composer through u1.runComposable. Because the
 * constructor is private, code outside the class can only use these companion instances. Most
 * labels come from string resources, and colors come from ColorPalette.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.R
import theme.ColorPalette

// --- Reusable Button Content Composables ---

private val DtcResultViewContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.dtc_result_freeze_frame))
}

private val DtcResultGenerateAiContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.dtc_result_generate_ai), fontWeight = FontWeight.Bold)
}

private val DtcResultSearchContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.dtc_result_basic_free))
}

/**
 * This is the only content with an icon. It shows the platform search drawable at 20dp before the
 * text, with an 8dp gap between them. The content description is null, so only the text that
 * follows describes the button.
 */
private val DtcResultFindTechContent: @Composable RowScope.() -> Unit = {
    Icon(painterResource(android.R.drawable.ic_menu_search), null, Modifier.size(20.dp))
    Spacer(Modifier.width(8.dp))
    Text(stringResource(R.string.dtc_result_find_tech), fontWeight = FontWeight.Bold)
}

private val DtcResultClearCodesContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.dtc_result_clear_codes), fontWeight = FontWeight.Bold)
}

private val DtcResultCloseContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.action_close))
}

/**
 * Uses smaller 12sp accent-colored text, unlike the other DTC result labels. It is reached through
 * key 16, and the ECU conditions content below is reached through key 17.
 */
private val DtcResultDecodeContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.dtc_result_decode), color = ColorPalette.Accent, fontSize = 12.sp)
}

private val DtcResultEcuConditionsContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.dtc_result_ecu_conditions), color = ColorPalette.Accent, fontSize = 12.sp)
}

private val TelltaleContinueContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.telltale_continue))
}

private val ScanStartBleContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.scan_start_ble))
}

/**
 * The scan contents at keys 25, 27 and 28 are bold and use the primary color. Read DTC at key 26
 * is bold but keeps the default text color.
 */
private val ScanReadLiveDataContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.scan_read_live_data), fontWeight = FontWeight.Bold, color = ColorPalette.Primary)
}

private val ScanReadDtcContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.scan_read_dtc), fontWeight = FontWeight.Bold)
}

private val ScanQuickScanContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.scan_quick_scan), fontWeight = FontWeight.Bold, color = ColorPalette.Primary)
}

private val ScanObdTestsContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.scan_obd_tests), fontWeight = FontWeight.Bold, color = ColorPalette.Primary)
}

private val ScanBtPermissionAllowContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.scan_bt_permission_allow))
}

/**
 * Uses literal French text instead of a string resource, so the wording is the same under every
 * locale. It is 11sp in the error color. Ignore and Cancel below follow the same pattern in the
 * secondary color.
 */
private val RetryButtonContent: @Composable RowScope.() -> Unit = {
    Text("R\u00E9essayer", fontSize = 11.sp, color = ColorPalette.Error)
}

private val IgnoreButtonContent: @Composable RowScope.() -> Unit = {
    Text("Ignorer", fontSize = 11.sp, color = ColorPalette.Secondary)
}

private val CancelButtonContent: @Composable RowScope.() -> Unit = {
    Text("Annuler", fontSize = 11.sp, color = ColorPalette.Secondary)
}

/**
 * Literal text with no styling. It is reached through key 23.
 */
private val OkButtonContent: @Composable RowScope.() -> Unit = {
    Text("OK")
}

private val ClearDtcUnderstoodContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.dtc_clear_understood), fontWeight = FontWeight.Medium)
}

private val ClearDtcProceedAnywayContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.dtc_clear_proceed_anyway), fontWeight = FontWeight.Medium)
}

private val ClearDtcCancelContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.dtc_clear_cancel), color = ColorPalette.Secondary)
}

private val ClearDtcSeePlansContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.dtc_clear_see_plans), fontWeight = FontWeight.Medium)
}

/**
 * Primary-colored bold text backed by the action_close resource, reached through key 5. The cancel
 * variant below does the same with action_cancel through key 7.
 */
private val CloseOutlinedContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.action_close), color = ColorPalette.Primary, fontWeight = FontWeight.Bold)
}

private val ClearDtcActionContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.dtc_clear_action), fontWeight = FontWeight.Medium)
}

private val CancelOutlinedContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.action_cancel), color = ColorPalette.Primary, fontWeight = FontWeight.Bold)
}

private val ClearDtcFinishContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.dtc_clear_finish), fontWeight = FontWeight.Medium)
}

/**
 * Literal "Fermer", reached through key 9. Key 15 instead shows the action_close resource with
 * default styling.
 */
private val CloseTextContent: @Composable RowScope.() -> Unit = {
    Text("Fermer")
}

    /**
     * Contenu de bouton partagé, sélectionné par [key].
     */
    class ActionButtonContent private constructor(val key: Int) : (RowScope, Composer, Int) -> Unit {

        companion object {
            /**
             * Each constant's key must match a branch in invoke's when. A new key with no branch
             * falls through to the else branch and renders the continue label.
             */
            @JvmField val CLEAR_UNDERSTOOD = ActionButtonContent(0)
            @JvmField val CLEAR_PROCEED_ANYWAY = ActionButtonContent(1)
            @JvmField val CLEAR_CANCEL = ActionButtonContent(2)
            /**
             * Key 3 renders the same content as key 0. The class is not a data class, so the two
             * instances are still unequal because equality is by identity.
             */
            @JvmField val CLEAR_UNDERSTOOD_ALT = ActionButtonContent(3)
            @JvmField val CLEAR_SEE_PLANS = ActionButtonContent(4)
            @JvmField val CLOSE_OUTLINED = ActionButtonContent(5)
            @JvmField val CLEAR_ACTION = ActionButtonContent(6)
            @JvmField val CANCEL_OUTLINED = ActionButtonContent(7)
            @JvmField val CLEAR_FINISH = ActionButtonContent(8)
            @JvmField val CLOSE_TEXT_FERMER = ActionButtonContent(9)
            @JvmField val FREEZE_FRAME = ActionButtonContent(10)
            @JvmField val GENERATE_AI = ActionButtonContent(11)
            @JvmField val BASIC_FREE = ActionButtonContent(12)
            @JvmField val FIND_TECH = ActionButtonContent(13)
            @JvmField val CLEAR_CODES = ActionButtonContent(14)
            @JvmField val CLOSE_TEXT = ActionButtonContent(15)
            @JvmField val DECODE = ActionButtonContent(16)
            @JvmField val ECU_CONDITIONS = ActionButtonContent(17)
            /**
             * CANCEL_ANNULER (18) and CANCEL_ANNULER_ALT (21) both render CancelButtonContent, the
             * literal "Annuler" at 11sp.
             */
            @JvmField val CANCEL_ANNULER = ActionButtonContent(18)
            @JvmField val RETRY = ActionButtonContent(19)
            @JvmField val IGNORE = ActionButtonContent(20)
            @JvmField val CANCEL_ANNULER_ALT = ActionButtonContent(21)
            @JvmField val ALLOW_PERMISSION = ActionButtonContent(22)
            @JvmField val OK = ActionButtonContent(23)
            @JvmField val START_BLE = ActionButtonContent(24)
            @JvmField val READ_LIVE_DATA = ActionButtonContent(25)
            @JvmField val READ_DTC = ActionButtonContent(26)
            @JvmField val QUICK_SCAN = ActionButtonContent(27)
            @JvmField val OBD_TESTS = ActionButtonContent(28)
            @JvmField val CONTINUE = ActionButtonContent(29)
        }

        /**
         * The class implements a function type that takes a RowScope, a Composer and an Int, so an
         * instance can be passed wherever a function of that shape is expected. The lambda is run
         * with the scope as its receiver. For example, CLEAR_UNDERSTOOD_ALT.invoke holds key 3,
         * which selects ClearDtcUnderstoodContent and draws dtc_clear_understood in medium weight.
         */
        override fun invoke(scope: RowScope, composer: Composer, changed: Int) = u1.runComposable(composer) {
            when (key) {
                0 -> ClearDtcUnderstoodContent(scope)
                1 -> ClearDtcProceedAnywayContent(scope)
                2 -> ClearDtcCancelContent(scope)
                // Same target as key 0, which keeps the two clear-understood constants visually
                // identical.
                3 -> ClearDtcUnderstoodContent(scope)
                4 -> ClearDtcSeePlansContent(scope)
                5 -> CloseOutlinedContent(scope)
                6 -> ClearDtcActionContent(scope)
                7 -> CancelOutlinedContent(scope)
                8 -> ClearDtcFinishContent(scope)
                9 -> CloseTextContent(scope)
                10 -> DtcResultViewContent(scope)
                11 -> DtcResultGenerateAiContent(scope)
                12 -> DtcResultSearchContent(scope)
                // Key 13 is the only branch that emits more than one element: an icon, a spacer
                // and bold text laid out in the row.
                13 -> DtcResultFindTechContent(scope)
                14 -> DtcResultClearCodesContent(scope)
                15 -> DtcResultCloseContent(scope)
                16 -> DtcResultDecodeContent(scope)
                17 -> DtcResultEcuConditionsContent(scope)
                18 -> CancelButtonContent(scope)
                19 -> RetryButtonContent(scope)
                20 -> IgnoreButtonContent(scope)
                21 -> CancelButtonContent(scope)
                22 -> ScanBtPermissionAllowContent(scope)
                23 -> OkButtonContent(scope)
                24 -> ScanStartBleContent(scope)
                25 -> ScanReadLiveDataContent(scope)
                26 -> ScanReadDtcContent(scope)
                27 -> ScanQuickScanContent(scope)
                28 -> ScanObdTestsContent(scope)
                // Key 29 and every key outside 0 to 29 both draw the telltale continue label. Only
                // companion keys can reach this point, since the constructor is private.
                29 -> TelltaleContinueContent(scope)
                else -> TelltaleContinueContent(scope)
            }
        }
    }
