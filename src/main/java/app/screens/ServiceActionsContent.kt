/*
 * Renders one of ten fixed pieces of the services screen, chosen by an integer kind, as a
 * three-argument function object. Callers pass a scope, a Composer and a change mask. The public
 * invoke unboxes the last two and forwards them to the private overload, which first lets the
 * composer skip unchanged content and then branches on kind. The companion holds one shared
 * instance per kind. Kind 8 builds its icon once, stores it in the static h_2.b, and every later
 * call reuses it.
 */
package app.screens

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.database.ChipSection
import app.delegate.ScreenComposables
import com.nordedex.congo.R
import d0.j1_2
import d2.c0_2
import d2.j0
import d2.r_2
import ui.a_2
import e0.d_2
import app.util.h_2
import f3.v_2
import h2.e_2
import h2.h0_2
import app.buffer.o_2
import u1.ea_2
import u1.h3_2

/**
 * kind is fixed at construction; values other than 0 to 8 all take the else branch.
 */
class ServiceActionsContent(
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Unit {

    /**
     * The public invoke reaches this overload because Composer and Int are more specific than
     * Any?, so the two casts there decide which body runs.
     */
    private operator fun invoke(scope: Any?, composer: Composer, flags: Int) {
        // Nothing changed since the last composition: let the composer skip the group
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            // Kind 0 pads only the bottom, by 24 dp; the other three sides are zero.
            0 -> a_2.d(Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 24.dp), composer, 6)
            // Kind 1 passes the literal "Demander" rather than a string resource, so it is not
            // localized.
            1 -> ea_2.b(
                "Demander", null, r_2.e, ScreenComposables.packIntBits(12), null, v_2.i, null, 0L, null, 0L,
                0, false, 0, 0, null, composer, 200070, 0, 131026
            )
            // Kinds 1 and 2 differ in text, in passing r_2.e versus 0L, and in the two flag
            // integers that go with that argument.
            2 -> ea_2.b(
                "WhatsApp", null, 0L, ScreenComposables.packIntBits(12), null, v_2.i, null, 0L, null, 0L,
                0, false, 0, 0, null, composer, 199686, 0, 131030
            )
            // Kinds 3 and 6 are identical except for the string resource, which is why their
            // trailing flag integers match.
            3 -> ea_2.b(
                d_2.P(R.string.service_request_whatsapp_direct, 0, composer), null, c0_2.c(4280669030L), 0L,
                null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066
            )
            4 -> ea_2.b(
                d_2.P(R.string.services_my_requests, 0, composer), null, c0_2.c(4294929152L),
                ScreenComposables.packIntBits(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 3456, 0, 131058
            )
            // ITEM_PLACEHOLDER uses this branch and passes a zero change mask.
            5 -> ScreenComposables.LoadingState(composer, 0)
            6 -> ea_2.b(
                d_2.P(R.string.services_contact_whatsapp, 0, composer), null, c0_2.c(4280669030L), 0L,
                null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066
            )
            // Kind 7 uses the same ordered calls as the else branch, but passes the color value
            // 4284115837L to both the icon and the text, with flags adjusted to match.
            7 -> {
                h3_2.b(ChipSection.retryIcon(), null, null, c0_2.c(4284115837L), composer, 3120, 4)
                a_2.d(c_2.p(Modifier, 8f), composer, 6)
                ea_2.b(
                    d_2.P(R.string.services_retry, 0, composer), null, c0_2.c(4284115837L), 0L, null,
                    null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066
                )
            }
            8 -> {
                // h_2.b is static, so the cache is shared by every instance and survives across
                // compositions.
                var icon = h_2.b
                // Build the chat icon on first use and cache it
                if (icon == null) {
                    // The builder is named "AutoMirrored.Filled.Chat" and uses a 24 by 24 size and
                    // viewport; the path coordinates below are on that grid.
                    val builder = e_2("AutoMirrored.Filled.Chat", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
                    val defaultFillType = h0_2.a
                    val fill = j0(r_2.b)
                    val path = j1_2(1, 0.toByte())
                    path.m(20.0f, 2.0f)
                    path.k(4.0f, 2.0f)
                    path.g(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                    path.k(2.0f, 22.0f)
                    path.l(4.0f, -4.0f)
                    path.j(14.0f)
                    path.g(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.k(22.0f, 4.0f)
                    path.g(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.d()
                    // Each group starting with m and ending with d is a separate shape, and all
                    // three are added to the builder together in one e_2.a call.
                    path.m(6.0f, 9.0f)
                    path.j(12.0f)
                    path.s(2.0f)
                    o_2.s(path, 6.0f, 11.0f, 6.0f, 9.0f)
                    path.m(14.0f, 14.0f)
                    path.k(6.0f, 14.0f)
                    path.s(-2.0f)
                    path.j(8.0f)
                    path.s(2.0f)
                    path.d()
                    path.m(18.0f, 8.0f)
                    path.k(6.0f, 8.0f)
                    path.k(6.0f, 6.0f)
                    path.j(12.0f)
                    path.s(2.0f)
                    path.d()
                    e_2.a(builder, path.b, 0, fill)
                    // Assigned to the local variable first, so this composition uses the new icon
                    // without reading h_2.b again.
                    icon = builder.b()
                    h_2.b = icon
                }
                h3_2.b(icon, null, null, 0L, composer, 48, 12)
                a_2.d(c_2.p(Modifier, 8f), composer, 6)
                ea_2.b(
                    d_2.P(R.string.services_contact_whatsapp, 0, composer), null, 0L, 0L, null, null,
                    null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                )
            }
            else -> {
                // Used by RETRY_ICON_BUTTON (kind 9) and by any other kind outside 0 to 8.
                h3_2.b(ChipSection.retryIcon(), null, null, 0L, composer, 48, 12)
                a_2.d(c_2.p(Modifier, 8f), composer, 6)
                ea_2.b(
                    d_2.P(R.string.services_retry, 0, composer), null, 0L, 0L, null, null, null, 0L, null,
                    0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                )
            }
        }
    }

    companion object {
        @JvmField
        val ITEM_PLACEHOLDER = ServiceActionsContent(5)
        @JvmField
        val TOP_SPACER = ServiceActionsContent(0)
        @JvmField
        val WHATSAPP_DIRECT_BUTTON = ServiceActionsContent(3)
        @JvmField
        val WHATSAPP_OUTLINED_BUTTON = ServiceActionsContent(2)

        @JvmField
        val DEMANDER_BUTTON = ServiceActionsContent(1)
        @JvmField
        val CONTACT_WHATSAPP_BUTTON = ServiceActionsContent(6)
        @JvmField
        val CONTACT_WHATSAPP_ICON_BUTTON = ServiceActionsContent(8)
        @JvmField
        val MY_REQUESTS_BUTTON = ServiceActionsContent(4)
        @JvmField
        val RETRY_TEXT_BUTTON = ServiceActionsContent(7)
        /**
         * No branch handles 9, so this instance depends on the else branch.
         */
        @JvmField
        val RETRY_ICON_BUTTON = ServiceActionsContent(9)
    }

    /**
     * A wrong argument type, such as a non-Composer second argument, fails here with
     * ClassCastException before any rendering.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        this.invoke(p1, p2 as Composer, (p3 as Number).toInt())
    }
}
