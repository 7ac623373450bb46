/*
 * Supplies one composable body per integer kind, so list sections, a spacer and many button labels
 * can be passed around as ready-made content lambdas. Each instance implements the (Any?,
 * Composer, Int) -> Unit function type, and the companion exposes prebuilt instances with kinds 0
 * to 29 as static fields. When invoked, an instance hands its composer to u1.runComposable and
 * branches on kind. A branch emits one of three things: a composable from this package, a Spacer,
 * or a Text holding either a string resource or a fixed French label.
 */
package app.vehicle2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AccentColor
import app.theme.TextColor
import com.nordedex.congo.R

/**
 * Shared content for list items and button labels; [kind] selects which one is shown.
 */
class VehicleActionContent(val kind: Int) : (Any?, Composer, Int) -> Unit {
    companion object {
        @JvmField val itemSectionA = VehicleActionContent(0)
        @JvmField val itemSectionB = VehicleActionContent(1)
        @JvmField val itemSectionC = VehicleActionContent(2)
        @JvmField val addVehicleEnterWithoutButton = VehicleActionContent(3)
        @JvmField val itemSpacer = VehicleActionContent(4)
        @JvmField val addVehicleConfirmButton = VehicleActionContent(5)
        @JvmField val addVehicleCancelButton = VehicleActionContent(6)
        @JvmField val addVehicleDontKnowButton = VehicleActionContent(7)
        @JvmField val addVehicleSwitchManualButton = VehicleActionContent(8)
        @JvmField val retourButton = VehicleActionContent(9)
        @JvmField val openPdfButton = VehicleActionContent(10)
        @JvmField val retourOutlinedButton = VehicleActionContent(11)
        @JvmField val scanReportButton = VehicleActionContent(12)
        @JvmField val archiveActionButton = VehicleActionContent(13)
        @JvmField val saveIdentityButton = VehicleActionContent(14)
        @JvmField val saveTransmissionButton = VehicleActionContent(15)
        @JvmField val closeButton = VehicleActionContent(16)
        @JvmField val copyLinkButton = VehicleActionContent(17)
        @JvmField val qrFieldButton = VehicleActionContent(18)
        @JvmField val archiveConfirmButton = VehicleActionContent(19)
        @JvmField val cancelButtonOne = VehicleActionContent(20)
        @JvmField val cancelButtonTwo = VehicleActionContent(21)
        @JvmField val certifySellerButton = VehicleActionContent(22)
        @JvmField val certifyBuyerButton = VehicleActionContent(23)
        @JvmField val closeButtonTwo = VehicleActionContent(24)
        @JvmField val certifyButton = VehicleActionContent(25)
        @JvmField val confirmButtonOne = VehicleActionContent(26)
        @JvmField val cancelButtonThree = VehicleActionContent(27)
        @JvmField val confirmButtonTwo = VehicleActionContent(28)
        /**
         * Kind 29 has no branch of its own in invoke. It falls to the else branch and shows the
         * action_cancel label, as would any kind above 28 or below 0.
         */
        @JvmField val cancelButtonDefault = VehicleActionContent(29)
    }

    /**
     * The when runs inside the block given to u1.runComposable with the caller's composer. The
     * branches read only kind and never look at scope or changed.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = u1.runComposable(composer) {
        when (kind) {
            // Kinds 0 to 2 delegate to whole composables of this package instead of emitting a
            // single text.
            0 -> {
                    AddVehicleIntro()
                }
            1 -> {
                    HowToStartLabel()
                }
            2 -> {
                    FeatureList()
                }
            3 -> {
                    // This is a dimmed label: TextColor at 65 percent opacity, 13 sp, with the
                    // weight taken from f3.v_2.i.
                    Text(
                        text = stringResource(R.string.add_vehicle_enter_without),
                        color = TextColor.copy(alpha = 0.65f),
                        fontSize = 13.sp,
                        fontWeight = f3.v_2.i,
                    )
                }
            4 -> {
                    // Kind 4 emits only 24 dp of vertical space and no text.
                    Spacer(Modifier.height(24.dp))
                }
            5 -> {
                    Text(
                        text = stringResource(R.string.add_vehicle_enter_without_confirm),
                        color = AccentColor,
                    )
                }
            6 -> {
                    Text(text = stringResource(R.string.add_vehicle_enter_without_cancel))
                }
            7 -> {
                    Text(
                        text = stringResource(R.string.add_vehicle_dont_know),
                        color = AccentColor,
                        fontSize = 12.sp,
                    )
                }
            8 -> {
                    Text(
                        text = stringResource(R.string.add_vehicle_switch_manual),
                        color = AccentColor,
                    )
                }
            9 -> {
                    // Kinds 9 and 11 show the same fixed string, and kind 10 is also a literal.
                    // These three labels do not come from string resources, unlike the other
                    // labels.
                    Text(text = "Retour")
                }
            10 -> {
            Text(text = "Ouvrir le PDF")
        }
            11 -> {
                    Text(text = "Retour")
                }
            12 -> {
                    // maxLines = 2 caps the label at two lines. Kinds 18 and 25 do the same, and
                    // all three use 12 sp.
                    Text(
                        text = stringResource(R.string.vehicle_detail_scan_report),
                        fontSize = 12.sp,
                        maxLines = 2,
                    )
                }
            13 -> {
                // The color is given as a raw packed ARGB Long rather than a theme color such as
                // AccentColor.
                Text(
                    text = stringResource(R.string.vehicles_archive_action),
                    color = Color(4291176488),
                    fontSize = 13.sp,
                )
            }
            14 -> {
                    Text(text = stringResource(R.string.vehicle_detail_save_identity))
                }
            15 -> {
                    Text(text = stringResource(R.string.vehicle_detail_save_transmission))
                }
            16 -> {
                Text(text = stringResource(R.string.action_close))
            }
            17 -> {
                    Text(text = stringResource(R.string.vehicle_detail_copy_link))
                }
            18 -> {
                    Text(
                        text = stringResource(R.string.vehicle_detail_qr_field),
                        fontSize = 12.sp,
                        maxLines = 2,
                    )
                }
            19 -> {
                Text(text = stringResource(R.string.vehicle_detail_archive_confirm))
            }
            20 -> {
                // Kinds 20, 21 and 27 all resolve to action_cancel, the same text as the else
                // branch. Likewise, kinds 16 and 24 share action_close, and kinds 26 and 28 share
                // action_confirm.
                Text(text = stringResource(R.string.action_cancel))
            }
            21 -> {
                    Text(text = stringResource(R.string.action_cancel))
                }
            22 -> {
                Text(text = stringResource(R.string.vehicle_detail_certify_seller))
            }
            23 -> {
                    Text(text = stringResource(R.string.vehicle_detail_certify_buyer))
                }
            24 -> {
                Text(text = stringResource(R.string.action_close))
            }
            25 -> {
                    Text(
                        text = stringResource(R.string.vehicle_detail_certify),
                        fontSize = 12.sp,
                        maxLines = 2,
                    )
                }
            26 -> {
                Text(text = stringResource(R.string.action_confirm))
            }
            27 -> {
                    Text(text = stringResource(R.string.action_cancel))
                }
            28 -> {
                Text(text = stringResource(R.string.action_confirm))
            }
            else -> {
                    Text(text = stringResource(R.string.action_cancel))
                }
        }
    }
}
