/*
 * Draws the bodies of several cards as one Function3 whose invoke picks a body by kind: a prompt
 * with an add-vehicle button, a vehicle summary with a health score, a next-service header, an oil
 * reminder, maintenance predictions, a vehicle list, a premium offer, OBD scan results, a cloud
 * sync switch and a diagnostic action plan. Each call gets a Composer as its second argument and
 * an Int of changed flags as its third; no shown branch reads the first argument. The constructor
 * values first and second are cast to each body's own input types, so a caller must pair every
 * kind with the matching objects or the cast fails during composition. Every body first tests the
 * changed flags against the composer's skipping state to reuse its previous output. It then opens
 * layout groups and nodes by hand, emits its children, and closes what it opened in reverse order.
 */
package app.home

import app.ui.ActionLambda
import actions.IndexedAction
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui4.StringCallbackAction
import cards.CriticalSection
import com.nordedex.congo.R
import com.nordedex.congo.data.model.VehicleModel
import com.nordedex.congo.service.ai.DiagnosticActionPlan
import com.google.android.gms.internal.mlkit_common.ComposeOutlines
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import app.buffer.ComposeHelpers
import app.screens.ComposableTextLambda
import content.NavControllerAction
import app.buying.ActionDispatcher
import app.buying.NavRouteHandler
import fonts.FontWeights
import fonts.TextJoin
import app.nav.FormFillHandler
import graphics.BaseColors
import graphics.ColorFactory
import icons.ListContentProvider
import app.ui2.ComposeScreens
import layout.Arrangements
import layout.BoxLayout
import layout.BoxLayoutFactory
import layout.RowMeasurePolicy
import app.maintenance.MaintenancePrediction
import material.ActionButton
import material.AppIcon
import material.RadioItem
import material.SwitchComposables
import material.TextComposables
import material.TypographyLocal
import material.TypographyTokens
import measure.ComposableLambdaHelper
import navigation.Navigator
import node.LayoutNodeOps
import app.dtc.ReadinessStatus
import resources.StringResources
import app.scan.ObdPreviewLambdas
import app.scan.ScanResultUiModel
import app.scan.VinCheckContent
import ads.ComposeScopes
import scopes.ModifierClip
import app.ui5.DiagnosticUiHelpers
import shapes.ShapeSet
import ui.AppUtils
import textlayout.TextAlignValue
import theme.ColorPalette
import ui.Alignments
import units.TextUnits
import app.vehicle2.VehiclesViewModel
import app.transition.UiComposablesKt

/**
 * Card bodies (receiver, composer, changed flags) for the home, scan, maintenance and report screens,
 * selected by [kind].
 */
