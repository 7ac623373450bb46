/*
 * Renders one of three Compose bodies from a single lambda class, choosing the body by an integer
 * mode that the secondary constructor used to build the instance fixes. Every constructor stores
 * its seven arguments in the same untyped fields, and invoke casts them back to the types that
 * constructor took, so what a field holds depends on the mode. Mode 0 builds a column with a
 * header row, two text fields, a row of two numeric fields and a row of save and cancel buttons.
 * Each field writes back to its own MutableState through a remembered setter. Mode 1 wraps the VIN
 * decoder content in a feature gate driven by plan limits and quota. Mode 2 shows a message from a
 * state with a retry button.
 */
package app.maintenance.catalog

import actions.NavigationAction
import actions.StateSetter
import android.content.Context
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import com.nordedex.congo.data.model.MaintenanceCatalogEntry
import com.nordedex.congo.data.model.PlanEntitlements
import com.google.gson.Gson
import gating.FeatureGate
import graphics.ColorFactory
import groups.GroupEnds
import helpers.NodeHelpers
import input.KeyboardSettings
import layout.Arrangements
import layout.ColumnPolicy
import layout.ContentPadding
import layout.RowPolicy
import layout.RowScopeImpl
import material.ButtonComposables
import material.ButtonStyles
import material.TextComposable
import material.TextFieldComposable
import measure.LayoutMaterializer
import navigation.Navigator
import node.NodeOps
import report.ReportSingletons
import app.handoff.ReportViewModel
import spacing.Spacers
import style.TextAlignment
import text.FontStyleValue
import text.FontWeights
import theme.ThemeColors
import ui.Alignments
import ui.ModifierCompanion
import units.TextUnits
import util.Strings
import app.vin.VinDecoderUiState
import app.vin.VinDecoderViewModel
import app.vin.VinScreenContent

/**
 * Composable content lambda: mode 0 is the catalog entry editor card,
 * mode 1 the VIN decoder screen, any other mode the error card.
 */
