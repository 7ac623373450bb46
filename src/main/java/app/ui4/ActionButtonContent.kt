/*
 * Supplies fixed Compose bodies chosen by an integer kind, so one class stands in for eight
 * stateless lambdas. The companion builds one shared instance per kind from 0 to 7. Each invoke
 * switches on kind, skips when Compose reports nothing changed, and otherwise emits a label
 * through ea_2.b, a box, or nothing.
 */
package app.ui4

import androidx.compose.runtime.Composer
import app.theme.ColorPalette

import u1.ea_2

/**
 * Shared stateless button contents, one per kind: fixed labels, two empty
 * bodies, and (kind 3) a full-size box on the palette's overlay colour.
 */
class ActionButtonContent(val kind: Int) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(p1: Any, p2: Composer, p3: Int) {
        when (kind) {
            0 -> {
                // Skips only when the changed flags masked with 0x51 equal 16 and the composer
                // allows skipping. For example, p3 = 0x12 masks to 0x10 and skips, while p3 = 0x11
                // masks to 0x11 and recomposes.
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    ea_2.b("Cr\u00e9er un compte", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, p2, 6, 0, 131070)
                }
            }
            1 -> {
                // Kinds 1 and 2 emit nothing either way; the check only lets the composer jump
                // past the group.
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                }
            }
            2 -> {
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                }
            }
            // Kind 3 has no skip check, so its box is emitted on every call whatever p3 holds.
            3 -> d1.n_2.a(
                androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c, ColorPalette.overlay,
                    d2.c0_2.a),
                p2,
                6,
            )
            4 -> {
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Passes b0.d_2.B(14) as the fourth argument, where kind 0 passes 0L; the
                    // other arguments match kind 0 apart from the text and the final masks.
                    ea_2.b("Voir l'adaptateur ExD OBD \u2014 15 000 FCFA", null, 0L, b0.d_2.B(14), null, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, p2, 3078, 0, 131062)
                }
            }
            5 -> {
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    ea_2.b("Voir", null, d2.c0_2.c(4294929152L), 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, p2, 390, 0, 131066)
                }
            }
            6 -> {
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Kinds 6 and 7 both pass f3.v_2.r as the sixth argument and differ only in
                    // text and colour.
                    val weight = f3.v_2.r
                    ea_2.b("Activer ma licence", null, d2.r_2.e, 0L, null, weight, null, 0L, null, 0L, 0, false, 0, 0,
                        null, p2, 196998, 0, 131034)
                }
            }
            else -> {
                // Reached for kind 7 and for any kind outside 0 to 6.
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    val weight = f3.v_2.r
                    ea_2.b("Voir les plans", null, d2.c0_2.c(4294929152L), 0L, null, weight, null, 0L, null, 0L, 0,
                        false, 0, 0, null, p2, 196998, 0, 131034)
                }
            }
        }
    }

    /**
     * One shared instance per kind; invoke reads only kind, so every caller can reuse these.
     */
    companion object {
        @JvmField
        val createAccount = ActionButtonContent(0)

        @JvmField
        val noOpBoxScope = ActionButtonContent(1)

        @JvmField
        val noOpColumnScope = ActionButtonContent(2)

        @JvmField
        val animatedDivider = ActionButtonContent(3)

        @JvmField
        val viewAdapterLabel = ActionButtonContent(4)

        @JvmField
        val outlinedViewLabel = ActionButtonContent(5)

        @JvmField
        val activateLicenseLabel = ActionButtonContent(6)

        @JvmField
        val viewPlansLabel = ActionButtonContent(7)
    }
}
