/*
 * Supplies three fixed pieces of composable content, each invoked with an item scope, the composer
 * and change flags, and each returning Unit. Variant 0 places the fallback services title between
 * calls to di.a_2.d with 12f and 24f, and adds a control wired to ExternalLinkAction(context, 1).
 * Variant 1 shows one contact row wired to ExternalLinkAction(context, 8). Any other variant shows
 * the account deletion request text wired to ExternalLinkAction(context, 9).
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.Composer
import com.nordedex.congo.R
import q8.AppColors
import u1.ea_2
import u1.g2_2
import app.result.AppIcons
import app.buying.ui.ContactComponents

// Content of a lazy list item; the variant selects which item is drawn.
class LazyItemContent(val context: Context, val variant: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = p1 as e1.b_2
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // The body is skipped only when the flags report unchanged input and the composer
                // allows skipping. Otherwise everything below is emitted again.
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val spacing = 12f
                    val modifier = x1.l_2.a
                    di.a_2.d(androidx.compose.foundation.layout.c_2.g(modifier, spacing), composer, 6)
                    val title = e0.d_2.P(R.string.services_fallback_title, 0, composer)
                    val titleModifier = androidx.compose.foundation.layout.b_2.l(modifier, 16f, 0.0f, 2)
                    val fontSize = b0.d_2.B(12)
                    ea_2.b(
                        title, titleModifier, d2.c0_2.c(4284115837L), fontSize, null, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 3504, 0, 131056
                    )
                    // The control's action is ExternalLinkAction with code 1. Its modifier starts
                    // from the same base modifier, with 8f, and its content comes from
                    // AuthMethod.buttonContent.
                    g2_2.r(
                        ExternalLinkAction(context, 1), androidx.compose.foundation.layout.b_2.l(modifier, 8f, 0.0f, 2),
                        false, null, null, null, null, AuthMethod.buttonContent, composer, 805306416, 508
                    )
                    di.a_2.d(androidx.compose.foundation.layout.c_2.g(modifier, 24f), composer, 6)
                }
                return Unit
            }
            1 -> {
                val scope = p1 as e1.b_2
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The icon, the color, the label and the number are fixed values. The only
                    // context-dependent part is the ExternalLinkAction with code 8.
                    ContactComponents.contactRow(
                        AppIcons.contactIcon(), d2.c0_2.c(4280669030L), "WhatsApp", "+242 00 00 00 000",
                        ExternalLinkAction(context, 8), composer, 3504
                    )
                }
                return Unit
            }
            else -> {
                val scope = p1 as e1.b_2
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The accent color is read from AppColors each time this branch composes and
                    // is converted to Long for the text call.
                    val color = AppColors.accent.value.toLong()
                    val fontSize = b0.d_2.B(13)
                    val fontWeight = f3.v_2.f
                    // ExternalLinkAction(context, 9) sits inside the text's modifier chain, around
                    // a modifier built with 1.0f, instead of being passed as a separate argument.
                    ea_2.b(
                        "Demander la suppression de mon compte",
                        androidx.compose.foundation.layout.b_2.k(
                            androidx.compose.foundation.a_2.e(
                                androidx.compose.foundation.layout.c_2.e(x1.l_2.a, 1.0f),
                                false,
                                ExternalLinkAction(context, 9),
                                7
                            ),
                            4f,
                            8f
                        ),
                        color, fontSize, null, fontWeight, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 200070, 0, 131024
                    )
                }
                return Unit
            }
        }
    }
}
