/*
 * Draws one of several Jetpack Compose UI blocks from a single Function3: a typed sheet body, a
 * sheet wrapper, a four-field form, a report scan screen, a dialog, a vehicle picker, an
 * annotation card, a live sensor card, and a maintenance list for any unmatched kind. The kind
 * field, fixed at construction, picks the branch in invoke. The five untyped fields hold that
 * branch's inputs and are cast on every call, so each kind must be built with values of the
 * matching types or invoke throws at the cast. Every branch checks the changed flags against
 * composer.skipping before emitting anything. All branches except the sheet wrapper then open a
 * layout node on the composer, emit Text, Card and Button calls as children, and close the groups
 * they opened; the start and end calls must stay balanced for the slot table to remain consistent.
 */
package app.ui

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import com.nordedex.congo.R
import com.nordedex.congo.data.model.AnnotationModel
import com.nordedex.congo.data.model.AnnotationTopic
import com.nordedex.congo.data.model.MaintenanceRecord
import com.nordedex.congo.data.model.VehicleModel
import java.text.Format
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.NoWhenBranchMatchedException
import u1.ea_2
import u1.g5
import u1.ga_2
import u1.ha_2
import u1.r5_2
import u1.w6_2
import app.actions.AnnotationAction
import app.actions.ReportNavigator
import app.alerts.AlertBanners
import app.annotations.AnnotationCardContents
import app.buttons.MaintenanceButtonContents
import app.clicks.ClickLambda
import app.clicks.MaintenanceAction
import app.data.MaintenanceAlert
import app.data.PidReading
import app.dialog.DialogButtonContents
import app.dialog.DismissLambda
import app.dtc.PidType
import app.format.MaintenanceFormat
import app.forms.FormFieldLabels
import app.forms.ViewFactoryLambda
import app.input.TextChangeLambda
import app.lists.AlertListLambda
import app.maintenance.MaintenanceViewModel
import app.obd.coroutines.ScanViewModel
import app.report.ReportState
import app.report.ReportStateError
import app.report.ReportStateIdle
import app.report.ReportStateLoaded
import app.report.ReportStateLoading
import app.report.ReportStateScanning
import app.report.ReportViewModel
import app.sheet.SheetUi
import app.ui4.StateSetterLambda
import app.theme.AppColors

/**
 * Composable lambda bodies selected by [kind]; the arguments of [invoke] are the
 * receiver scope (or padding), the [Composer] and the changed flags.
 */