class ComposableFunctions(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Lays out one scan result as a column with 16 dp padding. It shows a heading, then
     * identifiers (VIN, CALID, CVN), odometer, distance since clear, km source, the fault count
     * and tappable codes, battery voltage, readiness monitors, and a last item built from the
     * whole result. first must be a ScanResultUiModel and second a one-argument function that
     * receives the tapped entry. Both casts run before any group is opened.
     */
    private fun renderScanResults(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // When the changed flags pass this mask test and the composer reports it may skip,
        // skipToGroupEnd keeps the previous output and nothing below runs. Any other flag value
        // recomposes the whole body.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val f1 = 16f
            val modifier = Modifier
            val paddedModifier = modifier.padding(f1.dp)
            val result = first as ScanResultUiModel
            val onCodeClick = second as Function1<*, *>
            // Opens the column's replaceable group. This group, the one after it and the reusable
            // node all stay open until ComposeScopes.endLayout at the end of this body, so any new
            // child must be emitted between those calls.
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = BoxLayoutFactory.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val nodeFactory = LayoutNodeOps.nodeFactory
            val content = ComposableLambdaHelper.materializerOf(paddedModifier)
            // Nodes may only be created while an applier is attached; otherwise invalidApplier is
            // called before any node work.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a fresh layout node comes from the factory; on recomposition
            // useNode reuses the node already in this slot, which keeps its state and children.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Measure policy and composition locals are pushed to the node through the updater, so
            // a changed theme or density above this card reaches the column.
            val updater = Updater<Any>(composer)
            updater.set(measurePolicy, LayoutNodeOps.setMeasurePolicy)
            updater.set(currentCompositionLocalMap, LayoutNodeOps.setCompositionLocals)
            val setCompositeKeyHash = LayoutNodeOps.setCompositeKeyHash
            // The composite key hash is written only on insert or when it differs from the
            // remembered value, which avoids touching the node on every recomposition.
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                ComposeHelpers.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
            }
            // Applies the materialized padding modifier to the column node before any child is
            // emitted into it.
            content.invoke(SkippableUpdater<Any>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // These trace calls only bracket the typography read and run only while a trace is
            // active; they do not change what is drawn.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-942794935, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            // The typography comes from a composition local, so whatever theme provider sits above
            // this card decides the heading style.
            val typographyLocal = TypographyLocal.local
            val typography = composer.consume(typographyLocal) as TypographyTokens
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            val headingStyle = typography.heading
            TextComposables.text("R\u00e9sultat du scan", null, 0L, 0L, null, FontWeights.semiBold, null, 0L, null, 0L, 0,
                    false, 0, 0, headingStyle, composer, 196614, 0, 65502)
            // Fixed gaps of 12, 8, 6 and 4 dp separate the sections; they are plain spacers in the
            // column, not padding on the rows.
            AppUtils.spacer(modifier.height(12.dp), composer, 6)
            val vin = result.vin
            val dtcCodes = result.dtcCodes
            val dtcHits = result.dtcHits
            val odometerKm = result.odometerKm
            // Each optional row sits in its own replace group with a fixed key. A row appearing or
            // vanishing between passes then leaves the slots of the rows after it in place.
            composer.startReplaceGroup(474156893)
            if (vin != null) {
                ComposeScreens.infoRow("VIN d\u00e9tect\u00e9", vin, false, composer, 6, 4)
                AppUtils.spacer(modifier.height(8.dp), composer, 6)
            }
            composer.endReplaceGroup()
            // A blank CALID becomes null and is hidden like a missing one. For example, a value of
            // only spaces shows no CALID row.
            var calid = result.calid
            if (calid == null || calid.isBlank()) {
                calid = null
            }
            composer.startReplaceGroup(474163223)
            if (calid != null) {
                ComposeScreens.infoRow("CALID", calid, false, composer, 6, 4)
                AppUtils.spacer(modifier.height(4.dp), composer, 6)
            }
            composer.endReplaceGroup()
            // CVN gets the same blank-to-null rule as CALID, and its row is followed by a larger 8
            // dp gap.
            var cvn = result.cvn
            if (cvn == null || cvn.isBlank()) {
                cvn = null
            }
            composer.startReplaceGroup(474169297)
            if (cvn != null) {
                ComposeScreens.infoRow("CVN", cvn, false, composer, 6, 4)
                AppUtils.spacer(modifier.height(8.dp), composer, 6)
            }
            composer.endReplaceGroup()
            // The odometer row is always present. A value of 123456 reads "123456 km" and null
            // reads "Non disponible". The two branches use different group keys, so switching
            // between them replaces the row instead of updating it.
            if (odometerKm != null) {
                composer.startReplaceGroup(1814521130)
                ComposeScreens.infoRow("Kilom\u00e9trage (odom\u00e8tre OBD)", "$odometerKm km", false, composer, 6, 4)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1814695474)
                ComposeScreens.infoRow("Kilom\u00e9trage (odom\u00e8tre OBD)", "Non disponible", false, composer, 54, 4)
                composer.endReplaceGroup()
            }
            val distanceSinceClear = result.distanceSinceClearKm
            composer.startReplaceGroup(474186850)
            // Distance since the last clear is shown only when present; toInt is applied before
            // withSuffix appends " km".
            if (distanceSinceClear != null) {
                ComposeScreens.infoRow("Distance depuis effacement d\u00e9fauts",
                        ComposeScopes.withSuffix(distanceSinceClear.toInt(), " km"), true, composer, 390, 0)
            }
            composer.endReplaceGroup()
            // The km source row is drawn for every result, with no null or blank check here.
            ComposeScreens.infoRow("Source km", result.kmSource, true, composer, 390, 0)
            val f4 = 8f
            AppUtils.spacer(modifier.height(f4.dp), composer, 6)
            // The fault count row always appears, zero included, as the count followed by " DTC".
            ComposeScreens.infoRow("Codes d\u00e9faut", ComposeScopes.withSuffix(result.dtcCount, " DTC"), false, composer,
                    6, 4)
            // Decoded hits win over raw codes. Hits are listed when any exist, otherwise raw codes
            // are listed. When both lists are empty, an empty group with its own key is still
            // opened and closed.
            if (!dtcHits.isEmpty()) {
                composer.startReplaceGroup(1815476395)
                AppUtils.spacer(modifier.height(6.dp), composer, 6)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-942794935, 0, -1,
                            "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
                }
                // The hint line reads typography again inside this branch, so its style follows
                // the same composition local as the heading.
                val hintTypography = composer.consume(typographyLocal) as TypographyTokens
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                TextComposables.text("Appuyez sur un code pour le d\u00e9coder", null, 0L, 0L, null, null, null, 0L, null,
                        0L, 0, false, 0, 0, hintTypography.hint, composer, 6, 0, 65534)
                // Each hit gets a click action stored in its own group. The action is rebuilt only
                // when the callback or that hit changes, so unchanged items receive the same
                // action instance across passes.
                for (hit in dtcHits) {
                    composer.startReplaceGroup(1296466725)
                    // `or` is used instead of `||` so both changed() calls always run. Each call
                    // consumes a slot, and skipping one would misalign the slots on the next pass.
                    val invalid = composer.changed(onCodeClick) or composer.changed(hit)
                    var remembered = composer.rememberedValue()
                    // Composer.Empty marks a slot that has never been filled, which forces
                    // creation on first composition even when neither input changed.
                    if (invalid || remembered === Composer.Empty) {
                        remembered = ActionDispatcher(26, onCodeClick, hit)
                        composer.updateRememberedValue(remembered)
                    }
                    val clickAction = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The item's content is a remembered composable lambda that wraps the hit. Its
                    // click is the cached action from above, which forwards the hit to the second
                    // constructor value.
                    RadioItem.item(clickAction,
                            ComposableLambdaKt.rememberComposableLambda(-1841989236, true, ObdPreviewLambdas(hit, 2),
                                    composer, 54), null, false, null, null, null, null, null, composer, 48, 0, 2044)
                }
                composer.endReplaceGroup()
            } else if (!dtcCodes.isEmpty()) {
                composer.startReplaceGroup(1816056746)
                AppUtils.spacer(modifier.height(6.dp), composer, 6)
                // Raw codes follow the same remember pattern as hits, with their own group key.
                // Each code string is passed both to StringCallbackAction and to the label lambda.
                for (code in dtcCodes) {
                    composer.startReplaceGroup(1296480545)
                    val invalid = composer.changed(onCodeClick) or composer.changed(code)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = StringCallbackAction(onCodeClick, code, 5)
                        composer.updateRememberedValue(remembered)
                    }
                    val clickAction = remembered as () -> Unit
                    composer.endReplaceGroup()
                    RadioItem.item(clickAction,
                            ComposableLambdaKt.rememberComposableLambda(-961929901, true, ComposableTextLambda(code, 25),
                                    composer, 54), null, false, null, null, null, null, null, composer, 48, 0, 2044)
                }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1816343124)
                composer.endReplaceGroup()
            }
            AppUtils.spacer(modifier.height(4.dp), composer, 6)
            // The battery value is divided by 1000 and printed with one decimal, so 12600 becomes
            // 12.6 V. String.format uses the default locale, so the separator may be a comma.
            val batteryMillivolts = result.batteryMillivolts
            composer.startReplaceGroup(474236597)
            if (batteryMillivolts != null) {
                ComposeScreens.infoRow("Tension batterie",
                        String.format("%.1f V", batteryMillivolts.toInt() / 1000.0), false, composer, 6, 4)
                AppUtils.spacer(modifier.height(f4.dp), composer, 6)
            }
            composer.endReplaceGroup()
            val readiness = result.readiness
            composer.startReplaceGroup(474246128)
            // The readiness section appears only when readiness data exists. It starts with an 8
            // dp gap, then a subheading, the MIL state and the count reported by the ECU.
            if (readiness != null) {
                AppUtils.spacer(modifier.height(f4.dp), composer, 6)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-942794935, 0, -1,
                            "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
                }
                val sectionTypography = composer.consume(TypographyLocal.local) as TypographyTokens
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                val subheadingStyle = sectionTypography.subheading
                TextComposables.text("Contr\u00f4le technique (I/M)", null, 0L, 0L, null, FontWeights.semiBold, null, 0L,
                        null, 0L, 0, false, 0, 0, subheadingStyle, composer, 196614, 0, 65502)
                AppUtils.spacer(modifier.height(6.dp), composer, 6)
                // The MIL row reads "Allumé" when milOn is true and "Éteint" otherwise.
                ComposeScreens.infoRow("MIL", if (readiness.milOn) "Allum\u00e9" else "\u00c9teint", false, composer, 6, 4)
                ComposeScreens.infoRow("DTC ECU", readiness.dtcCount.toString(), false, composer, 6, 4)
                composer.startReplaceGroup(474272061)
                // At most eight monitors that the vehicle supports
                val supported = readiness.monitors.filter { it.status != ReadinessStatus.NOT_SUPPORTED }
                // Filtering runs before take, so unsupported monitors never use up one of the
                // eight places.
                for (monitor in supported.take(8)) {
                    // The label comes from the status's position in ReadinessStatus. Position 0
                    // reads "Prêt", position 1 reads "Non prêt", and any other remaining status
                    // shows an em dash. Reordering that enum would change these labels.
                    val ordinal = monitor.status.ordinal
                    val label = if (ordinal != 0) (if (ordinal != 1) "\u2014" else "Non pr\u00eat") else "Pr\u00eat"
                    ComposeScreens.infoRow(monitor.name, label, true, composer, 384, 0)
                }
                composer.endReplaceGroup()
            }
            // Closes the readiness group opened before the null check, so the group exists whether
            // or not readiness is present.
            composer.endReplaceGroup()
            AppUtils.spacer(modifier.height(f4.dp), composer, 6)
            // A final item is always drawn; its content lambda receives the whole result and its
            // click action is IndexedAction(6).
            RadioItem.item(IndexedAction(6),
                    ComposableLambdaKt.rememberComposableLambda(142218136, true, ObdPreviewLambdas(result, 1), composer, 54),
                    null, false, null, null, null, null, null, composer, 54, 0, 2044)
            // Closes the groups and node opened at the top of this body, which ends the padded
            // column.
            ComposeScopes.endLayout(composer)
        }
        return Unit
    }

    /**
     * Lays out a full-width row with a weighted text column holding a title and a status line,
     * followed by a switch. first is an optional message and second a MutableState<Boolean>
     * holding the switch position. A present message replaces the default subtitle and forces the
     * switch to show as off.
     */
    private fun renderSyncStatus(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        val defaultChanged = 0
        // Uses the same skip test as the other bodies: matching flags plus a skipping composer
        // reuse the last output.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val f1 = 1.0f
            val rowModifier = modifier.fillMaxWidth(1.0f)
            val arrangement = Arrangements.spaceBetween
            val verticalAlignment = Alignments.centerVertically
            val syncMessage = first as String?
            val syncEnabled = second as MutableState<Boolean>
            composer.startReplaceableGroup(693286680)
            // The row spreads its children with spaceBetween and centers them vertically, pushing
            // the switch to the far end.
            val measurePolicy = RowMeasurePolicy.create(arrangement, verticalAlignment, composer, 54)
            composer.startReplaceableGroup(-1323940314)
            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val nodeFactory = LayoutNodeOps.nodeFactory
            val content = ComposableLambdaHelper.materializerOf(rowModifier)
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val updater = Updater<Any>(composer)
            val setMeasurePolicy = LayoutNodeOps.setMeasurePolicy
            updater.set(measurePolicy, setMeasurePolicy)
            val setCompositionLocals = LayoutNodeOps.setCompositionLocals
            updater.set(currentCompositionLocalMap, setCompositionLocals)
            val setCompositeKeyHash = LayoutNodeOps.setCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                ComposeHelpers.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
            }
            // Runs the row's materializer and opens its content group before the weighted column
            // is started inside it.
            ComposeHelpers.invokeContent(composer, content, composer, defaultChanged, 2058660585)
            if (!(1.0f > 0.0)) {
                val message = TextJoin.join("invalid weight ", 1.0f, "; must be greater than zero")
                throw IllegalArgumentException(message.toString())
            }
            // The weight is 1 and fill is true, so the text column takes all the row width the
            // switch does not use.
            val element = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else f1, true)
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = BoxLayoutFactory.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val columnLocalMap = composer.currentCompositionLocalMap
            val columnContent = ComposableLambdaHelper.materializerOf(element)
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // updateNode applies the column's measure policy and locals and returns the composer
            // used for the key-hash check on the column node.
            val columnComposer = ComposeHelpers.updateNode(composer, columnPolicy, setMeasurePolicy, columnLocalMap,
                    setCompositionLocals)
            if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
                ComposeHelpers.applyCompositeKeyHash(columnKeyHash, columnComposer, columnKeyHash, setCompositeKeyHash)
            }
            ComposeHelpers.invokeContent(composer, columnContent, composer, defaultChanged, 2058660585)
            val textPrimary = ColorPalette.textPrimary
            val semiBold = FontWeights.semiBold
            // The title is fixed text at 14 sp semibold in the primary color.
            TextComposables.text("Synchronisation", null, textPrimary, TextUnits.sp(14), null, semiBold, null, 0L, null,
                    0L, 0, false, 0, 0, null, composer, 200070, 0, 131026)
            // Without a message the subtitle falls back to the default cloud-update text. With a
            // message, that message is shown instead at the same 12 sp size.
            TextComposables.text(syncMessage ?: "Mise \u00e0 jour cloud des donn\u00e9es", null,
                    ColorPalette.textSecondary, TextUnits.sp(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 3456, 0, 131058)
            // Ends the text column so the switch that follows becomes the row's last child and not
            // part of the column.
            ComposeScopes.endLayout(composer)
            // With a message such as "Hors ligne", checked is false whatever the state holds. With
            // null, the switch shows the stored Boolean.
            val checked = if (syncMessage != null) false else syncEnabled.value
            composer.startReplaceGroup(2083922721)
            // The change action is cached and rebuilt only when the message changes or the slot is
            // still empty. It captures both the message and the state object.
            val messageChanged = composer.changed(syncMessage)
            var remembered = composer.rememberedValue()
            if (messageChanged || remembered === Composer.Empty) {
                remembered = ActionLambda(17, syncMessage, syncEnabled)
                composer.updateRememberedValue(remembered)
            }
            val onCheckedChange = remembered as (Boolean) -> Unit
            composer.endReplaceGroup()
            // The switch receives syncMessage == null as a flag argument and colors built from a
            // bright base and the accent color.
            SwitchComposables.toggle(checked, onCheckedChange, null, syncMessage == null,
                    ActionButton.switchColors(BaseColors.bright, ColorPalette.accent, composer), null, composer, 0, 76)
            // Closes the outer row opened at the top of this body.
            ComposeScopes.endLayout(composer)
        }
        return Unit
    }

    /**
     * Dispatches on kind. Kinds 7 and 8 go to the helper methods, and any value outside 0 to 8
     * draws the diagnostic action plan. Each branch yields Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        // Kind 0 draws a full-width column centered horizontally with 10 dp between children: a
        // vehicle icon, a title, a pitch, a primary button and a tappable label. first is the
        // button action and second the label action.
        0 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val modifier = Modifier
                val columnModifier = modifier.fillMaxWidth(1.0f)
                val horizontalAlignment = Alignments.centerHorizontally
                val arrangement = Arrangements.spacedBy(10.dp)
                val onAddVehicle = first as () -> Unit
                val onShowFreeFeatures = second as () -> Unit
                composer.startReplaceableGroup(-483455358)
                // The spacedBy arrangement supplies the gaps, so no spacers are added between the
                // children below.
                val measurePolicy = BoxLayoutFactory.columnPolicy(arrangement, horizontalAlignment, composer, 54)
                composer.startReplaceableGroup(-1323940314)
                val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val nodeFactory = LayoutNodeOps.nodeFactory
                val content = ComposableLambdaHelper.materializerOf(columnModifier)
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val updater = Updater<Any>(composer)
                updater.set(measurePolicy, LayoutNodeOps.setMeasurePolicy)
                updater.set(currentCompositionLocalMap, LayoutNodeOps.setCompositionLocals)
                val setCompositeKeyHash = LayoutNodeOps.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                    ComposeHelpers.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash,
                            setCompositeKeyHash)
                }
                content.invoke(SkippableUpdater<Any>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                val icon = ListContentProvider.vehicleIcon()
                val textSecondary = ColorPalette.textSecondary
                // The icon is drawn at 42 dp in the secondary text color, the same color as the
                // pitch text.
                AppIcon.icon(icon, null, modifier.size(42.dp), textSecondary, composer, 3504, 0)
                val title = StringResources.string(R.string.home_no_vehicle_title, 0, composer)
                val textPrimary = ColorPalette.textPrimary
                val titleSize = TextUnits.sp(14)
                val semiBold = FontWeights.semiBold
                TextComposables.text(title, null, textPrimary, titleSize, null, semiBold, null, 0L, null, 0L, 0, false, 0,
                        0, null, composer, 200064, 0, 131026)
                TextComposables.text(StringResources.string(R.string.home_no_vehicle_pitch, 0, composer), null,
                        textSecondary, TextUnits.sp(12), null, null, null, 0L, TextAlignValue(3), 0L, 0, false, 0, 0,
                        null, composer, 3456, 0, 130546)
                // The primary button gets first unchanged; its label comes from a string resource
                // read during composition.
                UiComposablesKt.primaryButton(StringResources.string(R.string.home_add_first_vehicle, 0, composer),
                        onAddVehicle, null, false, false, composer, 0, 28)
                val freeLabel = StringResources.string(R.string.home_whats_free, 0, composer)
                val accent = ColorPalette.accent
                val freeSize = TextUnits.sp(13)
                // The label passes second straight to clickable without remembering it, so its
                // identity follows whatever the caller supplied.
                TextComposables.text(freeLabel, modifier.clickable(onClick = onShowFreeFeatures), accent, freeSize, null,
                        semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131024)
                ComposeScopes.endLayout(composer)
            }
            Unit
        }
        // Kind 1 draws a full-width, top-aligned row. Its weighted left column holds the name,
        // details, an optional demo tag and a health line; a right column holds the score out of
        // 100. first is a VehicleModel and second a State holding the list of stored codes. Only
        // the list's size and emptiness are used.
        1 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            val defaultChanged = 0
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val modifier = Modifier
                val f1 = 1.0f
                val rowModifier = modifier.fillMaxWidth(1.0f)
                val arrangement = Arrangements.spaceBetween
                val verticalAlignment = Alignments.top
                val vehicle = first as VehicleModel
                // Every later read of dtcState.value takes the current list, so the dot, label and
                // score all reflect the same state read during this pass.
                val dtcState = second as State<List<*>>
                composer.startReplaceableGroup(693286680)
                val measurePolicy = RowMeasurePolicy.create(arrangement, verticalAlignment, composer, 54)
                composer.startReplaceableGroup(-1323940314)
                val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val nodeFactory = LayoutNodeOps.nodeFactory
                val content = ComposableLambdaHelper.materializerOf(rowModifier)
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val updater = Updater<Any>(composer)
                val setMeasurePolicy = LayoutNodeOps.setMeasurePolicy
                updater.set(measurePolicy, setMeasurePolicy)
                val setCompositionLocals = LayoutNodeOps.setCompositionLocals
                updater.set(currentCompositionLocalMap, setCompositionLocals)
                val setCompositeKeyHash = LayoutNodeOps.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                    ComposeHelpers.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash,
                            setCompositeKeyHash)
                }
                // Opens the outer row's content. The weighted column below is built with the same
                // node factory, measure-policy setter and locals setter as the row.
                ComposeHelpers.invokeContent(composer, content, composer, defaultChanged, 2058660585)
                if (!(1.0f > 0.0)) {
                    val message = TextJoin.join("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                val element = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else f1, true)
                composer.startReplaceableGroup(-483455358)
                val topArrangement = Arrangements.top
                val columnPolicy = BoxLayoutFactory.columnPolicy(topArrangement, Alignments.start, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val columnLocalMap = composer.currentCompositionLocalMap
                val columnContent = ComposableLambdaHelper.materializerOf(element)
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val columnComposer = ComposeHelpers.updateNode(composer, columnPolicy, setMeasurePolicy, columnLocalMap,
                        setCompositionLocals)
                if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
                    ComposeHelpers.applyCompositeKeyHash(columnKeyHash, columnComposer, columnKeyHash, setCompositeKeyHash)
                }
                ComposeHelpers.invokeContent(composer, columnContent, composer, defaultChanged, 2058660585)
                // Brand and model are joined with a space and trimmed, so a blank model leaves
                // only the brand with no trailing space.
                val title = (vehicle.brand + " " + vehicle.model).trim()
                val textPrimary = ColorPalette.textPrimary
                val titleSize = TextUnits.sp(15)
                val bold = FontWeights.bold
                TextComposables.text(title, null, textPrimary, titleSize, null, bold, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 200064, 0, 131026)
                // A blank plate or fuel type and a year of zero or below are dropped before
                // joining with " • ". Plate "P1", fuel "Diesel" and year 0 give "P1 • Diesel", and
                // all three missing hide the line.
                val plate = vehicle.plate.ifBlank { null }
                val fuelType = vehicle.fuelType.ifBlank { null }
                val year = vehicle.year.takeIf { it > 0 }
                val details = listOfNotNull(plate, fuelType, year?.toString()).joinToString(" \u2022 ")
                composer.startReplaceGroup(-1857806055)
                if (details.length > 0) {
                    TextComposables.text(details, null, ColorPalette.textSecondary, TextUnits.sp(11), null, null, null,
                            0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1857800105)
                // The demo tag appears only for vehicles flagged as demo seeds, preceded by a 4 dp
                // gap and drawn in the accent color.
                if (vehicle.isDemoSeed) {
                    AppUtils.spacer(modifier.height(4.dp), composer, 6)
                    TextComposables.text(StringResources.string(R.string.home_demo_vehicle, 0, composer), null,
                            ColorPalette.accent, TextUnits.sp(11), null, FontWeights.semiBold, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 200064, 0, 131026)
                }
                composer.endReplaceGroup()
                AppUtils.spacer(modifier.height(8.dp), composer, 6)
                val centerVertically = Alignments.centerVertically
                val f5 = 6f
                val spacedArrangement = Arrangements.spacedBy(f5.dp)
                // Opens a nested row with 6 dp between children to hold the health dot and its
                // label.
                composer.startReplaceableGroup(693286680)
                val healthRowPolicy = RowMeasurePolicy.create(spacedArrangement, centerVertically, composer, 54)
                composer.startReplaceableGroup(-1323940314)
                val healthRowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val healthRowLocalMap = composer.currentCompositionLocalMap
                val healthRowContent = ComposableLambdaHelper.materializerOf(modifier)
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val healthRowComposer = ComposeHelpers.updateNode(composer, healthRowPolicy, setMeasurePolicy,
                        healthRowLocalMap, setCompositionLocals)
                if (healthRowComposer.inserting || healthRowComposer.rememberedValue() != healthRowKeyHash) {
                    ComposeHelpers.applyCompositeKeyHash(healthRowKeyHash, healthRowComposer, healthRowKeyHash,
                            setCompositeKeyHash)
                }
                ComposeHelpers.invokeContent(composer, healthRowContent, composer, defaultChanged, 2058660585)
                // Health score: 16 points off per stored code, kept between 20 and 100
                val score = (100 - dtcState.value.size * 16).coerceIn(20, 100)
                // The dot color follows the score. An empty list or a score of 70 or more is good,
                // 45 to 69 is a warning, and lower scores use a fixed ARGB color. One code gives
                // 84 (good), two give 68 and three give 52 (warning), and four give 36 (fixed
                // color).
                val dotColor = if (dtcState.value.isEmpty()) ColorPalette.good
                        else if (score >= 70) ColorPalette.good
                        else if (score >= 45) ColorPalette.warning
                        else ColorFactory.fromArgb(4291568128L)
                // The dot is a 6 dp box clipped to the dot shape and then filled, so the clip is
                // applied before the background.
                BoxLayout.box(ModifierClip.clip(modifier.size(f5.dp), ShapeSet.dot)
                        .background(dotColor, ColorFactory.defaultShape), composer, 0)
                val healthLabel: String
                // With no codes the label is a plain resource. Otherwise the label is formatted
                // with the score and the count; for example, two codes pass 68 and 2.
                if (dtcState.value.isEmpty()) {
                    healthLabel = ComposeOutlines.stringResourceInGroup(composer, -1324018123, R.string.home_health_no_dtc,
                            composer, 0)
                } else {
                    composer.startReplaceGroup(-1323875492)
                    healthLabel = StringResources.formatted(R.string.home_health_with_dtc,
                            arrayOf<Any>(score, dtcState.value.size), composer)
                    composer.endReplaceGroup()
                }
                val textSecondary = ColorPalette.textSecondary
                TextComposables.text(healthLabel, null, textSecondary, TextUnits.sp(11), null, FontWeights.semiBold, null,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026)
                // Ends the health row and the weighted column, so the score column that follows is
                // placed in the outer row.
                ComposeScopes.endNestedLayouts(composer)
                val endAlignment = Alignments.end
                composer.startReplaceableGroup(-483455358)
                // The score column is end-aligned so "/100" lines up under the number on the right
                // edge.
                val scorePolicy = BoxLayoutFactory.columnPolicy(topArrangement, endAlignment, composer, 48)
                composer.startReplaceableGroup(-1323940314)
                val scoreKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val scoreLocalMap = composer.currentCompositionLocalMap
                val scoreContent = ComposableLambdaHelper.materializerOf(modifier)
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val scoreComposer = ComposeHelpers.updateNode(composer, scorePolicy, setMeasurePolicy, scoreLocalMap,
                        setCompositionLocals)
                if (scoreComposer.inserting || scoreComposer.rememberedValue() != scoreKeyHash) {
                    ComposeHelpers.applyCompositeKeyHash(scoreKeyHash, scoreComposer, scoreKeyHash, setCompositeKeyHash)
                }
                ComposeHelpers.invokeContent(composer, scoreContent, composer, defaultChanged, 2058660585)
                // The score uses the same formula again. An empty list shows "90" in the good
                // color; any non-empty list shows the computed score in the warning color. One
                // code therefore shows 84 in the warning color while its dot is good.
                val scoreValue = (100 - dtcState.value.size * 16).coerceIn(20, 100)
                TextComposables.text(if (dtcState.value.isEmpty()) "90" else scoreValue.toString(), null,
                        if (dtcState.value.isEmpty()) ColorPalette.good else ColorPalette.warning, TextUnits.sp(20), null,
                        bold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026)
                TextComposables.text("/100", null, textSecondary, TextUnits.sp(10), null, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 3462, 0, 131058)
                // Closes the score column and then the outer row.
                ComposeScopes.endNestedLayouts(composer)
            }
            Unit
        }
        // Kind 2 draws a header row with a section title and a tappable see-all label, then an 8
        // dp gap and one line of service text. first is the see-all action and second a State
        // whose value is an optional String.
        2 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val modifier = Modifier
                val rowModifier = modifier.fillMaxWidth(1.0f)
                val arrangement = Arrangements.spaceBetween
                val verticalAlignment = Alignments.centerVertically
                val onSeeAll = first as () -> Unit
                composer.startReplaceableGroup(693286680)
                val measurePolicy = RowMeasurePolicy.create(arrangement, verticalAlignment, composer, 54)
                composer.startReplaceableGroup(-1323940314)
                val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val nodeFactory = LayoutNodeOps.nodeFactory
                val content = ComposableLambdaHelper.materializerOf(rowModifier)
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val updater = Updater<Any>(composer)
                updater.set(measurePolicy, LayoutNodeOps.setMeasurePolicy)
                updater.set(currentCompositionLocalMap, LayoutNodeOps.setCompositionLocals)
                val setCompositeKeyHash = LayoutNodeOps.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                    ComposeHelpers.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash,
                            setCompositeKeyHash)
                }
                ComposeHelpers.invokeSkippableContent(0, content, SkippableUpdater<Any>(composer), composer, 2058660585)
                UiComposablesKt.sectionTitle(composer, 0, StringResources.string(R.string.home_next_service, 0, composer))
                val seeAll = StringResources.string(R.string.home_see_all, 0, composer)
                val accent = ColorPalette.accent
                val seeAllSize = TextUnits.sp(12)
                val semiBold = FontWeights.semiBold
                // The see-all action is wrapped in ViewModelAction and cached, and rebuilt only
                // when onSeeAll changes, so the clickable modifier receives a stable instance.
                composer.startReplaceGroup(-1792257693)
                val callbackChanged = composer.changed(onSeeAll)
                var remembered = composer.rememberedValue()
                if (callbackChanged || remembered === Composer.Empty) {
                    remembered = ViewModelAction(onSeeAll, 0)
                    composer.updateRememberedValue(remembered)
                }
                val seeAllAction = remembered as () -> Unit
                composer.endReplaceGroup()
                TextComposables.text(seeAll, modifier.clickable(onClick = seeAllAction), accent, seeAllSize, null,
                        semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131024)
                // Closes the header row. The spacer and text below are emitted into the caller's
                // layout and not into the row.
                ComposeScopes.endLayout(composer)
                AppUtils.spacer(modifier.height(8.dp), composer, 6)
                // A non-null value is shown as 13 sp semibold primary text; null shows the
                // configure-vehicle prompt at 12 sp in the secondary color.
                val value = (second as State<*>).value as String?
                if (value != null) {
                    composer.startReplaceGroup(-602198109)
                    TextComposables.text(value, null, ColorPalette.textPrimary, TextUnits.sp(13), null, semiBold, null,
                            0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-601921124)
                    TextComposables.text(StringResources.string(R.string.home_configure_vehicle, 0, composer), null,
                            ColorPalette.textSecondary, TextUnits.sp(12), null, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, composer, 3456, 0, 131058)
                    composer.endReplaceGroup()
                }
            }
            Unit
        }
        // Kind 3 draws a full-width row with a weighted column holding a title and an explanation,
        // followed by a tappable "Autoriser" label. first is an AllowClickHandler run on tap, and
        // second is optional text that replaces the default explanation.
        3 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            val defaultChanged = 0
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val modifier = Modifier
                val f1 = 1.0f
                val rowModifier = modifier.fillMaxWidth(1.0f)
                val arrangement = Arrangements.spaceBetween
                val verticalAlignment = Alignments.centerVertically
                val onAllow = first as AllowClickHandler
                val reminderText = second as String?
                composer.startReplaceableGroup(693286680)
                val measurePolicy = RowMeasurePolicy.create(arrangement, verticalAlignment, composer, 54)
                composer.startReplaceableGroup(-1323940314)
                val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val nodeFactory = LayoutNodeOps.nodeFactory
                val content = ComposableLambdaHelper.materializerOf(rowModifier)
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val updater = Updater<Any>(composer)
                val setMeasurePolicy = LayoutNodeOps.setMeasurePolicy
                updater.set(measurePolicy, setMeasurePolicy)
                val setCompositionLocals = LayoutNodeOps.setCompositionLocals
                updater.set(currentCompositionLocalMap, setCompositionLocals)
                val setCompositeKeyHash = LayoutNodeOps.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                    ComposeHelpers.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash,
                            setCompositeKeyHash)
                }
                ComposeHelpers.invokeContent(composer, content, composer, defaultChanged, 2058660585)
                if (!(1.0f > 0.0)) {
                    val message = TextJoin.join("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                // A weight of 1 with fill true lets the text column take the space left after the
                // trailing label.
                val element = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else f1, true)
                composer.startReplaceableGroup(-483455358)
                val columnPolicy = BoxLayoutFactory.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val columnLocalMap = composer.currentCompositionLocalMap
                val columnContent = ComposableLambdaHelper.materializerOf(element)
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val columnComposer = ComposeHelpers.updateNode(composer, columnPolicy, setMeasurePolicy, columnLocalMap,
                        setCompositionLocals)
                if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
                    ComposeHelpers.applyCompositeKeyHash(columnKeyHash, columnComposer, columnKeyHash, setCompositeKeyHash)
                }
                ComposeHelpers.invokeContent(composer, columnContent, composer, defaultChanged, 2058660585)
                val title = StringResources.string(R.string.home_oil_reminder, 0, composer)
                val textPrimary = ColorPalette.textPrimary
                val titleSize = TextUnits.sp(13)
                val semiBold = FontWeights.semiBold
                TextComposables.text(title, null, textPrimary, titleSize, null, semiBold, null, 0L, null, 0L, 0, false, 0,
                        0, null, composer, 200064, 0, 131026)
                // The fallback lookup sits in its own replace group, so the resource read keeps a
                // stable slot whether or not reminderText is supplied.
                composer.startReplaceGroup(42114385)
                val pitch = reminderText ?: StringResources.string(R.string.home_oil_reminder_pitch, 0, composer)
                composer.endReplaceGroup()
                TextComposables.text(pitch, null, ColorPalette.textSecondary, TextUnits.sp(12), null, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
                // Ends the text column so the "Autoriser" label becomes the row's last child.
                ComposeScopes.endLayout(composer)
                val accent = ColorPalette.accent
                val allowSize = TextUnits.sp(13)
                // clickable comes before padding in the chain, so the 8 dp start padding is part
                // of the touch area.
                TextComposables.text("Autoriser", modifier.clickable(onClick = onAllow).padding(start = 8.dp), accent,
                        allowSize, null, semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131024)
                ComposeScopes.endLayout(composer)
            }
            Unit
        }
        // Kind 4 draws a section title and then one row per maintenance prediction, with 8 dp gaps
        // between rows. first is a State holding the list and second the FormFillHandler given to
        // every row.
        4 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            // first is cast before the skip test, so a wrong type fails even on a pass that would
            // have been skipped.
            val predictionsState = first as State<*>
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                UiComposablesKt.sectionTitle(composer, 0,
                        StringResources.string(R.string.maint_predictions_title, 0, composer))
                val f1 = 8f
                val modifier = Modifier
                // The list is obtained through ComposeOutlines.spacerAndValue, which is given the
                // modifier, the 8 dp size and the state; its result is treated as a List.
                val predictions = ComposeOutlines.spacerAndValue(modifier, f1, composer, 6, predictionsState) as List<*>
                val formFillHandler = second as FormFillHandler
                predictions.forEachIndexed { index, prediction ->
                    CriticalSection.predictionRow(prediction as MaintenancePrediction, formFillHandler, composer, 8)
                    composer.startReplaceGroup(100728610)
                    // Spacer between rows, none after the last one
                    if (index < (predictionsState.value as List<*>).lastIndex) {
                        AppUtils.spacer(modifier.height(f1.dp), composer, 6)
                    }
                    composer.endReplaceGroup()
                }
            }
            Unit
        }
        // Kind 5 opens no layout of its own. It hands a VehiclesViewModel and two navigator-backed
        // handlers to vehiclesContent, which draws the content.
        5 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val viewModel = first as VehiclesViewModel
                val navigator = second as Navigator
                // The same Navigator is wrapped twice, once in NavControllerAction and once in
                // NavRouteHandler, and each wrapper is built anew on every pass.
                DiagnosticUiHelpers.vehiclesContent(viewModel, NavControllerAction(navigator, 23),
                        NavRouteHandler(navigator, 3), composer, 8)
            }
            Unit
        }
        // Kind 6 draws a row with 16 dp padding: a lightning symbol, a 12 dp gap, a weighted
        // column with a title and a subtitle, and a button. first is a FirebaseFirestore and
        // second a FirebaseAuth, and both go to the button's action.
        6 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            val defaultChanged = 0
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val f1 = 16f
                val modifier = Modifier
                val rowModifier = modifier.padding(f1.dp)
                val verticalAlignment = Alignments.centerVertically
                val firestore = first as FirebaseFirestore
                val auth = second as FirebaseAuth
                composer.startReplaceableGroup(693286680)
                // The row uses start arrangement, so the weighted column, not the arrangement,
                // pushes the button to the right edge.
                val measurePolicy = RowMeasurePolicy.create(Arrangements.start, verticalAlignment, composer, 48)
                composer.startReplaceableGroup(-1323940314)
                val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val nodeFactory = LayoutNodeOps.nodeFactory
                val content = ComposableLambdaHelper.materializerOf(rowModifier)
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val updater = Updater<Any>(composer)
                val setMeasurePolicy = LayoutNodeOps.setMeasurePolicy
                updater.set(measurePolicy, setMeasurePolicy)
                val setCompositionLocals = LayoutNodeOps.setCompositionLocals
                updater.set(currentCompositionLocalMap, setCompositionLocals)
                val setCompositeKeyHash = LayoutNodeOps.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                    ComposeHelpers.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash,
                            setCompositeKeyHash)
                }
                ComposeHelpers.invokeContent(composer, content, composer, defaultChanged, 2058660585)
                TextComposables.text("\u26a1", null, 0L, TextUnits.sp(24), null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 3078, 0, 131062)
                AppUtils.spacer(modifier.width(12.dp), composer, 6)
                val f4 = 1.0f
                if (!(1.0f > 0.0)) {
                    val message = TextJoin.join("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                // The weight is 1 with fill, so the text column takes the width between the symbol
                // and the button.
                val element = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else f4, true)
                composer.startReplaceableGroup(-483455358)
                val columnPolicy = BoxLayoutFactory.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val columnLocalMap = composer.currentCompositionLocalMap
                val columnContent = ComposableLambdaHelper.materializerOf(element)
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val columnComposer = ComposeHelpers.updateNode(composer, columnPolicy, setMeasurePolicy, columnLocalMap,
                        setCompositionLocals)
                if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
                    ComposeHelpers.applyCompositeKeyHash(columnKeyHash, columnComposer, columnKeyHash, setCompositeKeyHash)
                }
                ComposeHelpers.invokeContent(composer, columnContent, composer, defaultChanged, 2058660585)
                val bold = FontWeights.bold
                TextComposables.text("Passez au Premium", null, 0L, TextUnits.sp(14), null, bold, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 199686, 0, 131030)
                val subtitleSize = TextUnits.sp(12)
                TextComposables.text("ExD OBD 15 000 FCFA \u2014 BLE BT 4.0, 5 capteurs en parall\u00e8le", null,
                        BaseColors.neutral, subtitleSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        3462, 0, 131058)
                // These calls close the text column's group, its node and its two outer groups, so
                // the button is emitted into the row.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // The button's action is a new ActionDispatcher on every pass and is not
                // remembered; its label comes from VinCheckContent.premiumLabel.
                ActionButton.button(ActionDispatcher(25, firestore, auth), null, false, null, null, null, null, null,
                        VinCheckContent.premiumLabel, composer, 805306368, 510)
                ComposeScopes.endLayout(composer)
            }
            Unit
        }
        7 -> renderScanResults(p1, p2, p3)
        8 -> renderSyncStatus(p1, p2, p3)
        else -> {
            // Any other kind draws a diagnostic action plan as a column with 10 dp between
            // children. first is a DiagnosticActionPlan, and second an optional title used for
            // steps whose own title is blank.
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val arrangement = Arrangements.spacedBy(10.dp)
                val plan = first as DiagnosticActionPlan
                val fallbackTitle = second as String?
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = BoxLayoutFactory.columnPolicy(arrangement, Alignments.start, composer, 6)
                composer.startReplaceableGroup(-1323940314)
                val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val nodeFactory = LayoutNodeOps.nodeFactory
                val content = ComposableLambdaHelper.materializerOf(Modifier)
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val updater = Updater<Any>(composer)
                updater.set(measurePolicy, LayoutNodeOps.setMeasurePolicy)
                updater.set(currentCompositionLocalMap, LayoutNodeOps.setCompositionLocals)
                val setCompositeKeyHash = LayoutNodeOps.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                    ComposeHelpers.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash,
                            setCompositeKeyHash)
                }
                // Runs the column's materializer through the skippable path before the section
                // title and steps are emitted.
                ComposeHelpers.invokeSkippableContent(0, content, SkippableUpdater<Any>(composer), composer, 2058660585)
                val sectionTitle = StringResources.string(R.string.report_section_plan, 0, composer)
                val bold = FontWeights.bold
                val textPrimary = ColorPalette.textPrimary
                TextComposables.text(sectionTitle, null, textPrimary, 0L, null, bold, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 196992, 0, 131034)
                composer.startReplaceGroup(1220933676)
                // Steps with neither a title nor a detail are skipped
                val steps = listOf(plan.preliminary, plan.roadTest, plan.deepDiag)
                        .filterNot { it.title.isBlank() && it.detail.isBlank() }
                // Numbering follows the filtered list. If the preliminary step is fully blank, the
                // road test is numbered 1 and the deep diagnosis 2.
                steps.forEachIndexed { index, step ->
                    val title = step.title.ifBlank { fallbackTitle.orEmpty() }
                    val heading = "${index + 1}. $title"
                    val semiBold = FontWeights.semiBold
                    val stepColor = ColorPalette.textPrimary
                    TextComposables.text(heading, null, stepColor, 0L, null, semiBold, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 196992, 0, 131034)
                    // Step details use 13 sp in the same primary color as the heading; a blank
                    // detail still emits an empty text.
                    TextComposables.text(step.detail, null, stepColor, TextUnits.sp(13), null, null, null, 0L, null, 0L,
                            0, false, 0, 0, null, composer, 3456, 0, 131058)
                }
                // Closes the step group and the column opened for the plan.
                ComposeScopes.endGroupAndLayout(composer)
            }
            Unit
        }
    }
}
