/*
 * Supplies three composable bodies from one Function3 class, chosen by kind, which each
 * constructor fixes together with the seven shared slots it fills. Compose invokes the object with
 * a scope value, the Composer and a changed-flags int. Kind 0 draws one category card from the
 * view model's catalog entries. Kind 1 emits one dropdown item per option, plus an extra item when
 * text is empty. Kind 2 lays out the scan page as a column of intro, error and result sections,
 * and callbacks built inside every kind are remembered in the composition until their key changes.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import cards.CategoryCards
import catalog.CodeEntry
import categories.CodeCategory
import codes.CodesComposables
import groups.GroupHelper
import app.maintenance.catalog.StateSetterLambda
import labels.LabelLambda
import nodes.NodeHelper
import results.ScanResults
import scan.ScanActionLambda
import scan.ScanComposables
import scan.ScanController
import scan.ScanResult
import states.StateCallback
import u1.ea_2
import u1.ga_2
import u1.ha_2
import u1.r7_2

/**
 * Content lambdas of the codes screen: [kind] 0 is a category card's content,
 * 1 the filter dropdown's items and 2 the scan page's body.
 */
class CodesContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke and is set once by whichever constructor ran, to 0, 1 or 2.
     */
    @JvmField
    val kind: Int
    /**
     * The slots below hold different values per kind, and invoke casts each back to what its
     * constructor stored; for example, model is the CodesViewModel for kind 0, the expanded state
     * for kind 1 and the result state for kind 2, so a slot filled for one kind fails the casts of
     * another.
     */
    @JvmField
    val content: Any?
    @JvmField
    val model: Any?
    @JvmField
    val handle: Any?
    @JvmField
    val text: String
    /**
     * argument is the message string for kinds 0 and 2 but the option list for kind 1, while
     * option is the snackbar state, an option state or the nullable scan number, depending on
     * kind.
     */
    @JvmField
    val argument: Any?
    @JvmField
    val option: Any?
    @JvmField
    val observed: State<*>
    /**
     * Shared state that each kind passes into its callbacks: the card click action, every filter
     * option click and the scan result action.
     */
    @JvmField
    val target: MutableState<*>

    /**
     * Builds the scan page body (kind 2); error is stored as observed and is read as a nullable
     * message on every invocation rather than captured once.
     */
    constructor(
        scanState: State<*>,
        result: State<*>,
        controller: ScanController,
        text: String,
        argument: String,
        option: Int?,
        error: State<*>,
        target: MutableState<*>
    ) {
        kind = 2
        this.content = scanState
        this.model = result
        this.handle = controller
        this.text = text
        this.argument = argument
        this.option = option
        this.observed = error
        this.target = target
    }

    /**
     * p1 is used only by kind 2, as the padding value, while p2 must be the Composer and p3 the
     * changed bitmask; every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val viewModel = model as CodesViewModel
                // The body runs unless the masked flags equal 16 and the composer allows skipping,
                // in which case the earlier output is kept through skipToGroupEnd.
                if ((changed and 0x51) != 16 || !composer.skipping) {
                    val category = content as CodeCategory
                    val prefix = text
                    // Keeps only the catalog entries whose code passes the check against prefix,
                    // then maps each kept entry to its system label.
                    val matching = (viewModel.catalog.entries.value as Iterable<*>)
                        .filter { ki.t_2.v0((it as CodeEntry).code, prefix) }
                    val systems = oh.q_2.q0(matching.map { (it as CodeEntry).system.label() })
                    // The summary joins the list returned by q0 with a middle dot, so labels A and
                    // B give "A · B"; it is null when that list is empty.
                    val summary = systems.takeIf { it.isNotEmpty() }?.joinToString(" \u00b7 ")
                    val label = viewModel.labelFor(prefix)
                    val scope = handle as mi.b0_2
                    val snackbarState = option as r7_2
                    val message = argument as String
                    val onClick = CodeActionLambda(viewModel, scope, snackbarState, message, target, 1)
                    // The fixed-key replace group brackets the remembered select callback, which
                    // keeps its slot in the same place between recompositions.
                    composer.startReplaceGroup(-64649885)
                    val prefixChanged = composer.changed(prefix)
                    val selected = observed as MutableState<*>
                    var onSelect = composer.rememberedValue()
                    // The callback is rebuilt only on first composition or when prefix changes, so
                    // it is keyed on prefix alone.
                    if (prefixChanged || onSelect == Composer.Empty) {
                        onSelect = PrefixStateLambda(prefix, selected, 1)
                        composer.updateRememberedValue(onSelect)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onSelectAction = onSelect as () -> Unit
                    composer.endReplaceGroup()
                    CategoryCards.card(prefix, category, summary, label, onClick, onSelectAction, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val expanded = model as MutableState<*>
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Same skip rule as the card body: the masked flags equal 16 and the composer is
                // skipping.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(2143785767)
                    @Suppress("UNCHECKED_CAST")
                    val options = argument as List<String>
                    val observedState = observed as MutableState<*>
                    val contentState = content as MutableState<*>
                    val handleState = handle as MutableState<*>
                    val optionState = option as MutableState<*>
                    // Every option uses a replace group with the same key, so remembered callbacks
                    // are matched by position; a callback is rebuilt only where the option text at
                    // that position changed.
                    for (s in options) {
                        val itemText = rememberComposableLambda(1221578450, true, LabelLambda(s, 12), composer, 54)
                        composer.startReplaceGroup(-613856167)
                        val optionChanged = composer.changed(s)
                        var onClick = composer.rememberedValue()
                        if (optionChanged || onClick == Composer.Empty) {
                            // The click callback receives the option text together with every
                            // dropdown state, so a single click can update them all.
                            onClick = FilterOptionClickLambda(s, target, observedState, contentState, expanded, handleState, optionState)
                            composer.updateRememberedValue(onClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onClickAction = onClick as () -> Unit
                        composer.endReplaceGroup()
                        u1.g2_2.e(itemText, onClickAction, null, null, false, null, null, null, composer, 6, 508)
                    }
                    composer.endReplaceGroup()
                    // An extra item is offered while nothing has been typed
                    if (text.length == 0) {
                        val emptyItemText = CodesComposables.emptyTextItem
                        composer.startReplaceGroup(2143826216)
                        // This callback has no key, so it is created once and reused for as long
                        // as the extra item stays in the composition.
                        var onClick = composer.rememberedValue()
                        if (onClick == Composer.Empty) {
                            onClick = StateCallback(expanded, 26)
                            composer.updateRememberedValue(onClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onClickAction = onClick as () -> Unit
                        composer.endReplaceGroup()
                        u1.g2_2.e(emptyItemText, onClickAction, null, null, false, null, null, null, composer, 54, 508)
                    }
                }
                return Unit
            }
            else -> {
                val padding = p1 as d1.x0_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the padding bits are zero, the change state of padding is unknown, so the
                // composer is asked and 4 (changed) or 2 (same) is merged in; for example, changed
                // 16 with the same padding gives dirty 18.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed
                // Skips only when dirty masks to 18, meaning padding is unchanged and bit 16 is
                // set, and the composer allows skipping; with changed 0 the dirty value is 2, so
                // the body runs.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.b_2.i(androidx.compose.foundation.layout.c_2.c, padding)
                    val spacing = 16f
                    val columnModifier = md.d_2.C(androidx.compose.foundation.layout.b_2.j(paddedModifier, spacing), md.d_2.v(composer))
                    val horizontalAlignment = x1.b_2.B
                    val scanState = content as State<*>
                    val result = model as State<*>
                    val controller = handle as ScanController
                    val message = argument as String
                    val number = option as Int?
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = d1.u_2.a(d1.i_2.c, horizontalAlignment, composer, 48)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = s2.j.b
                    val materialized = q2.y0_2.h(columnModifier)
                    composer.startReusableNode()
                    // A new node is created on first insertion; on recomposition the existing node
                    // is reused and only its properties are updated.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<s2.k>(composer)
                    updater.set(measurePolicy, s2.j.f)
                    updater.set(localMap, s2.j.e)
                    val setCompositeKeyHash = s2.j.g
                    // The key hash is written to the node when it is being inserted or when the
                    // remembered hash differs from the current one.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        NodeHelper.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    NodeHelper.invokeContent(0, materialized, SkippableUpdater<s2.k>(composer), composer, 2058660585)
                    composer.startReplaceGroup(-1930891447)
                    val loading = (scanState.value as ScanState).isLoading
                    val modifierCompanion = x1.l_2.a
                    val scanText = text
                    // The intro text and start button show only while no scan is loading and no
                    // result exists; once a result arrives, this section drops out and the result
                    // section below takes its place.
                    if (!loading && (result.value as ScanResult?) == null) {
                        if (isTraceInProgress()) {
                            traceEventStart(-942794935, 0, -1,
                                "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
                        }
                        val typography = composer.consume(ha_2.a) as ga_2
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                        ea_2.b("Lecture compl\u00e8te des codes (stock\u00e9s, en attente, permanents) et sondage des calculateurs quand le bo\u00eetier le permet.",
                            null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, typography.k, composer, 6, 0,
                            65534)
                        di.a_2.d(androidx.compose.foundation.layout.c_2.g(modifierCompanion, spacing), composer, 6)
                        u1.g2_2.a(ScanActionLambda(controller, scanText, message, number, 0),
                            androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), false, null, null, null, null,
                            null, null, ScanComposables.introButtonContent, composer, 805306416, 508)
                    }
                    composer.endReplaceGroup()
                    // Each section sits in its own fixed-key replace group, so showing or hiding
                    // one section leaves the slots of the others in place; a non-null message adds
                    // a spaced card.
                    val errorMessage = observed.value as String?
                    composer.startReplaceGroup(-1930863198)
                    if (errorMessage != null) {
                        di.a_2.d(androidx.compose.foundation.layout.c_2.g(modifierCompanion, spacing), composer, 6)
                        if (isTraceInProgress()) {
                            traceEventStart(-561618718, 0, -1,
                                "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
                        }
                        val colorScheme = composer.consume(u1.x1_2.a) as u1.v1_2
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                        val cardColors = u1.g2_2.w(colorScheme.y, composer, 0)
                        u1.g2_2.c(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), null, cardColors, null, null,
                            rememberComposableLambda(630322237, true, MessageContentLambda(errorMessage, 8), composer, 54),
                            composer, 196614, 26)
                    }
                    composer.endReplaceGroup()
                    val scanResult = result.value as ScanResult?
                    composer.startReplaceGroup(-1930843933)
                    if (scanResult != null) {
                        di.a_2.d(androidx.compose.foundation.layout.c_2.g(modifierCompanion, spacing), composer, 6)
                        composer.startReplaceGroup(1437243131)
                        // Remembered without a key, so the result action stays bound to the target
                        // state it captured on first composition.
                        var onResultAction = composer.rememberedValue()
                        if (onResultAction == Composer.Empty) {
                            onResultAction = StateSetterLambda(target, 28)
                            composer.updateRememberedValue(onResultAction)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val resultAction = onResultAction as (Any?) -> Unit
                        composer.endReplaceGroup()
                        ScanResults.content(scanResult, resultAction, composer, 56)
                        di.a_2.d(androidx.compose.foundation.layout.c_2.g(modifierCompanion, 12f), composer, 6)
                        // This ScanActionLambda differs from the intro one only in its last
                        // argument, and its button is disabled while a scan is loading.
                        u1.g2_2.a(ScanActionLambda(controller, scanText, message, number, 1),
                            androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), !(scanState.value as ScanState).isLoading, null,
                            null, null, null, null, null, ScanComposables.resultButtonContent, composer, 805306416, 504)
                    }
                    composer.endReplaceGroup()
                    // Closes the node and groups opened at the start of the column and must stay
                    // paired with them.
                    GroupHelper.closeColumn(composer)
                }
                return Unit
            }
        }
    }

    /**
     * Builds a category card body (kind 0); selected is stored as observed, and invoke casts it
     * back to MutableState.
     */
    constructor(
        prefix: String,
        category: CodeCategory,
        viewModel: CodesViewModel,
        scope: mi.b0_2,
        snackbarState: r7_2,
        message: String,
        target: MutableState<*>,
        selected: MutableState<*>
    ) {
        kind = 0
        this.text = prefix
        this.content = category
        this.model = viewModel
        this.handle = scope
        this.option = snackbarState
        this.argument = message
        this.target = target
        this.observed = selected
    }

    /**
     * Builds the dropdown items (kind 1); text decides only whether the extra empty-text item is
     * shown.
     */
    constructor(
        options: List<String>,
        text: String,
        target: MutableState<*>,
        observedState: MutableState<*>,
        contentState: MutableState<*>,
        expanded: MutableState<*>,
        handleState: MutableState<*>,
        optionState: MutableState<*>
    ) {
        kind = 1
        this.argument = options
        this.text = text
        this.target = target
        this.observed = observedState
        this.content = contentState
        this.model = expanded
        this.handle = handleState
        this.option = optionState
    }
}