class ComposeLambda3(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
    val quinary: Any?,
    val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {

    // kind 4: title, message, detail text, secondary button action, dialog visibility
    constructor(title: String, message: String, detail: String, onSecondary: () -> Unit, dialogState: MutableState<*>) :
        this(title, message, onSecondary, detail, dialogState, 4)

    // kind 7: pid, value history per pid, current reading, last update time, connection flag
    constructor(
        pid: PidType?,
        viewModel: ScanViewModel,
        history: State<*>,
        reading: State<*>,
        lastUpdate: State<*>,
        connected: State<*>
    ) : this(pid, history, reading, lastUpdate, connected, 7)

    /**
     * Kind 5: a titled list of vehicle cards where the card whose id equals the selected id is
     * highlighted, and tapping any card reports its model through the onSelect callback held in
     * quinary. The parameter p is not read; all inputs come from the fields.
     */
    @Suppress("UNCHECKED_CAST")
    private fun renderVehicleSheet(p: Any?, composer: Composer, changed: Int) {
        // When the changed flags masked with 0x51 equal 16 and the composer allows skipping, the
        // whole list is skipped and the previously emitted UI is kept; otherwise every child below
        // is emitted again.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val baseModifier = x1.l_2.a
            val columnModifier = androidx.compose.foundation.layout.b_2.n(
                androidx.compose.foundation.layout.b_2.l(
                    androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f), 20f, 0.0f, 2
                ),
                0.0f, 0.0f, 0.0f, 28f, 7
            )
            // Vertical gap of 8 between the column's children, passed to the measure policy built
            // below together with x1.b_2.A.
            val arrangement = d1.i_2.g(8f)
            // Each cast assumes the order the caller used for this kind: title, subtitle, vehicle
            // list, selected id, callback. A wrongly typed or, for the non-null casts, null value
            // throws here before anything is emitted.
            val title = primary as String
            val subtitle = secondary as String
            val vehicles = tertiary as List<VehicleModel>
            // The only nullable input. A null selected id matches no card unless a model's id is
            // itself null, so nothing is highlighted.
            val selectedId = quaternary as String?
            val onSelect = quinary as (VehicleModel) -> Unit
            // Group keys opened here stay open while the title, subtitle and all cards are emitted
            // as children of this one column node.
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = d1.u_2.a(arrangement, x1.b_2.A, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            // The composite key hash identifies this position in the composition and is written
            // into the node below so the node can be matched to it.
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val nodeFactory = s2.j.b
            val content = q2.y0_2.h(columnModifier)
            // Emitting a node needs an applier on the composer; when none is present
            // invalidApplier is called before any node work is attempted.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // On first composition at this position a fresh node is created from the factory; on
            // later passes the node already in the slot table is reused instead.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // The updater writes the measure policy and the current composition-local map onto the
            // node; set_impl_2 applies each setter with the given value.
            val updater = Updater.constructor_impl(composer)
            Updater.set_impl_2(updater, measurePolicy, s2.j.f)
            Updater.set_impl_2(updater, localMap, s2.j.e)
            val setKeyHash = s2.j.g
            // The key hash is written only when the node is new or the remembered hash differs, so
            // unchanged recompositions skip that write.
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                ng.o_2.o(compositeKeyHash, updater, compositeKeyHash, setKeyHash)
            }
            ng.o_2.p(0, content, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer,
                2058660585)
            // Title at size 18 in the weight from f3.v_2.p and AppColors.textPrimary; subtitle
            // below at size 13 in AppColors.textSecondary.
            val titleSize = b0.d_2.B(18)
            val titleWeight = f3.v_2.p
            ea_2.b(title, null, AppColors.textPrimary, titleSize, null, titleWeight, null, 0L, null, 0L, 0, false, 0, 0,
                null, composer, 200064, 0, 131026)
            val subtitleSize = b0.d_2.B(13)
            ea_2.b(subtitle, null, AppColors.textSecondary, subtitleSize, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                null, composer, 3456, 0, 131058)
            com.google.android.gms.internal.mlkit_common.a_2.q(baseModifier, 4f, composer, 6, 237916517)
            // Cards appear in list order. An empty list leaves only the title, subtitle and the
            // following gap; a duplicated id marks every matching card as selected.
            for (model in vehicles) {
                val selected = model.id == selectedId
                // Each card gets its own ClickLambda built from onSelect and that card's model, so
                // a tap always reports the model the card was built for.
                val itemModifier = androidx.compose.foundation.a_2.e(
                    androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f),
                    false, ClickLambda(2, onSelect, model), 7
                )
                // Selected cards take a container value built from 0.08 and AppColors.accent; all
                // others use d2.r_2.e.
                val cardColors = u1.g2_2.w(
                    if (selected) d2.r_2.c(0.08f, AppColors.accent) else d2.r_2.e, composer, 0
                )
                // A 1-wide border in AppColors.accent for the selected card and AppColors.border
                // otherwise, so selection shows in both fill and outline.
                val border = zf.j.a(1f, if (selected) AppColors.accent else AppColors.border)
                // Card shape comes from k1.e_2.a with 12; the inner content is a remembered
                // composable lambda wrapping ItemContentLambda for this model.
                u1.g2_2.c(itemModifier, k1.e_2.a(12f), cardColors, null, border,
                    ComposableLambdaKt.rememberComposableLambda(453999923, true, ItemContentLambda(model, 10), composer, 54),
                    composer, 196608, 8)
            }
            ad.i_2.C(composer)
        }
    }

    /**
     * Kind 6: a padded card column for one annotation with a header row, body text, an optional
     * mileage line and a row of two action buttons. The parameter p is not read.
     */
    private fun renderAnnotationCard(p: Any?, composer: Composer, changed: Int) {
        // Boxed zero passed as the changed argument to the content calls of the three nested
        // layout nodes below.
        val zero: Any = 0
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val cardPadding = 14f
            val baseModifier = x1.l_2.a
            val paddedModifier = androidx.compose.foundation.layout.b_2.j(baseModifier, cardPadding)
            // Inputs in field order: annotation, topic, number formatter, first button action,
            // second button action. Any other type throws at its cast.
            val annotation = primary as AnnotationModel
            val topic = secondary as AnnotationTopic
            // Held as a Format because only its format method is needed; it is used solely to
            // print the mileage.
            val numberFormat: Format = tertiary as NumberFormat
            val primaryAction = quaternary as AnnotationAction
            val secondaryAction = quinary as AnnotationAction
            composer.startReplaceableGroup(-483455358)
            // Outer column uses arrangement d1.i_2.c and alignment x1.b_2.A with the 14-padded
            // modifier as its content modifier.
            val columnPolicy = d1.u_2.a(d1.i_2.c, x1.b_2.A, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val nodeFactory = s2.j.b
            val columnContent = q2.y0_2.h(paddedModifier)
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
            Updater.set_impl_2(updater, columnPolicy, setMeasurePolicy)
            val setLocalMap = s2.j.e
            Updater.set_impl_2(updater, localMap, setLocalMap)
            val setKeyHash = s2.j.g
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                ng.o_2.o(compositeKeyHash, updater, compositeKeyHash, setKeyHash)
            }
            ng.o_2.r(composer, columnContent, composer, zero, 2058660585)
            val gap = 8f
            // The same 8 gap serves as the header row's item spacing and, further down, as the
            // height of the space before the action row.
            val headerArrangement = d1.i_2.g(gap)
            val centerVertically = x1.b_2.x
            composer.startReplaceableGroup(693286680)
            // Header row: items spaced by 8 and centred on the vertical axis.
            val headerPolicy = d1.e1_2.a(headerArrangement, centerVertically, composer, 54)
            composer.startReplaceableGroup(-1323940314)
            val headerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val headerLocalMap = composer.currentCompositionLocalMap
            val headerContent = q2.y0_2.h(baseModifier)
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // ng.o_2.e is given the measure policy and the local map together with their setters
            // and returns the updater, doing in one call what the outer column does with two
            // set_impl_2 calls.
            val headerUpdater = ng.o_2.e(composer, headerPolicy, setMeasurePolicy, headerLocalMap, setLocalMap)
            if (headerUpdater.inserting || headerUpdater.rememberedValue() != headerKeyHash) {
                ng.o_2.o(headerKeyHash, headerUpdater, headerKeyHash, setKeyHash)
            }
            ng.o_2.r(composer, headerContent, composer, zero, 2058660585)
            // The topic icon is drawn through the same text call as the label, at size 16, so it
            // must be text content.
            ea_2.b(topic.icon, null, 0L, b0.d_2.B(16), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                3072, 0, 131062)
            val label = topic.label
            // Label at size 12 in the weight from f3.v_2.i, followed by the weighted gap and the
            // author.
            val labelWeight = f3.v_2.i
            ea_2.b(label, null, 0L, b0.d_2.B(12), null, labelWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                199680, 0, 131030)
            val weight = 1.0f
            // With the constant 1.0 this guard never throws; a zero or negative weight would raise
            // IllegalArgumentException with the message built on the line below.
            if (!(1.0f > 0.0)) {
                val message = f3.a_2.i("invalid weight ", 1.0f, "; must be greater than zero")
                throw IllegalArgumentException(message.toString())
            }
            // A weight of 1 with fill true claims the row's leftover width, so the author name and
            // any badge after it are placed at the far side of the row.
            di.a_2.d(LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), composer, 0)
            // The display name is passed through ki.m_2.j1 with 12 before being drawn at size 11.
            val author = ki.m_2.j1(12, annotation.authorDisplayName)
            val authorSize = b0.d_2.B(11)
            ea_2.b(author, null, d2.c0_2.c(4287273904L), authorSize, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                null, composer, 3456, 0, 131058)
            // The star sits in its own replace group so adding or removing it between compositions
            // does not shift the slots of the content after it.
            composer.startReplaceGroup(-1348851928)
            // Exact, case-sensitive comparison: only a tier equal to premium shows the star; any
            // other value, including null, shows nothing.
            if (annotation.authorTier == "premium") {
                ea_2.b("\u2605", null, d2.c0_2.c(4294929152L), b0.d_2.B(12), null, null, null, 0L, null, 0L, 0, false,
                    0, 0, null, composer, 3462, 0, 131058)
            }
            ad.i_2.C(composer)
            di.a_2.d(androidx.compose.foundation.layout.c_2.g(baseModifier, 6f), composer, 6)
            // Body text at size 13 with line height 18, after a 6-high gap under the header.
            val content = annotation.content
            val contentSize = b0.d_2.B(13)
            val lineHeight = b0.d_2.B(18)
            ea_2.b(content, null, d2.c0_2.c(4279903026L), contentSize, null, null, null, 0L, null, lineHeight, 0, false,
                0, 0, null, composer, 3456, 6, 130034)
            val mileageAtTime = annotation.mileageAtTime
            composer.startReplaceGroup(-1991633510)
            // The mileage line, with its 4-high gap, is emitted only for annotations that carry a
            // mileage; otherwise the group stays empty.
            if (mileageAtTime != null) {
                // Converted to Int before formatting, so the formatter always receives an Integer.
                val mileage = mileageAtTime.toInt()
                di.a_2.d(androidx.compose.foundation.layout.c_2.g(baseModifier, 4f), composer, 6)
                // Built by f3.a_2.m from the prefix À, the formatted number and the suffix km, for
                // example À, the formatted 12345, then km.
                val mileageText = f3.a_2.m("\u00c0 ", numberFormat.format(Integer.valueOf(mileage)), " km")
                val mileageSize = b0.d_2.B(10)
                ea_2.b(mileageText, null, d2.c0_2.c(4287273904L), mileageSize, null, null, null, 0L, null, 0L, 0, false,
                    0, 0, null, composer, 3456, 0, 131058)
            }
            // Closed in both cases so the group structure is the same whether or not a mileage
            // exists.
            composer.endReplaceGroup()
            di.a_2.d(androidx.compose.foundation.layout.c_2.g(baseModifier, gap), composer, 6)
            val actionsArrangement = d1.i_2.g(16f)
            composer.startReplaceableGroup(693286680)
            // Action row with 16 spacing between its two buttons and alignment x1.b_2.r.
            val actionsPolicy = d1.e1_2.a(actionsArrangement, x1.b_2.r, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            val actionsKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val actionsLocalMap = composer.currentCompositionLocalMap
            val actionsContent = q2.y0_2.h(baseModifier)
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val actionsUpdater = ng.o_2.e(composer, actionsPolicy, setMeasurePolicy, actionsLocalMap, setLocalMap)
            if (actionsUpdater.inserting || actionsUpdater.rememberedValue() != actionsKeyHash) {
                ng.o_2.o(actionsKeyHash, actionsUpdater, actionsKeyHash, setKeyHash)
            }
            ng.o_2.r(composer, actionsContent, composer, zero, 2058660585)
            val noPadding = 0f
            // First button runs primaryAction, has zero content padding on all four sides, and
            // shows a remembered lambda built from ItemContentLambda for this annotation.
            u1.g2_2.r(primaryAction, null, false, null, null, d1.y0_2(noPadding, noPadding, noPadding, noPadding), null,
                ComposableLambdaKt.rememberComposableLambda(-1284363663, true, ItemContentLambda(annotation, 14), composer, 54),
                composer, 817889280, 382)
            val buttonPadding = d1.y0_2(noPadding, noPadding, noPadding, noPadding)
            // Second button runs secondaryAction with colors from u1.q0_2.g and fixed content from
            // AnnotationCardContents, so its label does not depend on the annotation.
            u1.g2_2.r(secondaryAction, null, false, null, u1.q0_2.g(d2.c0_2.c(4287273904L), composer, 48), buttonPadding,
                null, AnnotationCardContents.secondButtonContent, composer, 817889280, 366)
            ad.i_2.A(composer)
        }
    }

    /**
     * Kind 7: a full-size centred column showing one sensor's name, value history, current
     * formatted value, unit and last-update line. The four State fields are read during
     * composition, so a change to any of them causes this lambda to be composed again.
     */
    private fun renderSensorCard(p: Any?, composer: Composer, changed: Int) {
        // Cast before the skip check; a null pid is allowed and selects the unknown-sensor text
        // below.
        val pid = primary as PidType?
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-1314494529)
            val baseModifier = x1.l_2.a
            // Without a pid only the text Capteur inconnu is drawn, padded by 24, and none of the
            // State fields are cast or read.
            if (pid == null) {
                ea_2.b("Capteur inconnu", androidx.compose.foundation.layout.b_2.j(baseModifier, 24f),
                    AppColors.textSecondary, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 438, 0,
                    131064)
                composer.endReplaceGroup()
            } else {
                // The replace group wraps only the unknown-sensor text; it is ended immediately
                // here so both branches close it exactly once.
                composer.endReplaceGroup()
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                val padding = 24f
                val columnModifier = androidx.compose.foundation.layout.b_2.j(fillMaxSize, padding)
                val centerHorizontally = x1.b_2.B
                val topArrangement = d1.i_2.c
                val history = secondary as State<*>
                val reading = tertiary as State<*>
                val lastUpdate = quaternary as State<*>
                val connected = quinary as State<*>
                composer.startReplaceableGroup(-483455358)
                // Column content is centred horizontally and starts from the top using d1.i_2.c.
                val measurePolicy = d1.u_2.a(topArrangement, centerHorizontally, composer, 54)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val localMap = composer.currentCompositionLocalMap
                val nodeFactory = s2.j.b
                val content = q2.y0_2.h(columnModifier)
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
                Updater.set_impl_2(updater, measurePolicy, s2.j.f)
                Updater.set_impl_2(updater, localMap, s2.j.e)
                val setKeyHash = s2.j.g
                if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                    ng.o_2.o(compositeKeyHash, updater, compositeKeyHash, setKeyHash)
                }
                ng.o_2.p(0, content, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer,
                    2058660585)
                val name = pid.label
                val secondaryText = AppColors.textSecondary
                ea_2.b(name, null, secondaryText, b0.d_2.B(16), null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 3456, 0, 131058)
                // The value read from the history state is treated as a map keyed by pid; a pid
                // with no entry yields null, replaced by an empty list before being passed to
                // z7.g_2.r.
                val values = (com.google.android.gms.internal.mlkit_common.a_2.e(baseModifier, 12f, composer, 6, history)
                    as Map<*, *>)[pid] as List<*>?
                z7.g_2.r(values ?: emptyList<Any?>(), 0L, 0, composer, 8, 14)
                // The current reading is formatted by ScanViewModel.formatValue for this pid and
                // drawn large at 36 in AppColors.valueText.
                ea_2.b(
                    ScanViewModel.formatValue(
                        pid,
                        com.google.android.gms.internal.mlkit_common.a_2.e(baseModifier, 16f, composer, 6, reading)
                            as PidReading
                    ),
                    null, AppColors.valueText, b0.d_2.B(36), null, f3.v_2.p, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 200064, 0, 131026
                )
                // Unit is drawn on its own line below the value at size 16.
                ea_2.b(pid.unit, null, secondaryText, b0.d_2.B(16), null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 3456, 0, 131058)
                // A last-update value greater than zero is treated as epoch milliseconds and
                // formatted as hours, minutes and seconds with the French locale; zero or a
                // negative value shows an em dash instead.
                val time = if ((com.google.android.gms.internal.mlkit_common.a_2.e(baseModifier, padding, composer, 6,
                        lastUpdate) as Number).toLong() > 0L
                ) {
                    // Creates a new SimpleDateFormat on each composition; the pattern HH:mm:ss
                    // uses a 24-hour clock, so 2:05:09 PM prints as 14:05:09.
                    SimpleDateFormat("HH:mm:ss", Locale.FRANCE).format(Date((lastUpdate.value as Number).toLong()))
                } else {
                    "\u2014"
                }
                // With the dongle connected the line combines Dernière mise à jour with the time
                // via u.r_2.d; when disconnected the time is dropped and Dongle déconnecté is
                // shown. A null connection value throws at the Boolean cast.
                ea_2.b(
                    if (connected.value as Boolean) u.r_2.d("Derni\u00e8re mise \u00e0 jour : ", time)
                    else "Dongle d\u00e9connect\u00e9",
                    null, secondaryText, b0.d_2.B(13), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    3456, 0, 131058
                )
                ad.i_2.u(composer)
            }
        }
    }

    /**
     * Entry point for every kind: p1 is the receiver scope or padding, p2 the Composer and p3 the
     * changed flags as a Number. Only kind 3 reads p1. Kinds 5, 6 and 7 delegate to the private
     * renderers; any kind outside 0 to 7 draws the maintenance list.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // One shared base modifier from which every branch builds its own chains.
        val baseModifier = x1.l_2.a
        when (kind) {
            // Kind 0: a sheet column whose body is chosen by the runtime type of the sheet content
            // in primary.
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The fill call gets 1.0, then x1.a_2.b applies the insets built from 3 and
                    // 12. The b_2 calls add 24 of padding and md.d_2.C finishes the chain with a
                    // value from md.d_2.v.
                    val insetsModifier = x1.a_2.b(
                        androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f), d1.e0_2(3, 12)
                    )
                    val sidePadding = 24f
                    val columnModifier = md.d_2.C(
                        androidx.compose.foundation.layout.b_2.n(
                            androidx.compose.foundation.layout.b_2.l(insetsModifier, sidePadding, 0.0f, 2),
                            0.0f, 0.0f, 0.0f, sidePadding, 7
                        ),
                        md.d_2.v(composer)
                    )
                    // Callbacks and the two handlers are cast for every sheet type, even though
                    // each body uses only some of them.
                    val sheet = primary as SheetContent
                    val callbacks = secondary as SheetCallbacks
                    val onAction = tertiary as () -> Unit
                    val formHandler = quaternary as FormSheetHandler
                    val editHandler = quinary as EditSheetHandler
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = d1.u_2.a(d1.i_2.c, x1.b_2.A, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = s2.j.b
                    val content = q2.y0_2.h(columnModifier)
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
                    Updater.set_impl_2(updater, measurePolicy, s2.j.f)
                    Updater.set_impl_2(updater, localMap, s2.j.e)
                    val setKeyHash = s2.j.g
                    if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                        ng.o_2.o(compositeKeyHash, updater, compositeKeyHash, setKeyHash)
                    }
                    ng.o_2.p(0, content, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                        composer, 2058660585)
                    // Each sheet type has its own replace group key, so when the content switches
                    // type the old body's slots are replaced, not mismatched against the new one.
                    if (sheet is EmptySheetContent) {
                        // An empty sheet opens and closes a group but draws nothing, leaving only
                        // the column.
                        composer.startReplaceGroup(-51256417)
                        composer.endReplaceGroup()
                    } else if (sheet is InfoSheetContent) {
                        composer.startReplaceGroup(-51254766)
                        SheetContents.InfoContent(composer, 0, sheet.info)
                        composer.endReplaceGroup()
                    } else if (sheet is ListSheetContent) {
                        composer.startReplaceGroup(-51252320)
                        SheetContents.ListContent(sheet.items, callbacks, composer, 0)
                        composer.endReplaceGroup()
                    } else if (sheet is ActionSheetContent) {
                        composer.startReplaceGroup(-51248785)
                        SheetContents.ActionContent(sheet, onAction, callbacks, composer, 8)
                        composer.endReplaceGroup()
                    } else if (sheet is FormSheetContent) {
                        composer.startReplaceGroup(-51245661)
                        SheetContents.FormContent(sheet, formHandler, callbacks, composer, 0)
                        composer.endReplaceGroup()
                    } else if (sheet is EditSheetContent) {
                        composer.startReplaceGroup(-51242877)
                        SheetContents.EditContent(sheet, editHandler, callbacks, composer, 8)
                        composer.endReplaceGroup()
                    } else {
                        // Any sheet type not listed here closes an empty group and then throws
                        // NoWhenBranchMatchedException, so every new subtype needs its own branch.
                        if (sheet !is DetailSheetContent) {
                            composer.startReplaceGroup(-51257673)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplaceGroup(-51240203)
                        SheetContents.DetailContent(sheet, callbacks, composer, 8)
                        composer.endReplaceGroup()
                    }
                    ad.i_2.u(composer)
                }
            }
            // Kind 1: hands the current sheet UI state and a SheetActionLambda to SheetUi.content
            // without creating any layout node of its own.
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading the state's value here subscribes this lambda to it, so a new
                    // SheetUiState recomposes the sheet.
                    val uiState = (primary as State<*>).value as SheetUiState
                    val scope = secondary as mi.b0_2
                    val sheetState = tertiary as w6_2
                    val handler = quaternary as SheetHandler
                    val visible = quinary as MutableState<*>
                    // SheetActionLambda captures the scope, the sheet state, the handler and the
                    // visibility flag, giving the sheet one callback that can act on all of them.
                    SheetUi.content(uiState, SheetActionLambda(scope, sheetState, handler, visible, 0), composer, 0)
                }
            }
            // Kind 2: four full-width text fields separated by 8-high gaps, each bound to one
            // MutableState of String.
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Field mapping: primary feeds the first field, tertiary the second, quaternary
                // the third and quinary the fourth; secondary is only the linked state passed to
                // the first field's callback.
                val fourthField = quinary as MutableState<*>
                val thirdField = quaternary as MutableState<*>
                val secondField = tertiary as MutableState<*>
                val firstField = primary as MutableState<*>
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val firstValue = firstField.value as String
                    val firstModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                    composer.startReplaceGroup(746370742)
                    val linkedState = secondary as MutableState<*>
                    // The first time this position composes, rememberedValue returns Empty and a
                    // callback is created and stored; later passes reuse it, so it keeps the
                    // states captured on that first pass even if different states are passed
                    // later.
                    var firstCallback = composer.rememberedValue()
                    val companion = Composer.Companion
                    if (firstCallback == companion.Empty) {
                        // Unlike the other three fields, the first field's callback is built from
                        // both its own state and the linked state in secondary.
                        firstCallback = TextChangeLambda(firstField, linkedState, 5)
                        composer.updateRememberedValue(firstCallback)
                    }
                    val onFirstChange = firstCallback as (Any?) -> Unit
                    composer.endReplaceGroup()
                    // All four fields share the same flag values, except the third and fourth
                    // which pass extra argument flags for their added options.
                    g5.a(firstValue, onFirstChange, firstModifier, false, false, null, FormFieldLabels.firstLabel, null,
                        null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, null, composer,
                        1573296, 0, 0, 8388536)
                    val spacing = 8f
                    di.a_2.d(androidx.compose.foundation.layout.c_2.g(baseModifier, spacing), composer, 6)
                    val secondValue = secondField.value as String
                    val secondModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                    composer.startReplaceGroup(746382237)
                    var secondCallback = composer.rememberedValue()
                    if (secondCallback == companion.Empty) {
                        // Remembered the same way as the first callback; StateSetterLambda is
                        // built from the second field's state with 7.
                        secondCallback = StateSetterLambda(secondField, 7)
                        composer.updateRememberedValue(secondCallback)
                    }
                    val onSecondChange = secondCallback as (Any?) -> Unit
                    composer.endReplaceGroup()
                    g5.a(secondValue, onSecondChange, secondModifier, false, false, null, FormFieldLabels.secondLabel,
                        null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, null,
                        composer, 1573296, 0, 0, 8388536)
                    di.a_2.d(androidx.compose.foundation.layout.c_2.g(baseModifier, spacing), composer, 6)
                    val thirdValue = thirdField.value as String
                    val thirdModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                    composer.startReplaceGroup(746393119)
                    var thirdCallback = composer.rememberedValue()
                    if (thirdCallback == companion.Empty) {
                        thirdCallback = StateSetterLambda(thirdField, 8)
                        composer.updateRememberedValue(thirdCallback)
                    }
                    val onThirdChange = thirdCallback as (Any?) -> Unit
                    composer.endReplaceGroup()
                    // Only the third field passes FormFieldLabels.thirdSupportingText, shown with
                    // it.
                    g5.a(thirdValue, onThirdChange, thirdModifier, false, false, null, FormFieldLabels.thirdLabel, null,
                        null, null, null, null, FormFieldLabels.thirdSupportingText, false, null, null, null, false, 0,
                        0, null, null, null, composer, 1573296, 384, 0, 8384440)
                    di.a_2.d(androidx.compose.foundation.layout.c_2.g(baseModifier, spacing), composer, 6)
                    val fourthValue = fourthField.value as String
                    val fourthModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                    composer.startReplaceGroup(746409130)
                    var fourthCallback = composer.rememberedValue()
                    if (fourthCallback == companion.Empty) {
                        fourthCallback = StateSetterLambda(fourthField, 9)
                        composer.updateRememberedValue(fourthCallback)
                    }
                    val onFourthChange = fourthCallback as (Any?) -> Unit
                    composer.endReplaceGroup()
                    // The fourth field passes 2 in an argument left at 0 for the others and
                    // differs in its flag values.
                    g5.a(fourthValue, onFourthChange, fourthModifier, false, false, null, FormFieldLabels.fourthLabel,
                        null, null, null, null, null, null, false, null, null, null, false, 0, 2, null, null, null,
                        composer, 1573296, 805306368, 0, 7864248)
                }
            }
            // Kind 3: report screen inside a padded full-size box that shows the camera scanner, a
            // permission message, a loading column, a result card or an error card depending on
            // the report state.
            3 -> {
                val padding = p1 as d1.x0_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val centerHorizontally = x1.b_2.B
                val center = x1.b_2.e
                val zero: Any = 0
                // When the low bits of changed (0xe) are clear, the padding is compared with the
                // last composition and 4 (changed) or 2 (same) is ORed in; otherwise the caller's
                // flags are used as given.
                val dirty = if ((changed and 0xe) == 0) changed or (if (!composer.changed(padding)) 2 else 4) else changed
                // Example: changed of 0 with equal padding gives dirty 2, and 2 masked with 0x5b
                // is 2, not 18, so the body runs. Skipping needs dirty's masked bits to equal
                // exactly 18.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    val boxModifier = androidx.compose.foundation.layout.b_2.i(fillMaxSize, padding)
                    // Inputs in order: permission state, report state, scanner, navigator for the
                    // result card, view model for the error card.
                    val permissionState = primary as pa.g_2
                    val reportState = secondary as State<*>
                    val scanner = tertiary as r0.i_2
                    val navigator = quaternary as ReportNavigator
                    val reportViewModel = quinary as ReportViewModel
                    composer.startReplaceableGroup(733328855)
                    // Box measure policy with alignment x1.b_2.a and false as its second argument.
                    val measurePolicy = d1.n_2.c(x1.b_2.a, false, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = s2.j.b
                    val content = q2.y0_2.h(boxModifier)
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
                    Updater.set_impl_2(updater, measurePolicy, setMeasurePolicy)
                    val setLocalMap = s2.j.e
                    Updater.set_impl_2(updater, localMap, setLocalMap)
                    val setKeyHash = s2.j.g
                    if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                        ng.o_2.o(compositeKeyHash, updater, compositeKeyHash, setKeyHash)
                    }
                    ng.o_2.r(composer, content, composer, zero, 2058660585)
                    // Read during composition, so each new ReportState recomposes the box.
                    val value = reportState.value as ReportState
                    val idle = value is ReportStateIdle
                    val boxScope = androidx.compose.foundation.layout.a_2.a
                    // Idle and Scanning both lead to the camera branch; the other states each get
                    // a centred column.
                    if (!idle && value !is ReportStateScanning) {
                        if (value is ReportStateLoading) {
                            composer.startReplaceGroup(317739269)
                            // Centred within the box through the box scope's a call with x1.b_2.e.
                            val innerModifier = boxScope.a(baseModifier, center)
                            composer.startReplaceableGroup(-483455358)
                            val innerPolicy = d1.u_2.a(d1.i_2.c, centerHorizontally, composer, 48)
                            composer.startReplaceableGroup(-1323940314)
                            val innerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                            val innerLocalMap = composer.currentCompositionLocalMap
                            val innerContent = q2.y0_2.h(innerModifier)
                            if (composer.applier == null) {
                                ComposablesKt.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            val innerUpdater = ng.o_2.e(composer, innerPolicy, setMeasurePolicy, innerLocalMap, setLocalMap)
                            if (innerUpdater.inserting || innerUpdater.rememberedValue() != innerKeyHash) {
                                ng.o_2.o(innerKeyHash, innerUpdater, innerKeyHash, setKeyHash)
                            }
                            ng.o_2.r(composer, innerContent, composer, zero, 2058660585)
                            r5_2.a(null, AppColors.accent, 0.0f, 0L, 0, composer, 48, 29)
                            di.a_2.d(androidx.compose.foundation.layout.c_2.m(baseModifier, 16f), composer, 6)
                            // Trace calls bracket the read of the typography so it appears in a
                            // composition trace when tracing is on.
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-942794935, 0, -1,
                                    "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
                            }
                            // The typography is read from the composition local ha_2.a, and its k
                            // style sets the loading text.
                            val typography = composer.consume(ha_2.a) as ga_2
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                            // Loading text Réception du rapport… under the r5_2.a element,
                            // separated by a 16 spacer.
                            ea_2.b("R\u00e9ception du rapport\u2026", null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                                false, 0, 0, typography.k, composer, 6, 0, 65534)
                            com.google.android.gms.internal.mlkit_common.a_2.n(composer)
                        } else if (value is ReportStateLoaded) {
                            composer.startReplaceGroup(318453013)
                            val innerModifier = androidx.compose.foundation.layout.b_2.j(boxScope.a(baseModifier, center), 24f)
                            composer.startReplaceableGroup(-483455358)
                            val innerPolicy = d1.u_2.a(d1.i_2.c, centerHorizontally, composer, 48)
                            composer.startReplaceableGroup(-1323940314)
                            val innerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                            val innerLocalMap = composer.currentCompositionLocalMap
                            val innerContent = q2.y0_2.h(innerModifier)
                            if (composer.applier == null) {
                                ComposablesKt.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            val innerUpdater = ng.o_2.e(composer, innerPolicy, setMeasurePolicy, innerLocalMap, setLocalMap)
                            if (innerUpdater.inserting || innerUpdater.rememberedValue() != innerKeyHash) {
                                ng.o_2.o(innerKeyHash, innerUpdater, innerKeyHash, setKeyHash)
                            }
                            ng.o_2.r(composer, innerContent, composer, zero, 2058660585)
                            // Loaded report: a card whose content is ReportContentLambda with the
                            // loaded state and the navigator.
                            u1.g2_2.c(null, null, u1.g2_2.w(d2.c0_2.c(4293983732L), composer, 6), null, null,
                                ComposableLambdaKt.rememberComposableLambda(1916326283, true,
                                    ReportContentLambda(19, value, navigator), composer, 54),
                                composer, 196608, 27)
                            com.google.android.gms.internal.mlkit_common.a_2.n(composer)
                        } else {
                            // Any ReportState outside the five handled types closes an empty group
                            // and throws NoWhenBranchMatchedException.
                            if (value !is ReportStateError) {
                                composer.startReplaceGroup(-821054105)
                                composer.endReplaceGroup()
                                throw NoWhenBranchMatchedException()
                            }
                            composer.startReplaceGroup(320371386)
                            val innerModifier = androidx.compose.foundation.layout.b_2.j(boxScope.a(baseModifier, center), 24f)
                            composer.startReplaceableGroup(-483455358)
                            val innerPolicy = d1.u_2.a(d1.i_2.c, centerHorizontally, composer, 48)
                            composer.startReplaceableGroup(-1323940314)
                            val innerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                            val innerLocalMap = composer.currentCompositionLocalMap
                            val innerContent = q2.y0_2.h(innerModifier)
                            if (composer.applier == null) {
                                ComposablesKt.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            val innerUpdater = ng.o_2.e(composer, innerPolicy, setMeasurePolicy, innerLocalMap, setLocalMap)
                            if (innerUpdater.inserting || innerUpdater.rememberedValue() != innerKeyHash) {
                                ng.o_2.o(innerKeyHash, innerUpdater, innerKeyHash, setKeyHash)
                            }
                            ng.o_2.r(composer, innerContent, composer, zero, 2058660585)
                            // Error report: a card whose content is ReportContentLambda with the
                            // error state and the report view model.
                            u1.g2_2.c(null, null, u1.g2_2.w(d2.c0_2.c(4294962158L), composer, 6), null, null,
                                ComposableLambdaKt.rememberComposableLambda(-581190550, true,
                                    ReportContentLambda(20, value, reportViewModel), composer, 54),
                                composer, 196608, 27)
                            com.google.android.gms.internal.mlkit_common.a_2.n(composer)
                        }
                    } else {
                        composer.startReplaceGroup(317099243)
                        // Permission check on permissionState.b() through b0.d_2.E; when it fails
                        // the box shows only a centred text asking for camera access.
                        if (!b0.d_2.E(permissionState.b())) {
                            composer.startReplaceGroup(317151757)
                            ea_2.b("Autorisez la cam\u00e9ra pour scanner le QR.",
                                androidx.compose.foundation.layout.b_2.j(boxScope.a(baseModifier, center), 24f), 0L, 0L,
                                null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131068)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(317456177)
                            // With permission, the scanner view fills the box, created by q3.j.b
                            // from ViewFactoryLambda built on the scanner.
                            q3.j.b(ViewFactoryLambda(scanner, 2), fillMaxSize, null, composer, 48, 4)
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    }
                    ad.i_2.u(composer)
                }
            }
            // Kind 4: centred dialog column with an icon, title, message, detail text and two
            // stacked full-width buttons.
            4 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val columnModifier = androidx.compose.foundation.layout.b_2.j(baseModifier, 20f)
                    val centerHorizontally = x1.b_2.B
                    val title = primary as String
                    val message = secondary as String
                    // Detail comes from quaternary and onSecondary from tertiary, matching the
                    // secondary constructor, which stores its arguments in that crossed order.
                    val detail = quaternary as String
                    val onSecondary = tertiary as () -> Unit
                    val dialogState = quinary as MutableState<*>
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = d1.u_2.a(d1.i_2.c, centerHorizontally, composer, 48)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = s2.j.b
                    val content = q2.y0_2.h(columnModifier)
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
                    Updater.set_impl_2(updater, measurePolicy, s2.j.f)
                    Updater.set_impl_2(updater, localMap, s2.j.e)
                    val setKeyHash = s2.j.g
                    if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                        ng.o_2.o(compositeKeyHash, updater, compositeKeyHash, setKeyHash)
                    }
                    // The column content is invoked directly and the 2058660585 group is opened
                    // explicitly, instead of going through ng.o_2.p as the other columns do.
                    content.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // Icon from z7.g_2.t0 at size 40, tinted with the same value later used for
                    // the primary button's color.
                    val icon = z7.g_2.t0()
                    val iconTint = d2.c0_2.c(4294929152L)
                    u1.h3_2.b(icon, null, androidx.compose.foundation.layout.c_2.m(baseModifier, 40f), iconTint, composer,
                        3504, 0)
                    val cornerSize = 12f
                    // The 12 used for the button corners also serves as the gap height under the
                    // icon.
                    di.a_2.d(androidx.compose.foundation.layout.c_2.g(baseModifier, cornerSize), composer, 6)
                    val titleWeight = f3.v_2.r
                    val titleSize = b0.d_2.B(18)
                    // Title at 18 and message at 14 share the m3.i_2(3) argument; the detail text
                    // passes it too and adds line height 18.
                    ea_2.b(title, null, d2.c0_2.c(4279903026L), titleSize, null, titleWeight, null, 0L, m3.i_2(3), 0L, 0,
                        false, 0, 0, null, composer, 200064, 0, 130514)
                    val spacing = 8f
                    di.a_2.d(androidx.compose.foundation.layout.c_2.g(baseModifier, spacing), composer, 6)
                    val messageWeight = f3.v_2.p
                    val messageSize = b0.d_2.B(14)
                    ea_2.b(message, null, d2.c0_2.c(4284115837L), messageSize, null, messageWeight, null, 0L, m3.i_2(3),
                        0L, 0, false, 0, 0, null, composer, 200064, 0, 130514)
                    val detailSize = f3.a_2.e(baseModifier, spacing, composer, 6, 12)
                    val detailColor = d2.c0_2.c(4284115837L)
                    val lineHeight = b0.d_2.B(18)
                    ea_2.b(detail, null, detailColor, detailSize, null, null, null, 0L, m3.i_2(3), lineHeight, 0, false,
                        0, 0, null, composer, 3456, 6, 129522)
                    di.a_2.d(androidx.compose.foundation.layout.c_2.g(baseModifier, 16f), composer, 6)
                    composer.startReplaceGroup(-986265031)
                    var dismissCallback = composer.rememberedValue()
                    // The dismiss callback is remembered once per position and built from the
                    // dialog state, so the primary button acts on that state through
                    // DismissLambda.
                    if (dismissCallback == Composer.Companion.Empty) {
                        dismissCallback = DismissLambda(dialogState, 1)
                        composer.updateRememberedValue(dismissCallback)
                    }
                    val onDismiss = dismissCallback as () -> Unit
                    composer.endReplaceGroup()
                    val buttonModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                    val buttonShape = k1.e_2.a(cornerSize)
                    // Primary button runs the remembered dismiss callback with fixed content from
                    // DialogButtonContents.
                    u1.g2_2.a(onDismiss, buttonModifier, false, buttonShape,
                        u1.q0_2.a(d2.c0_2.c(4294929152L), 0L, 0L, 0L, composer, 6, 14), null, null, null, null,
                        DialogButtonContents.primaryButtonContent, composer, 805306422, 484)
                    di.a_2.d(androidx.compose.foundation.layout.c_2.g(baseModifier, 10f), composer, 6)
                    // Secondary button, 10 below, runs the caller's onSecondary and has the same
                    // 12 corner shape.
                    u1.g2_2.n(onSecondary, androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f), false,
                        k1.e_2.a(cornerSize), null, null, null, null, DialogButtonContents.secondaryButtonContent, composer,
                        805306416, 500)
                    ad.i_2.u(composer)
                }
            }
            // Delegating kinds pass the Composer and changed flags unchanged; p1 is handed on but
            // not read by the renderers.
            5 -> return renderVehicleSheet(p1, p2 as Composer, (p3 as Number).toInt())
            6 -> return renderAnnotationCard(p1, p2 as Composer, (p3 as Number).toInt())
            7 -> return renderSensorCard(p1, p2 as Composer, (p3 as Number).toInt())
            else -> {
                // Any other kind: the maintenance screen with unknown-status alerts, an optional
                // highlighted upcoming record, the record list or an empty message, and an add
                // button.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val start = x1.b_2.A
                val zero: Any = 0
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                    // 12 is reused as the column padding, the padding of the highlighted record
                    // box and the corner size of the add button.
                    val padding = 12f
                    val columnModifier = androidx.compose.foundation.layout.b_2.j(fullWidth, padding)
                    val arrangement = d1.i_2.g(10f)
                    // Inputs in order: view model, optional upcoming record, button action, alerts
                    // state, records state.
                    val viewModel = primary as MaintenanceViewModel
                    val record = secondary as MaintenanceRecord?
                    val action = tertiary as MaintenanceAction
                    val alertsState = quaternary as State<*>
                    val recordsState = quinary as State<*>
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = d1.u_2.a(arrangement, start, composer, 6)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = s2.j.b
                    val content = q2.y0_2.h(columnModifier)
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
                    Updater.set_impl_2(updater, measurePolicy, s2.j.f)
                    Updater.set_impl_2(updater, localMap, s2.j.e)
                    val setKeyHash = s2.j.g
                    if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                        ng.o_2.o(compositeKeyHash, updater, compositeKeyHash, setKeyHash)
                    }
                    ng.o_2.r(composer, content, composer, zero, 2058660585)
                    composer.startReplaceGroup(-128902782)
                    // The whole alerts section, including its list and trailing gap, appears only
                    // when the alerts list is not empty.
                    if (!(alertsState.value as List<*>).isEmpty()) {
                        val alerts = alertsState.value as List<*>
                        val unknownAlerts = ArrayList<Any?>()
                        for (item in alerts) {
                            // Only alerts whose status is exactly inconnu feed the banner; the
                            // list below it still receives the full alerts state.
                            if ((item as MaintenanceAlert).status == "inconnu") {
                                unknownAlerts.add(item)
                            }
                        }
                        composer.startReplaceGroup(-128896907)
                        if (!unknownAlerts.isEmpty()) {
                            val count = unknownAlerts.size
                            // first unknown alert marked critical, if any
                            var critical: Any? = null
                            // Scans the filtered alerts in order and keeps the first one whose
                            // severity is exactly critique.
                            for (index in 0 until unknownAlerts.size) {
                                val candidate = unknownAlerts[index]
                                if ((candidate as MaintenanceAlert).severity == "critique") {
                                    critical = candidate
                                    break
                                }
                            }
                            val shown = critical as MaintenanceAlert?
                            AlertBanners.banner(count, shown ?: oh.q_2.u0(unknownAlerts) as MaintenanceAlert, viewModel,
                                composer, 64)
                        }
                        composer.endReplaceGroup()
                        // The alerts list renders through AlertListLambda, which gets the alerts
                        // state and view model and reads the alerts itself.
                        j6.i_2.u(androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f),
                            ComposableLambdaKt.rememberComposableLambda(-802902447, true,
                                AlertListLambda(4, alertsState, viewModel), composer, 54),
                            composer, 54)
                        di.a_2.d(androidx.compose.foundation.layout.c_2.g(baseModifier, 8f), composer, 6)
                    }
                    composer.endReplaceGroup()
                    // An empty record list shows only the empty-state title and body strings, and
                    // the upcoming record box is not drawn even if a record was given.
                    if ((recordsState.value as List<*>).isEmpty()) {
                        composer.startReplaceGroup(300175424)
                        j6.i_2.f(e0.d_2.P(R.string.maint_empty_title, 0, composer),
                            e0.d_2.P(R.string.maint_empty_body, 0, composer), composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(300479720)
                        composer.startReplaceGroup(-128854303)
                        // The upcoming record box is drawn only for a non-null record and only
                        // when the list has records.
                        if (record != null) {
                            val recordWidth = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                            val warning = AppColors.warning
                            // A background built from 0.12 and AppColors.warning with a 14 corner
                            // shape, then padded by 12.
                            val recordModifier = androidx.compose.foundation.layout.b_2.j(
                                androidx.compose.foundation.a_2.b(recordWidth, d2.r_2.c(0.12f, warning), k1.e_2.a(14f)),
                                padding
                            )
                            composer.startReplaceableGroup(-483455358)
                            val recordPolicy = d1.u_2.a(d1.i_2.c, start, composer, 0)
                            composer.startReplaceableGroup(-1323940314)
                            val recordKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                            val recordLocalMap = composer.currentCompositionLocalMap
                            val recordNodeFactory = s2.j.b
                            val recordContent = q2.y0_2.h(recordModifier)
                            if (composer.applier == null) {
                                ComposablesKt.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(recordNodeFactory)
                            } else {
                                composer.useNode()
                            }
                            val recordUpdater = Updater.constructor_impl(composer)
                            Updater.set_impl_2(recordUpdater, recordPolicy, s2.j.f)
                            Updater.set_impl_2(recordUpdater, recordLocalMap, s2.j.e)
                            val recordSetKeyHash = s2.j.g
                            if (recordUpdater.inserting || recordUpdater.rememberedValue() != recordKeyHash) {
                                ng.o_2.o(recordKeyHash, recordUpdater, recordKeyHash, recordSetKeyHash)
                            }
                            ng.o_2.r(composer, recordContent, composer, zero, 2058660585)
                            // Badge text from maint_soon_badge at size 10, followed by the title
                            // from MaintenanceFormat.recordTitle at size 15.
                            val badge = e0.d_2.P(R.string.maint_soon_badge, 0, composer)
                            val badgeSize = b0.d_2.B(10)
                            val semiBold = f3.v_2.p
                            ea_2.b(badge, null, warning, badgeSize, null, semiBold, null, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 200064, 0, 131026)
                            di.a_2.d(androidx.compose.foundation.layout.c_2.g(baseModifier, 4f), composer, 6)
                            ea_2.b(MaintenanceFormat.recordTitle(record, composer), null, AppColors.textPrimary,
                                b0.d_2.B(15), null, semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064,
                                0, 131026)
                            val mileageAtService = record.mileageAtService
                            var oilGrade = record.oilGrade
                            // A null oil grade becomes an empty string before ki.m_2.Q0 decides
                            // between an em dash and the grade.
                            if (oilGrade == null) {
                                oilGrade = ""
                            }
                            // Line built from mileage and grade: mileage 85000 with grade 5W-30
                            // gives 85000 km • 5W-30, or 85000 km • — when the check chooses the
                            // dash.
                            ea_2.b(mileageAtService.toString() + " km \u2022 "
                                    + (if (ki.m_2.Q0(oilGrade)) "\u2014" else oilGrade),
                                null, AppColors.textSecondary, b0.d_2.B(12), null, null, null, 0L, null, 0L, 0, false, 0,
                                0, null, composer, 3456, 0, 131058)
                            val buttonCorner = 8f
                            di.a_2.d(androidx.compose.foundation.layout.c_2.g(baseModifier, buttonCorner), composer, 6)
                            val buttonModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                            val buttonColors = u1.q0_2.a(warning, d2.r_2.e, 0L, 0L, composer, 54, 12)
                            // The record's button and the add button below both run the same
                            // action; they differ only in color and content.
                            u1.g2_2.a(action, buttonModifier, false, k1.e_2.a(buttonCorner), buttonColors, null, null, null,
                                null, MaintenanceButtonContents.soonButtonContent, composer, 805306416, 484)
                            ad.i_2.u(composer)
                        }
                        composer.endReplaceGroup()
                        // Records list rendered through RecordListLambda, which reads the records
                        // state itself.
                        j6.i_2.u(androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f),
                            ComposableLambdaKt.rememberComposableLambda(2139468241, true,
                                RecordListLambda(recordsState, 6), composer, 54),
                            composer, 54)
                        composer.endReplaceGroup()
                    }
                    val addModifier = androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f), 48f
                    )
                    val addColors = u1.q0_2.a(AppColors.accent, d2.r_2.e, 0L, 0L, composer, 54, 12)
                    // Add button 48 high and full width, with accent colors and fixed content from
                    // MaintenanceButtonContents.
                    u1.g2_2.a(action, addModifier, false, k1.e_2.a(padding), addColors, null, null, null, null,
                        MaintenanceButtonContents.addButtonContent, composer, 805306416, 484)
                    di.a_2.d(androidx.compose.foundation.layout.c_2.g(baseModifier, 16f), composer, 6)
                    // Closes, in reverse order, the groups and node opened at the start of this
                    // column; these four calls must match the starts above.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
        }
    }

}
