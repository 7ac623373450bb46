/*
 * Renders one of eleven small composable bodies, chosen by the id fixed at construction, and every
 * body works from the one shared MutableState. Compose calls invoke with an optional scope, the
 * Composer and the change flags. Each branch first tests those flags and skips its body when
 * nothing changed and the composer allows skipping. Branches 3, 5, 6 and 9 keep a click or check
 * handler in the composer's remembered slot, so the same handler object survives recomposition;
 * those handlers are how user input writes back into the state. Branches 6 and 9 build their row
 * layout nodes directly on the composer, so their start and end calls must stay balanced.
 */
package app.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import app.maintenance.catalog.StateSetterLambda
import app.profile.StateChangeLambda
import app.settings.StateClickLambda
import app.theme.ColorPalette
import app.tips.PreventionTips
import app.vehicle2.ComposableLambdas
import app.vehicle2.LabelComposable
import com.nordedex.congo.R

// Contenus composables de plusieurs écrans, choisis selon id ; tous lisent le même état.
class ScreenContentLambda(val state: MutableState<*>, val id: Int) : bi.f_2<Any?, Any?, Any?, Any?> {

    /**
     * All three parameters arrive untyped and are cast per branch. state.value is cast to Boolean
     * in branches 0, 2, 4, 6, 7, 9 and the fallback, and to String? in 1, 5 and 8. A state holding
     * another type for the chosen id throws ClassCastException during composition.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        // Used only by branches 6 and 9 as a layout weight with fill set to true, so the weighted
        // child takes the room the row has left. With 1.0f the clamp to Float.MAX_VALUE below
        // never changes it.
        val weight = 1.0f
        // Base modifier chain that branches 2, 3, 6, 8 and 9 extend.
        val modifier = x1.l_2.a
        // Every branch returns this same value unchanged.
        val result = nh.o_2.a
        // Ids 0 through 9 each have their own body. Any other value, including negatives, falls
        // through to the last branch.
        when (id) {
            0 -> {
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                // The first argument is unused here. When the masked change bits report no change
                // and the composer is skipping, the previously emitted content is kept and the
                // body does not run.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // True shows the connecting text and false shows the connect action. Each
                    // lookup has its own group key, so switching the state swaps the groups
                    // instead of reusing one slot.
                    val text = if (state.value as Boolean)
                        com.google.android.gms.internal.mlkit_common.a_2.g(composer, 1792936691,
                            R.string.scan_connecting, composer, 0)
                    else
                        com.google.android.gms.internal.mlkit_common.a_2.g(composer, 1793037999,
                            R.string.scan_connect_action, composer, 0)
                    val fontWeight = f3.v_2.p
                    // The label is set at size 13 with an explicit font weight; all other style
                    // arguments stay at their defaults.
                    u1.ea_2.b(text, null, 0L, b0.d_2.B(13), null, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 199680, 0, 131030)
                }
            }
            1 -> {
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The state string is the single format argument of the date label. A null
                    // value is passed through as it is.
                    u1.ea_2.b(e0.d_2.Q(R.string.service_request_date_label, arrayOf<Any?>(state.value as String?),
                        composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 131070)
                }
            }
            2 -> {
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (state.value as Boolean) {
                    composer.startReplaceGroup(-977073053)
                    u1.r5_2.a(androidx.compose.foundation.layout.c_2.m(modifier, 22), d2.r_2.e, 2, 0L, 0, composer, 438, 24)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-976862904)
                    u1.ea_2.b(e0.d_2.P(R.string.action_continue, 0, composer), null, 0L, 0L, null, f3.v_2.p, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038)
                    composer.endReplaceGroup()
                }
            }
            3 -> {
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The handler is created only when the slot still holds Composer.Empty, that
                    // is, on first composition. No key is compared, so the same handler stays in
                    // place for as long as this group exists. It closes over the state object
                    // itself, so it keeps writing to the current state.
                    composer.startReplaceGroup(275436590)
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = StateSetterLambda(state, 24)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // The button fills the width, takes the base modifier extended by 16, and
                    // shows the shared buttonContent lambda inside.
                    u1.g2_2.r(onClick as bi.a_2<nh.o_2>,
                        androidx.compose.foundation.layout.b_2.l(androidx.compose.foundation.layout.c_2.e(modifier,
                            1.0f), 16, 0.0f, 2), false, null, null, null, null, ComposableLambdas.buttonContent,
                        composer, 805306422, 508)
                }
            }
            4 -> {
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(745759742)
                    // The true case reads a resource string, while the false case uses a literal
                    // that is not localized.
                    val text = if (state.value as Boolean)
                        e0.d_2.P(R.string.add_vehicle_reading, 0, composer) else "Continuer"
                    composer.endReplaceGroup()
                    u1.ea_2.b(text, null, 0L, b0.d_2.B(16), null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 3072, 0, 131062)
                }
            }
            5 -> {
                val scope = o1 as u1.y6_2
                val composer = o2 as Composer
                var changed = (o3 as Number).toInt()
                // Only this branch uses the scope passed as o1. If the caller left the scope's
                // change bits empty, they are computed here: 4 if the composer sees the scope as
                // changed, otherwise 2. For example, flags of 0 with an unchanged scope become 2,
                // and the mask 0x5b then decides whether the body can be skipped.
                if ((changed and 0xe) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each pair links a stored key ("manual", "automatic", "cvt", "unknown") to
                    // its localized label. The key, not the label, is what gets compared with and
                    // written to the state.
                    val options = arrayOf(
                        nh.h_2("manual", e0.d_2.P(R.string.vehicle_detail_gearbox_manual, 0, composer)),
                        nh.h_2("automatic", e0.d_2.P(R.string.vehicle_detail_gearbox_automatic, 0, composer)),
                        nh.h_2("cvt", e0.d_2.P(R.string.vehicle_detail_gearbox_cvt, 0, composer)),
                        nh.h_2("unknown", e0.d_2.P(R.string.add_vehicle_dont_know, 0, composer))
                    )
                    var index = 0
                    // The loop keeps a running index, which is passed together with the option
                    // count of 4 to the shape call for each item.
                    for (item in oh.r_2.T(options)) {
                        val next = index + 1
                        if (index < 0) {
                            oh.r_2.Y()
                            throw NullPointerException()
                        }
                        val pair = item as nh.h_2
                        // The item is selected only on an exact key match. A null or unrecognised
                        // state selects none of the four.
                        val selected = (state.value as String?) == pair.a
                        composer.startReplaceGroup(1564341002)
                        // Unlike the other handlers, this one is keyed on its pair. A changed pair
                        // causes a new ClickHandler bound to that pair to replace the remembered
                        // one in this item's group.
                        val pairChanged = composer.changed(pair)
                        var onClick = composer.rememberedValue()
                        if (pairChanged || onClick === Composer.Empty) {
                            onClick = ClickHandler(28, pair, state)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        // Only the scope's bits of the flags (changed and 0xe) are forwarded,
                        // since the scope is the one parameter passed on unchanged.
                        u1.n6_2.a(scope, selected, onClick as bi.a_2<nh.o_2>, u1.j6_2.c(index, 4, composer), null,
                            false, null, null, null, null,
                            ComposableLambdaKt.rememberComposableLambda(-2089300220, true, LabelComposable(pair, 2),
                                composer, 54), composer, changed and 0xe, 6)
                        index = next
                    }
                }
            }
            6 -> {
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Branch 6 is a full-width clickable row with a text and a trailing value that
                    // depends on the state.
                    val fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    composer.startReplaceGroup(-2120981810)
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = StateClickLambda(state, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // The remembered click handler is applied to the full-width modifier before
                    // the outer call adds 4 and 10.
                    val rowModifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.a_2.e(
                        fillWidth, false, onClick as bi.a_2<nh.o_2>, 7), 4, 10)
                    val centerVertically = x1.b_2.x
                    // From here the row node is emitted by hand. Groups are opened, a new node is
                    // created on first insertion and the existing one is reused on recomposition,
                    // then the measure policy and composition locals are written into it.
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = d1.e1_2.a(d1.i_2.a, centerVertically, composer, 48)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = s2.j.b
                    val materializer = q2.y0_2.h(rowModifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    Updater.set_impl_2(updater, rowPolicy, s2.j.f)
                    Updater.set_impl_2(updater, localMap, s2.j.e)
                    val setKeyHash = s2.j.g
                    // The composite key hash is written only when the node is new or the stored
                    // hash differs, so an unchanged row skips this write.
                    if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                        ng.o_2.o(compositeKeyHash, updater, compositeKeyHash, setKeyHash)
                    }
                    ng.o_2.p(0, materializer, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                        composer, 2058660585)
                    val fontWeight = f3.v_2.i
                    val fontSize = b0.d_2.B(14)
                    val color = ColorPalette.textPrimary
                    if (!(1.0f > 0.0)) {
                        val message = f3.a_2.i("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // The text carries the weight element, so it takes all the width left after
                    // the trailing value.
                    u1.ea_2.b("Mentions l\u00e9gales",
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), color,
                        fontSize, null, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200070, 0,
                        131024)
                    // The state Boolean decides which of two values is passed, shown in the
                    // secondary text colour.
                    u1.h3_2.b(if (state.value as Boolean) f0.h_2.J() else ia.e_2.w(), null, null,
                        ColorPalette.textSecondary, composer, 3120, 4)
                    ad.i_2.u(composer)
                }
            }
            7 -> {
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val tips = PreventionTips.tips
                    // The label flips between hiding and showing the prevention tip according to
                    // the state.
                    u1.ea_2.b(if (state.value as Boolean) "Masquer conseil" else "Conseil pr\u00e9vention",
                        null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        131070)
                }
            }
            8 -> {
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only an exact match with the automatic-gearbox service name picks the first
                    // text. Any other value, including null, gets the manual-gearbox text.
                    val text = if ((state.value as String?) == "Vidange bo\u00eete automatique")
                        "\ud83d\udca1 Huile recommand\u00e9e pour votre bo\u00eete automatique : ATF Dexron VI (ou sp\u00e9cification constructeur). Intervalle Congo : 40 000 km (chaleur + routes d\u00e9grad\u00e9es). V\u00e9rifiez la r\u00e9f\u00e9rence dans le manuel du v\u00e9hicule."
                    else
                        "\ud83d\udca1 Huile recommand\u00e9e : 75W-90 GL-4 ou GL-5. Intervalle Congo : 40 000 km. \u00c0 adapter selon le constructeur (Toyota : MTF sp\u00e9cifique)."
                    val padded = androidx.compose.foundation.layout.b_2.j(modifier, 10)
                    val fontSize = b0.d_2.B(12)
                    // The tip is drawn at size 12 in the primary text colour on the extended
                    // modifier.
                    u1.ea_2.b(text, padded, ColorPalette.textPrimary, fontSize, null, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 3504, 0, 131056)
                }
            }
            9 -> {
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Branch 9 is a full-width row holding a two-line text column followed by a
                    // switch.
                    val fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    val arrangement = d1.i_2.f
                    val centerVertically = x1.b_2.x
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = d1.e1_2.a(arrangement, centerVertically, composer, 54)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = s2.j.b
                    val materializer = q2.y0_2.h(fillWidth)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    val setMeasurePolicy = s2.j.f
                    Updater.set_impl_2(updater, rowPolicy, setMeasurePolicy)
                    val setLocalMap = s2.j.e
                    Updater.set_impl_2(updater, localMap, setLocalMap)
                    val setKeyHash = s2.j.g
                    if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                        ng.o_2.o(compositeKeyHash, updater, compositeKeyHash, setKeyHash)
                    }
                    ng.o_2.r(composer, materializer, composer, 0, 2058660585)
                    if (!(1.0f > 0.0)) {
                        val message = f3.a_2.i("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // The column gets the weight so that the switch after it keeps its own width
                    // at the end of the row.
                    val weightElement = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE
                        else weight, true)
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = d1.u_2.a(d1.i_2.c, x1.b_2.A, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnMaterializer = q2.y0_2.h(weightElement)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The same measure-policy and local-map setters captured for the row are
                    // reused for the column node.
                    val columnUpdater = ng.o_2.e(composer, columnPolicy, setMeasurePolicy, columnLocalMap, setLocalMap)
                    if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
                        ng.o_2.o(columnKeyHash, columnUpdater, columnKeyHash, setKeyHash)
                    }
                    ng.o_2.r(composer, columnMaterializer, composer, 0, 2058660585)
                    val titleColor = ColorPalette.textPrimary
                    val titleWeight = f3.v_2.i
                    u1.ea_2.b("Notifications", null, titleColor, b0.d_2.B(14), null, titleWeight, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 200070, 0, 131026)
                    u1.ea_2.b("Alertes entretien et rappels scan", null, ColorPalette.textSecondary, b0.d_2.B(12),
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)
                    // These close the column group, the column node and the two groups opened for
                    // it, in reverse order of opening. Any other order would leave the composer's
                    // group stack unbalanced.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // The switch shows the current Boolean, and its handler, remembered once
                    // without keys, writes the new value back through the state object.
                    val checked = state.value as Boolean
                    composer.startReplaceGroup(2083884391)
                    var onCheckedChange = composer.rememberedValue()
                    if (onCheckedChange === Composer.Empty) {
                        onCheckedChange = StateChangeLambda(state, 0)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    composer.endReplaceGroup()
                    // The switch colours are built from the accent colour, so toggling changes the
                    // state without rebuilding the colour set.
                    u1.n8_2.a(checked, onCheckedChange as bi.c_2<Boolean, nh.o_2>, null, false,
                        u1.g2_2.A(d2.r_2.e, ColorPalette.accent, composer), null, composer, 48, 92)
                    ad.i_2.u(composer)
                }
            }
            else -> {
                // The fallback shows a sending label while the state is true and the
                // request-support action while it is false.
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    u1.ea_2.b(if (state.value as Boolean) "Envoi\u2026" else "Demander un accompagnement",
                        null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        131070)
                }
            }
        }
        // The result is the same value whichever branch ran, including a skipped one.
        return result
    }
}