class CardContentLambda private constructor(val stateA: State<*>, val valueA: Any?, val itemA: Any?,
                                            val valueB: Any?, val valueC: Any?, val contextA: Any?,
                                            val valueD: Any?, val mode: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * Builds mode 1. The plan entitlements, navigator and decoder UI state go to valueA, valueB
     * and valueC, the MutableState to stateA, the view model to valueD, the Gson instance to itemA
     * and the Context to contextA. The mode 1 branch reads them back in exactly this layout.
     */
    constructor(valueA: PlanEntitlements, valueB: Navigator, valueC: State<*>, stateA: MutableState<*>,
                valueD: VinDecoderViewModel, itemA: Gson, contextA: Context) : this(stateA, valueA, itemA,
        valueB, valueC, contextA, valueD, 1)

    /**
     * Builds mode 2. Because the primary constructor is private and only these three constructors
     * exist, the else branch of invoke only ever runs with mode 2. The message state sits in
     * stateA, the report view model in valueA, the list in valueD and the four strings in valueB,
     * valueC, itemA and contextA.
     */
    constructor(stateA: State<*>, valueA: ReportViewModel, valueB: String, valueC: String, valueD: List<*>,
                itemA: String, contextA: String) : this(stateA, valueA, itemA, valueB, valueC, contextA,
        valueD, 2)

    /**
     * Builds mode 0. The four field states sit in stateA, valueA, valueB and valueC, the entry in
     * itemA, the editor in contextA, and the state handed to the cancel action in valueD.
     */
    constructor(stateA: MutableState<*>, valueA: MutableState<*>, itemA: MaintenanceCatalogEntry,
                valueB: MutableState<*>, valueC: MutableState<*>, contextA: CatalogEditor, valueD: MutableState<*>) : this(stateA,
        valueA, itemA, valueB, valueC, contextA, valueD, 0)

    /**
     * The unchecked casts are the remembered callbacks, which are stored as Any? and cast back to
     * function types. The scope argument is used only in mode 1; the composer and the changed
     * flags arrive as the second and third arguments in every mode.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: Any?,
        composerArg: Any?,
        flagsArg: Any?,
    ): Any? {
        // One base modifier instance serves as the starting point for every child modifier in all
        // three branches.
        val modifier = ModifierCompanion.instance
        when (mode) {
            0 -> {
                val composer = composerArg as Composer
                val changedFlags = (flagsArg as Number).toInt()
                // The body is skipped only when the flags masked with 0x51 equal 16 and the
                // composer allows skipping. For example, flags 16 give 16 and pass, while flags 17
                // give 17, so the card is recomposed.
                if ((changedFlags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The column modifier is derived from the base with 12f. The 8f spacing is
                    // shared by the column arrangement, the numbers row and the spacer between the
                    // buttons.
                    val columnModifier = b_2.j(modifier, 12f)
                    val spacing = 8f
                    val columnArrangement = Arrangements.spacedBy(spacing)
                    // These casts rely on the mode 0 constructor's parameter types; a mismatched
                    // field would throw ClassCastException here.
                    val state = stateA as MutableState<*>
                    val state1 = valueA as MutableState<*>
                    val entry = itemA as MaintenanceCatalogEntry
                    val state2 = valueB as MutableState<*>
                    val state3 = valueC as MutableState<*>
                    val editor = contextA as CatalogEditor
                    val state4 = valueD as MutableState<*>
                    // Every group and node opened for the column stays open until
                    // GroupEnds.closeRowAndColumn at the end of the branch. Each nested row opens
                    // and closes its own matching set in between, so adding or removing a start
                    // call without its end would corrupt the composition.
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = ColumnPolicy.measurePolicy(columnArrangement, Alignments.start, composer, 6)
                    composer.startReplaceableGroup(-1323940314)
                    // The key hash and the composition-local map are read before the node is
                    // created or reused, so they can be written onto that node just below.
                    val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val nodeFactory = NodeOps.factory
                    val lambda = LayoutMaterializer.modifierMaterializer(columnModifier)
                    // Without an applier the composer cannot build layout nodes, so invalidApplier
                    // is called before any node work.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition (inserting) a new node comes from the shared factory;
                    // on later passes the existing node at this slot is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and the composition locals are written through the
                    // Updater on every pass.
                    val composer1 = Updater.`constructor-impl`(composer)
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    Updater.`set-impl`(composer1, columnPolicy, setMeasurePolicy)
                    val setCompositionLocals = NodeOps.setCompositionLocals
                    Updater.`set-impl`(composer1, currentCompositionLocalMap, setCompositionLocals)
                    val setCompositeKeyHash = NodeOps.setCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered hash
                    // differs from the current one, which avoids rewriting an unchanged value on
                    // each recomposition.
                    if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash) {
                        NodeHelpers.applyKeyHash(currentCompositeKeyHash, composer1, currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    // Applies the column modifier's materializer and opens the content group;
                    // everything composed until the column closes becomes the column's children.
                    NodeHelpers.materialize(composer, lambda, composer, 0, 2058660585)
                    val centerVertically = Alignments.centerVertically
                    composer.startReplaceableGroup(693286680)
                    val rowArrangement = Arrangements.start
                    // The header row centres its children vertically and lays them out from the
                    // start edge. The same arrangement and alignment are reused later for the
                    // buttons row.
                    val rowPolicy = RowPolicy.measurePolicy(rowArrangement, centerVertically, composer, 48)
                    composer.startReplaceableGroup(-1323940314)
                    val currentCompositeKeyHash1 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
                    val lambda1 = LayoutMaterializer.modifierMaterializer(modifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // initNode performs the measure-policy and composition-local writes that the
                    // column did inline with the Updater.
                    val composer2 =
                        NodeHelpers.initNode(composer, rowPolicy, setMeasurePolicy, currentCompositionLocalMap1,
                            setCompositionLocals)
                    if (composer2.inserting || composer2.rememberedValue() != currentCompositeKeyHash1) {
                        NodeHelpers.applyKeyHash(currentCompositeKeyHash1, composer2, currentCompositeKeyHash1, setCompositeKeyHash)
                    }
                    NodeHelpers.materialize(composer, lambda1, composer, 0, 2058660585)
                    val rowScope = RowScopeImpl.instance
                    // The operation key takes weight 1 in the row, so it fills the width that the
                    // badge text after it leaves free.
                    val operationKey: String = entry.operationKey
                    val keySize = TextUnits.sp(11)
                    val primaryColor = CardPalette.primary
                    TextComposable.text(operationKey, rowScope.weight(modifier, 1.0f), primaryColor, keySize, FontStyleValue(1),
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131040)
                    // The badge text is chosen by editedByAdmin first, then by confidence.
                    // editedByAdmin true gives the fixed admin label whatever the confidence.
                    // false with "low" gives the low-confidence label. false with, say, "high"
                    // gives "IA · high" by concatenation.
                    val badge: String =
                        if (entry.editedByAdmin) "Corrigé · figé" else if (entry.confidence == "low") "IA · confiance faible" else Strings.concat("IA · ",
                            entry.confidence)
                    val badgeSize = TextUnits.sp(11)
                    val badgeWeight = FontWeights.emphasis
                    // The badge uses the secondary palette colour unless the entry was edited by
                    // an admin, in which case it matches the key's primary colour.
                    TextComposable.text(badge, null,
                        if (!entry.editedByAdmin) CardPalette.secondary else primaryColor,
                        badgeSize, null, badgeWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026)
                    // Closes the header row's content group, its node and the two groups opened
                    // for it, in reverse order of opening.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // The field shows the state's current value as a nullable String. Reading it
                    // here ties this scope's recomposition to that state.
                    val value = state.value as String?
                    val fieldModifier = c_2.e(modifier, 1.0f)
                    // The setter is rebuilt only on first composition (Composer.Empty) or when a
                    // different state instance is passed in. Otherwise the same lambda object is
                    // handed to the field on each pass.
                    composer.startReplaceGroup(-1316271534)
                    val changed = composer.changed(state)
                    var remembered: Any? = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = StateSetter(state, 8)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as (String) -> Unit
                    composer.endReplaceGroup()
                    TextFieldComposable.outlinedField(value, onValueChange, fieldModifier, false, false, null,
                        CatalogCardSingletons.nameFieldLabel, null, null, null, null, null, null, false, null, null, null,
                        true, 0, 0, null, null, null, composer, 1573248, 12582912, 0, 8257464)
                    // Same remember pattern as the first field, keyed on the second state, with
                    // StateSetter selector 9 instead of 8.
                    val value1 = state1.value as String?
                    val fieldModifier1 = c_2.e(modifier, 1.0f)
                    composer.startReplaceGroup(-1316263144)
                    val changed1 = composer.changed(state1)
                    var remembered1: Any? = composer.rememberedValue()
                    if (changed1 || remembered1 === Composer.Empty) {
                        remembered1 = StateSetter(state1, 9)
                        composer.updateRememberedValue(remembered1)
                    }
                    val onValueChange1 = remembered1 as (String) -> Unit
                    composer.endReplaceGroup()
                    TextFieldComposable.outlinedField(value1, onValueChange1, fieldModifier1, false, false, null,
                        CatalogCardSingletons.notesFieldLabel, null, null, null, null, null, null, false, null, null, null,
                        false, 3, 0, null, null, null, composer, 1573248, 100663296, 0, 8126392)
                    // The numbers row aligns its children to the top and spaces them by the same
                    // 8f as the column.
                    val numbersArrangement = Arrangements.spacedBy(spacing)
                    composer.startReplaceableGroup(693286680)
                    val numbersPolicy = RowPolicy.measurePolicy(numbersArrangement, Alignments.top, composer, 6)
                    composer.startReplaceableGroup(-1323940314)
                    val currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                    val lambda2 = LayoutMaterializer.modifierMaterializer(modifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val composer3 =
                        NodeHelpers.initNode(composer, numbersPolicy, setMeasurePolicy, currentCompositionLocalMap2,
                            setCompositionLocals)
                    if (composer3.inserting || composer3.rememberedValue() != currentCompositeKeyHash2) {
                        NodeHelpers.applyKeyHash(currentCompositeKeyHash2, composer3, currentCompositeKeyHash2, setCompositeKeyHash)
                    }
                    NodeHelpers.materialize(composer, lambda2, composer, 0, 2058660585)
                    // Each numeric field gets its own KeyboardSettings instance built with
                    // identical arguments.
                    val value2 = state2.value as String?
                    val keyboard = KeyboardSettings(3, 27)
                    // Both numeric fields take weight 1, so they split the row's width equally
                    // after the 8f gap.
                    val fieldModifier2 = rowScope.weight(modifier, 1.0f)
                    // Remembered setter for the third state, keyed on that state alone, selector
                    // 10.
                    composer.startReplaceGroup(1124712804)
                    val changed2 = composer.changed(state2)
                    var remembered2: Any? = composer.rememberedValue()
                    if (changed2 || remembered2 === Composer.Empty) {
                        remembered2 = StateSetter(state2, 10)
                        composer.updateRememberedValue(remembered2)
                    }
                    val onValueChange2 = remembered2 as (String) -> Unit
                    composer.endReplaceGroup()
                    TextFieldComposable.outlinedField(value2, onValueChange2, fieldModifier2, false, false, null,
                        CatalogCardSingletons.leftNumberFieldLabel, null, null, null, null, null, null, false, null, keyboard, null,
                        true, 0, 0, null, null, null, composer, 1572864, 12779520, 0, 8224696)
                    val value3 = state3.value as String?
                    val keyboard1 = KeyboardSettings(3, 27)
                    val fieldModifier3 = rowScope.weight(modifier, 1.0f)
                    // Remembered setter for the fourth state, keyed on that state alone, selector
                    // 11.
                    composer.startReplaceGroup(1124725512)
                    val changed3 = composer.changed(state3)
                    var remembered3: Any? = composer.rememberedValue()
                    if (changed3 || remembered3 === Composer.Empty) {
                        remembered3 = StateSetter(state3, 11)
                        composer.updateRememberedValue(remembered3)
                    }
                    val onValueChange3 = remembered3 as (String) -> Unit
                    composer.endReplaceGroup()
                    TextFieldComposable.outlinedField(value3, onValueChange3, fieldModifier3, false, false, null,
                        CatalogCardSingletons.rightNumberFieldLabel, null, null, null, null, null, null, false, null, keyboard1, null,
                        true, 0, 0, null, null, null, composer, 1572864, 12779520, 0, 8224696)
                    // Closes the numbers row's content group, node and outer groups, returning to
                    // the column's content.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // The buttons row reuses the header row's start arrangement and vertical
                    // centring.
                    composer.startReplaceableGroup(693286680)
                    val buttonsPolicy = RowPolicy.measurePolicy(rowArrangement, centerVertically, composer, 48)
                    composer.startReplaceableGroup(-1323940314)
                    val currentCompositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
                    val lambda3 = LayoutMaterializer.modifierMaterializer(modifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val composer4 =
                        NodeHelpers.initNode(composer, buttonsPolicy, setMeasurePolicy, currentCompositionLocalMap3,
                            setCompositionLocals)
                    if (composer4.inserting || composer4.rememberedValue() != currentCompositeKeyHash3) {
                        NodeHelpers.applyKeyHash(currentCompositeKeyHash3, composer4, currentCompositeKeyHash3, setCompositeKeyHash)
                    }
                    NodeHelpers.materialize(composer, lambda3, composer, 0, 2058660585)
                    // The save action is rebuilt when the editor, the entry or any of the four
                    // field states changes identity, so it never keeps stale references. The state
                    // passed to the cancel action is not among its keys.
                    composer.startReplaceGroup(1124739676)
                    val inputsChanged = composer.changed(editor) or composer.changed(entry) or composer.changed(state) or composer.changed(
                        state1) or composer.changed(state2) or composer.changed(state3)
                    var rememberedSave: Any? = composer.rememberedValue()
                    if (inputsChanged || rememberedSave === Composer.Empty) {
                        // ClickAction captures the editor, the entry and all four field states;
                        // selector 0 is the mode used here.
                        rememberedSave = ClickAction(editor, entry, state, state1, state2, state3, 0)
                        composer.updateRememberedValue(rememberedSave)
                    }
                    val onSave = rememberedSave as () -> Unit
                    composer.endReplaceGroup()
                    ButtonComposables.button(onSave, null, false, null, null, null, null, null, null,
                        CatalogCardSingletons.saveButtonLabel,
                        composer, 805306368, 510)
                    // The spacer between the two buttons is sized from the shared 8f spacing.
                    Spacers.spacer(c_2.p(modifier, spacing),
                        composer, 6)
                    // The cancel action depends only on the state from valueD and is rebuilt only
                    // when that state instance changes.
                    composer.startReplaceGroup(1124757755)
                    val changed4 = composer.changed(state4)
                    var rememberedCancel: Any? = composer.rememberedValue()
                    if (changed4 || rememberedCancel === Composer.Empty) {
                        rememberedCancel = DismissAction(state4, 0)
                        composer.updateRememberedValue(rememberedCancel)
                    }
                    val onCancel = rememberedCancel as () -> Unit
                    composer.endReplaceGroup()
                    ButtonComposables.secondaryButton(onCancel, null, false, null, null, null, null,
                        CatalogCardSingletons.cancelButtonLabel, composer,
                        805306368, 510)
                    // Closes the buttons row and then the column opened at the start of this
                    // branch, which balances every remaining start call.
                    GroupEnds.closeRowAndColumn(composer)
                }
                return Unit
            }
            1 -> {
                // In this mode the scope argument is the content padding, and it is passed on to
                // the decoder content.
                val padding = scope as ContentPadding
                val composer = composerArg as Composer
                val changedFlags = (flagsArg as Number).toInt()
                val navigator = valueB as Navigator
                // When the low flag bits are 0, the padding's change status is folded in (4 if
                // changed, 2 if not) before the 0x5b mask is compared with 18. For example, flags
                // 16 with unchanged padding become 18, 18 and 0x5b is 18, and the body is skipped
                // if the composer allows it. Flags 0 become 2, so the body recomposes.
                if (((if ((changedFlags and 0xe) == 0) changedFlags or (if (composer.changed(padding)) 4 else 2) else changedFlags) and 0x5b) == 18
                    && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Decoding is available with a positive monthly plan limit, or otherwise with
                    // a free decode in the current quota. For example, limit 0 with a free decode
                    // gives true, and limit 0 without one gives false. The UI state is read only
                    // when the limit is not positive.
                    val decodeAvailable =
                        (valueA as PlanEntitlements).vinDecodeMonthlyLimit > 0 || ((valueC as State<*>).value as VinDecoderUiState).quota.freeDecodeAvailable
                    // The locked-state action is a NavigationAction with selector 8. It is
                    // remembered and rebuilt only when a different navigator is passed in.
                    composer.startReplaceGroup(1978841907)
                    val changed = composer.changed(navigator)
                    var remembered: Any? = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = NavigationAction(navigator, 8)
                        composer.updateRememberedValue(remembered)
                    }
                    val onLockedAction = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The gate receives the availability flag, a title, a description, the locked
                    // action, a locked message and a remembered composable lambda. That lambda
                    // wraps VinScreenContent, which captures the padding, the MutableState, the
                    // view model, the UI state, Gson, the navigator and the Context.
                    FeatureGate.gatedScreen(decodeAvailable, "Décodeur de châssis",
                        "Identifiez marque, modèle, motorisation et pièces à partir du n° de châssis (17 car.).",
                        onLockedAction, "Le décodage de châssis n'est pas inclus dans votre plan.",
                        ComposableLambdaKt.rememberComposableLambda(834639366, true,
                            VinScreenContent(padding, stateA as MutableState<*>,
                                valueD as VinDecoderViewModel, valueC as State<*>, itemA as Gson, navigator, contextA as Context),
                            composer, 54), composer, 221616)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                val changedFlags = (flagsArg as Number).toInt()
                if ((changedFlags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The message column is derived from the base modifier with 16f, stacks its
                    // children from the top and centres them horizontally.
                    val columnModifier = b_2.j(modifier, 16f)
                    val centerHorizontally = Alignments.centerHorizontally
                    // These casts rely on the mode 2 constructor's parameter types.
                    val report = valueA as ReportViewModel
                    val firstString = valueB as String
                    val secondString = valueC as String
                    val entries = valueD as List<*>
                    val thirdString = itemA as String
                    val fourthString = contextA as String
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = ColumnPolicy.measurePolicy(Arrangements.top, centerHorizontally, composer, 48)
                    composer.startReplaceableGroup(-1323940314)
                    val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val nodeFactory = NodeOps.factory
                    val lambda = LayoutMaterializer.modifierMaterializer(columnModifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.`constructor-impl`(composer)
                    Updater.`set-impl`(composer1, columnPolicy, NodeOps.setMeasurePolicy)
                    Updater.`set-impl`(composer1, currentCompositionLocalMap, NodeOps.setCompositionLocals)
                    val setCompositeKeyHash = NodeOps.setCompositeKeyHash
                    if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash) {
                        NodeHelpers.applyKeyHash(currentCompositeKeyHash, composer1, currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    // Unlike mode 0, the modifier materializer is applied here through a boxed
                    // SkippableUpdater wrapped around the composer.
                    NodeHelpers.materializeSkippable(0, lambda, SkippableUpdater.`box-impl`(SkippableUpdater.`constructor-impl`(composer)),
                        composer, 2058660585)
                    // A null state value falls back to the literal "Erreur", so the text never
                    // receives null.
                    val value = stateA.value as String?
                    val message: String = value ?: "Erreur"
                    // The message uses a fixed colour literal and a TextAlignment built from 3
                    // rather than a palette colour.
                    TextComposable.text(message, null, ColorFactory.color(4291176488L),
                        0L, null, null, null, 0L, TextAlignment(3), 0L, 0,
                        false, 0, 0, null, composer, 384, 0, 130554)
                    // A 12f spacer separates the message from the retry button.
                    Spacers.spacer(c_2.g(modifier, 12f),
                        composer, 6)
                    // The retry action is built directly on every composition, not remembered. It
                    // captures the report view model, the two strings, the list and the other two
                    // strings, with selector 2.
                    val retryAction = ClickAction(report, firstString, secondString, entries, thirdString, fourthString, 2)
                    val contentPadding = ButtonStyles.contentPadding
                    // The button colours come from the theme accent, and the button's content is
                    // the shared ReportSingletons.buttonContent.
                    ButtonComposables.button(retryAction, null, false, null,
                        ButtonStyles.colors(ThemeColors.accent, 0L, 0L, 0L, composer, 6, 14), null, null,
                        null, null, ReportSingletons.buttonContent, composer, 805306368, 494)
                    // Closes the column and its groups opened at the start of this branch.
                    GroupEnds.closeColumn(composer)
                }
                return Unit
            }
        }
    }
}
