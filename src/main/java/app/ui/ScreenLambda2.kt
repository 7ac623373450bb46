/*
 * Renders one of six Compose bodies from a single three-argument callback, chosen by the kind
 * field. The six bodies are an adapter info card with a probe-profile dropdown, a vehicle screen
 * with header, count, error banner and list, a subscription section, a multi-step sheet, a scan
 * screen wrapper and an adapter selection list. Each body casts the six untyped constructor slots
 * to different types, so the values stored for a kind must match what that body expects, or the
 * cast throws during composition. Bodies that build layout nodes by hand open groups and a node in
 * a fixed order and close them in exact reverse, so every start must keep a matching end.
 */
package app.ui

import android.content.SharedPreferences
import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import app.adapter.AdapterSelectAction
import app.adapterui.AdapterOptions
import app.completion.CompletionPanel
import app.components.ScreenComponents
import app.garage.VehicleEditor
import app.navigation.VehicleNavigator
import app.notice.AdapterNoticeLambda
import app.obd.AdapterProfile
import app.obd.AdapterStatus
import app.obd.ProbeProfile
import app.obd.coroutines.ScanViewModel
import app.scan.ScanController
import app.session.SessionInfo
import app.sheet.SheetAction
import app.sheet.SheetCallback
import app.sheet.SheetState
import app.sheet.SheetSteps
import app.sheet.SheetViewModel
import app.subscription.SubscriptionActions
import app.subscription.SubscriptionCallback
import app.subscription.SubscriptionComponents
import app.theme.AppColors
import app.vehiclelist.VehicleListContent
import app.vehicles.VehicleListModel
import com.nordedex.congo.data.model.SubscriptionTier
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import u1.ea_2
import u1.r7_2

/**
 * Holds six untyped slots whose meaning depends on kind. For kind 0 they are an AdapterProfile, an
 * AdapterStatus, a profile list, the selected ProbeProfile, the menu state and a select callback.
 * For kind 5 they are the busy state, preferences, auth, a selection callback, the selected
 * adapter state and Firestore. The field names fit none of these uses, so check each body's casts
 * before reusing a slot.
 */
class ScreenLambda2(
    val deviceInfo: Any?,
    val prefs: Any?,
    val auth: Any?,
    val profile: Any?,
    val stateHolder: Any?,
    val firestore: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Builds the kind 5 adapter-list variant. The arguments are reordered into the slots: busy
     * goes to deviceInfo, preferences to prefs, firebaseAuth to auth, onSelected to profile,
     * selectedAdapter to stateHolder and db to firestore. renderAdapterList reads them back from
     * exactly those slots.
     */
    constructor(
        selectedAdapter: MutableState<*>,
        busy: MutableState<*>,
        preferences: SharedPreferences,
        firebaseAuth: FirebaseAuth,
        onSelected: Function0<*>,
        db: FirebaseFirestore,
    ) : this(busy, preferences, firebaseAuth, onSelected, selectedAdapter, db, 5)

    /**
     * The first argument is the layout scope and the second the Composer. The third holds the
     * change flags as a Number, converted to Int. Any kind outside 0 to 4, not only 5, falls
     * through to renderAdapterList.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> renderSoftCard(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
            1 -> renderPaddedVehicles(p1 as PaddingValues, p2 as Composer, (p3 as Number).toInt())
            2 -> renderFeedbackItem(p1 as LazyItemScope, p2 as Composer, (p3 as Number).toInt())
            3 -> renderSheet(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
            4 -> renderScanPadding(p1 as PaddingValues, p2 as Composer, (p3 as Number).toInt())
            else -> renderAdapterList(p1 as PaddingValues, p2 as Composer, (p3 as Number).toInt())
        }
    }

    private fun renderSoftCard(p_item: ColumnScope, composer: Composer, it: Int) {
        // When the masked flags equal 16 and the composer reports that it may skip, the whole body
        // is skipped and the previous output is kept. Otherwise the card is recomposed from the
        // current slot values.
        if ((it and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val spacing = d1.i_2.g(6f)
            // These casts fix the slot layout for kind 0; a slot holding another type throws
            // ClassCastException here, before any group is opened.
            val adapter = deviceInfo as AdapterProfile
            val status = prefs as AdapterStatus
            val profiles = auth as List<*>
            val selectedProfile = profile as ProbeProfile?
            val menuExpanded = stateHolder as MutableState<*>
            val onSelect = firestore as ProfileSelectLambda?

            // column node holding the card content
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = d1.u_2.a(spacing, x1.b_2.A, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val nodeFactory = s2.j.b
            val modifier = x1.l_2.a
            val columnContent = q2.y0_2.h(modifier)
            // Composition cannot place nodes without an applier, so invalidApplier is called for
            // that case before any node is created.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only while the composer is inserting. On recomposition the
            // existing node is reused and the policy and local map below are reapplied to it.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val columnComposer = Updater.`constructor-impl`(composer)
            val setPolicy = s2.j.f
            Updater.`set-impl`(columnComposer, columnPolicy, setPolicy)
            val setLocalMap = s2.j.e
            Updater.`set-impl`(columnComposer, localMap, setLocalMap)
            val setKeyHash = s2.j.g
            // The key hash is written only when the node is new or the stored hash differs, so
            // recompositions with an unchanged hash leave the node alone.
            if (columnComposer.inserting || columnComposer.rememberedValue() != keyHash) {
                columnComposer.updateRememberedValue(keyHash)
                columnComposer.apply(keyHash, setKeyHash)
            }
            columnContent.invoke(SkippableUpdater.`box-impl`(SkippableUpdater.`constructor-impl`(composer)), composer, 0)
            // This group wraps the column's children. It is the first one closed in the end
            // sequence at the bottom of the method.
            composer.startReplaceableGroup(2058660585)

            ea_2.b("Bo\u00eetier : " + adapter.name, null, AppColors.textPrimary, b0.d_2.B(14), null, f3.v_2.p, null,
                0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026)

            // only plausible response times are shown
            val responseMs = status.measuredResponseMs?.takeIf { it.toInt() in 1..9000 }
            val detected = status.detectedAdapter
            // The conditional line sits in its own replace group with its own key, so showing or
            // hiding it does not shift the positions of the content that follows.
            composer.startReplaceGroup(-217981588)
            // The range test runs on the truncated value: a measured 250 passes and prints as "250
            // ms", while 0, a negative value or 12000 fails 1..9000, becomes null and leaves the
            // line out.
            if (responseMs != null) {
                ea_2.b("R\u00e9ponse mesur\u00e9e : " + responseMs.toInt() + " ms \u00b7 " + adapter.maxSensors +
                    " capteurs en simultan\u00e9", null, AppColors.textSecondary, b0.d_2.B(12), null, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
            }
            composer.endReplaceGroup()

            // The full-scan wording is chosen only when an adapter was detected and supports full
            // scan. A null detectedAdapter gets the engine-only warning.
            val scanText = if (detected != null && detected.supportsFullScan)
                "Balayage complet disponible : ABS, airbag et carrosserie sont interrog\u00e9s en plus du moteur."
            else
                "Ce bo\u00eetier ne sait pas adresser les calculateurs un par un : le diagnostic se limite au moteur. Les codes d'ABS ou d'airbag resteront invisibles."
            val secondaryColor = AppColors.textSecondary
            ea_2.b(scanText, null, secondaryColor, b0.d_2.B(12), null, null, null, 0L, null, b0.d_2.B(16), 0, false,
                0, 0, null, composer, 3456, 6, 130034)

            composer.startReplaceGroup(-217952430)
            // The battery note is added only when the status reports that battery voltage is not
            // supported.
            if (!status.supportsBatteryVoltage) {
                ea_2.b("Tension batterie non fournie par ce bo\u00eetier \u2014 la tuile restera vide.", null,
                    secondaryColor, b0.d_2.B(11), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    3462, 0, 131058)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-217941140)
            // The probe-profile chooser appears only for a detected full-scan adapter with at
            // least one profile. An empty list hides both the chooser and the description below
            // it.
            if (detected != null && detected.supportsFullScan) {
                if (profiles.isNotEmpty()) {
                    // box node anchoring the profile dropdown
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = d1.n_2.c(x1.b_2.a, false, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val boxLocalMap = composer.currentCompositionLocalMap
                    val boxContent = q2.y0_2.h(modifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val boxComposer = Updater.`constructor-impl`(composer)
                    Updater.`set-impl`(boxComposer, boxPolicy, setPolicy)
                    Updater.`set-impl`(boxComposer, boxLocalMap, setLocalMap)
                    if (boxComposer.inserting || boxComposer.rememberedValue() != boxKeyHash) {
                        boxComposer.updateRememberedValue(boxKeyHash)
                        boxComposer.apply(boxKeyHash, setKeyHash)
                    }
                    boxContent.invoke(SkippableUpdater.`box-impl`(SkippableUpdater.`constructor-impl`(composer)),
                        composer, 0)
                    composer.startReplaceableGroup(2058660585)

                    // With no selected profile, the label falls back to the automatic-detection
                    // text.
                    val profileText = "Profil de sondage : " +
                        (if (selectedProfile != null) selectedProfile.label else "D\u00e9tection automatique")
                    val accent = AppColors.accent
                    val labelSize = b0.d_2.B(12)
                    val labelWeight = f3.v_2.i
                    val labelModifier = b_2.n(modifier, 0f, 4f, 0f, 0f, 13)

                    composer.startReplaceGroup(-754250147)
                    // The click handler is created once and stored in the composition.
                    // Recompositions then reuse the same StateSetterLambda, bound to menuExpanded
                    // with kind 4, instead of building a new one.
                    var openMenu = composer.rememberedValue()
                    if (openMenu == Composer.Companion.empty) {
                        openMenu = StateSetterLambda(menuExpanded, 4)
                        composer.updateRememberedValue(openMenu)
                    }
                    val onLabelClick = openMenu as Function0<*>
                    composer.endReplaceGroup()
                    ea_2.b(profileText, a_2.e(labelModifier, false, onLabelClick, 7), accent, labelSize, null,
                        labelWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131024)

                    // The dropdown's visibility is read from menuExpanded, which must hold a
                    // non-null Boolean because the cast has no fallback.
                    val expanded = menuExpanded.value as Boolean
                    composer.startReplaceGroup(-754244866)
                    // The dismiss handler is remembered the same way, as a StateSetterLambda bound
                    // to menuExpanded with kind 5.
                    var closeMenu = composer.rememberedValue()
                    if (closeMenu == Composer.Companion.empty) {
                        closeMenu = StateSetterLambda(menuExpanded, 5)
                        composer.updateRememberedValue(closeMenu)
                    }
                    val onDismiss = closeMenu as Function0<*>
                    composer.endReplaceGroup()
                    // MenuItemsLambda receives the select callback, the profile list and
                    // menuExpanded. rememberComposableLambda wraps it under a fixed key, so its
                    // identity survives recomposition.
                    u1.g2_2.d(expanded, onDismiss, null, 0L, null, null,
                        ComposableLambdaKt.rememberComposableLambda(1007331735, true,
                            MenuItemsLambda(onSelect, profiles, menuExpanded, 0), composer, 54),
                        composer, 1572912)

                    // These four ends close the box in reverse order of its opening: the children
                    // group, the node, the key-hash group and then the outer group.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()

                    // A null or blank description writes nothing, so only non-blank text is shown
                    // under the dropdown.
                    val description = selectedProfile?.description?.takeUnless { text -> text.isBlank() }
                    if (description != null) {
                        ea_2.b(description, null, secondaryColor, b0.d_2.B(11), null, null, null, 0L, null,
                            b0.d_2.B(15), 0, false, 0, 0, null, composer, 3456, 6, 130034)
                    }
                }
            }
            // Closes the full-scan conditional group; the column's own four ends follow it.
            composer.endReplaceGroup()

            // The column closes last. Adding a start above without a matching end, or reordering
            // these ends, breaks the composer's group nesting.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }

    /**
     * Lays out a column and shows the content for the sheet's current step, read from the State in
     * prefs. Each step sits in a replace group with its own key. When the step changes, the old
     * step's content is removed and the new one inserted rather than diffed in place.
     */
    private fun renderSheet(p_item: ColumnScope, composer: Composer, it: Int) {
        if ((it and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val sheetModifier = x1.a_2.b(c_2.e(x1.l_2.a, 1.0f), d1.e0_2(3, 12))
            val horizontal = 24f
            val columnModifier = b_2.n(b_2.l(sheetModifier, horizontal, 0f, 2), 0f, 0f, 0f, horizontal, 7)
            val viewModel = deviceInfo as SheetViewModel
            val sheetState = prefs as State<*>
            val onConfirm = auth as Function0<*>?
            val onPrimary = profile as Function0<*>?
            val onSecondary = stateHolder as Function0<*>?
            val session = firestore as SessionInfo?

            // column node holding the current step
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = d1.u_2.a(d1.i_2.c, x1.b_2.A, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val nodeFactory = s2.j.b
            val columnContent = q2.y0_2.h(columnModifier)
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val columnComposer = Updater.`constructor-impl`(composer)
            Updater.`set-impl`(columnComposer, columnPolicy, s2.j.f)
            Updater.`set-impl`(columnComposer, localMap, s2.j.e)
            val setKeyHash = s2.j.g
            if (columnComposer.inserting || columnComposer.rememberedValue() != keyHash) {
                columnComposer.updateRememberedValue(keyHash)
                columnComposer.apply(keyHash, setKeyHash)
            }
            columnContent.invoke(SkippableUpdater.`box-impl`(SkippableUpdater.`constructor-impl`(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)

            // The ordinal of the step picks the branch: 0 is the start step, 1 details, 2
            // processing, 3 review and 4 the completion panel.
            when ((sheetState.value as SheetState).step.ordinal) {
                0 -> {
                    composer.startReplaceGroup(78224376)
                    SheetSteps.StartStep(sheetState.value as SheetState, viewModel, composer, 64)
                    composer.endReplaceGroup()
                }
                1 -> {
                    composer.startReplaceGroup(78226777)
                    SheetSteps.DetailsStep(sheetState.value as SheetState, viewModel, composer, 64)
                    composer.endReplaceGroup()
                }
                2 -> {
                    composer.startReplaceGroup(78229294)
                    // The processing step receives a SheetAction built from the view model with
                    // kind 4, not the view model itself.
                    SheetSteps.ProcessingStep(sheetState.value as SheetState, SheetAction(viewModel, 4), composer, 0)
                    composer.endReplaceGroup()
                }
                3 -> {
                    composer.startReplaceGroup(78233385)
                    // The review step's callback combines the view model with onConfirm; a null
                    // onConfirm is passed through unchanged.
                    SheetSteps.ReviewStep(sheetState.value as SheetState, SheetCallback(viewModel, onConfirm, 1),
                        composer, 0)
                    composer.endReplaceGroup()
                }
                4 -> {
                    composer.startReplaceGroup(78238644)
                    // The completion panel gets a SheetActionLambda with kind 8 that carries the
                    // view model, both callbacks and the session.
                    CompletionPanel.Panel(SheetActionLambda(viewModel, onPrimary, onSecondary, session, 8), null, null,
                        composer, 0, 6)
                    composer.endReplaceGroup()
                }
                else -> {
                    // An ordinal above 4 opens and closes an empty group, which keeps the nesting
                    // balanced, and then throws NoWhenBranchMatchedException.
                    composer.startReplaceGroup(78223158)
                    composer.endReplaceGroup()
                    throw NoWhenBranchMatchedException()
                }
            }

            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }

    /**
     * Builds the vehicle screen inside the given padding: a full-size box with a background layer,
     * then a column holding a header, an optional error banner and the list. If the caller did not
     * mark padding, it is compared with composer.changed. Flags 0 with changed padding become 4,
     * and the body runs. Flags 16 with unchanged padding become 18; 18 masked by 91 stays 18, so
     * the body is skipped when the composer allows it.
     */
    private fun renderPaddedVehicles(padding: PaddingValues, composer: Composer, flags: Int) {
        val changedFlags = if ((flags and 14) == 0) flags or (if (composer.changed(padding)) 4 else 2) else flags
        if ((changedFlags and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fillMaxSize = c_2.c
            val screenModifier = b_2.i(fillMaxSize, padding)
            val vehicles = deviceInfo as State<*>
            val errorMessage = prefs as State<*>
            val listModel = auth as VehicleListModel?
            val editor = profile as VehicleEditor?
            val snackbarHost = stateHolder as r7_2?
            val navigator = firestore as VehicleNavigator?

            // box node filling the screen
            composer.startReplaceableGroup(733328855)
            val topStart = x1.b_2.a
            val boxPolicy = d1.n_2.c(topStart, false, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val nodeFactory = s2.j.b
            val boxContent = q2.y0_2.h(screenModifier)
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val boxComposer = Updater.`constructor-impl`(composer)
            val setPolicy = s2.j.f
            Updater.`set-impl`(boxComposer, boxPolicy, setPolicy)
            val setLocalMap = s2.j.e
            Updater.`set-impl`(boxComposer, localMap, setLocalMap)
            val setKeyHash = s2.j.g
            if (boxComposer.inserting || boxComposer.rememberedValue() != keyHash) {
                boxComposer.updateRememberedValue(keyHash)
                boxComposer.apply(keyHash, setKeyHash)
            }
            boxContent.invoke(SkippableUpdater.`box-impl`(SkippableUpdater.`constructor-impl`(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // The background layer is emitted before the column, as the box's first child.
            ScreenComponents.BackgroundLayer(null, composer, 0)

            // column node with header, error and list
            composer.startReplaceableGroup(-483455358)
            val top = d1.i_2.c
            val start = x1.b_2.A
            val columnPolicy = d1.u_2.a(top, start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val columnLocalMap = composer.currentCompositionLocalMap
            val columnContent = q2.y0_2.h(fillMaxSize)
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val columnComposer = Updater.`constructor-impl`(composer)
            Updater.`set-impl`(columnComposer, columnPolicy, setPolicy)
            Updater.`set-impl`(columnComposer, columnLocalMap, setLocalMap)
            if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
                columnComposer.updateRememberedValue(columnKeyHash)
                columnComposer.apply(columnKeyHash, setKeyHash)
            }
            columnContent.invoke(SkippableUpdater.`box-impl`(SkippableUpdater.`constructor-impl`(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)

            val modifier = x1.l_2.a
            val headerWidth = c_2.e(modifier, 1.0f)
            val gradientStart = d2.r_2.c(0.9f, d2.c0_2.c(4279903102L))
            val gradientEnd = d2.c0_2.c(4294244088L)
            val headerModifier = b_2.k(
                a_2.a(headerWidth, bc.e_2.o(listOf(d2.r_2(gradientStart), d2.r_2(gradientEnd))), null, 6),
                16f, 20f)

            // header box with gradient background
            composer.startReplaceableGroup(733328855)
            val headerPolicy = d1.n_2.c(topStart, false, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val headerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val headerLocalMap = composer.currentCompositionLocalMap
            val headerContent = q2.y0_2.h(headerModifier)
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val headerComposer = Updater.`constructor-impl`(composer)
            Updater.`set-impl`(headerComposer, headerPolicy, setPolicy)
            Updater.`set-impl`(headerComposer, headerLocalMap, setLocalMap)
            if (headerComposer.inserting || headerComposer.rememberedValue() != headerKeyHash) {
                headerComposer.updateRememberedValue(headerKeyHash)
                headerComposer.apply(headerKeyHash, setKeyHash)
            }
            headerContent.invoke(SkippableUpdater.`box-impl`(SkippableUpdater.`constructor-impl`(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)

            // header texts column
            composer.startReplaceableGroup(-483455358)
            val titlePolicy = d1.u_2.a(top, start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val titleKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val titleLocalMap = composer.currentCompositionLocalMap
            val titleContent = q2.y0_2.h(modifier)
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val titleComposer = Updater.`constructor-impl`(composer)
            Updater.`set-impl`(titleComposer, titlePolicy, setPolicy)
            Updater.`set-impl`(titleComposer, titleLocalMap, setLocalMap)
            if (titleComposer.inserting || titleComposer.rememberedValue() != titleKeyHash) {
                titleComposer.updateRememberedValue(titleKeyHash)
                titleComposer.apply(titleKeyHash, setKeyHash)
            }
            titleContent.invoke(SkippableUpdater.`box-impl`(SkippableUpdater.`constructor-impl`(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)

            val titleColor = d2.r_2.e
            ea_2.b("Mes v\u00e9hicules", null, titleColor, b0.d_2.B(22), null, f3.v_2.p, null, 0L, null, 0L, 0,
                false, 0, 0, null, composer, 200070, 0, 131026)
            // Both words take a plural only when there is more than one vehicle. A count of 0 or 1
            // gives "véhicule enregistré", while 3 gives "3 véhicules enregistrés".
            ea_2.b("${(vehicles.value as List<*>).size} v\u00e9hicule" +
                (if ((vehicles.value as List<*>).size > 1) "s" else "") + " enregistr\u00e9" +
                (if ((vehicles.value as List<*>).size > 1) "s" else ""), null, d2.r_2.c(0.8f, titleColor),
                b0.d_2.B(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)

            // Eight ends close the title column and then the header box, each as children group,
            // node, key-hash group and outer group. The outer column and box stay open for the
            // banner and the list.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // The banner is shown only when the error State holds a non-null string. Its replace
            // group keeps later positions stable when it appears or disappears.
            val error = errorMessage.value as String?
            composer.startReplaceGroup(547774651)
            if (error != null) {
                ScreenComponents.ErrorBanner(error, null, composer, 0)
            }
            composer.endReplaceGroup()

            val listPadding = 12f
            // The list content is a VehicleListContent with kind 3, built from the vehicles state,
            // list model, editor, snackbar host and navigator.
            ScreenComponents.ItemList(b_2.n(b_2.l(fillMaxSize, listPadding, 0f, 2), 0f, listPadding, 0f, 0f, 13),
                null, null, d1.i_2.g(10f), null, null, false,
                VehicleListContent(vehicles, listModel, editor, snackbarHost, navigator, 3), composer, 24582, 238)

            // These eight ends close the outer column and then the full-size box, matching the two
            // openings at the top of the method.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }

    /**
     * Uses the same padding change check as renderPaddedVehicles. When the body runs, the six
     * slots are cast to the scan view model, the controller and four states and handed to
     * ScanContentLambda. That lambda is remembered under a fixed key, so recompositions reuse one
     * composable lambda.
     */
    private fun renderScanPadding(padding: PaddingValues, composer: Composer, flags: Int) {
        val changedFlags = if ((flags and 14) == 0) flags or (if (composer.changed(padding)) 4 else 2) else flags
        if ((changedFlags and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ScreenComponents.ScreenBox(b_2.i(c_2.c, padding),
                ComposableLambdaKt.rememberComposableLambda(-749920463, true,
                    ScanContentLambda(deviceInfo as ScanViewModel?, prefs as ScanController?, auth as State<*>?,
                        profile as State<*>?, stateHolder as State<*>?, firestore as State<*>?),
                    composer, 54),
                composer, 48, 0)
        }
    }

    private fun renderAdapterList(padding: PaddingValues, composer: Composer, flags: Int) {
        // Uses the same padding change check. The selected adapter id and the busy flag are read
        // on every run of the body, so selection and enablement follow those states.
        val changedFlags = if ((flags and 14) == 0) flags or (if (composer.changed(padding)) 4 else 2) else flags
        if ((changedFlags and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val screenModifier = b_2.i(c_2.c, padding)
            val spacing = 16f
            val scrollModifier = md.d_2.C(b_2.j(screenModifier, spacing), md.d_2.v(composer))
            // The slots are read back in the order the secondary constructor stored them.
            val selectedAdapter = stateHolder as MutableState<*>
            val busy = deviceInfo as MutableState<*>
            val preferences = prefs as SharedPreferences?
            val firebaseAuth = auth as FirebaseAuth?
            val onSelected = profile as Function0<*>?
            val db = firestore as FirebaseFirestore?

            // scrollable column with the adapter choices
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = d1.u_2.a(d1.i_2.c, x1.b_2.A, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val nodeFactory = s2.j.b
            val columnContent = q2.y0_2.h(scrollModifier)
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val columnComposer = Updater.`constructor-impl`(composer)
            Updater.`set-impl`(columnComposer, columnPolicy, s2.j.f)
            Updater.`set-impl`(columnComposer, localMap, s2.j.e)
            val setKeyHash = s2.j.g
            if (columnComposer.inserting || columnComposer.rememberedValue() != keyHash) {
                columnComposer.updateRememberedValue(keyHash)
                columnComposer.apply(keyHash, setKeyHash)
            }
            columnContent.invoke(SkippableUpdater.`box-impl`(SkippableUpdater.`constructor-impl`(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)

            ea_2.b("S\u00e9lectionnez votre adaptateur OBD pour adapter l'interface \u00e0 ses capacit\u00e9s.", null,
                d2.r_2.c, b0.d_2.B(14), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3462, 0,
                131058)
            val modifier = x1.l_2.a
            di.a_2.d(c_2.g(modifier, spacing), composer, 6)
            // Each card is marked selected when the stored id equals its own id, "exd_obd" here
            // and "elm327_generic" below. A card is enabled only while busy is false, and busy
            // must hold a non-null Boolean. A null selection marks neither card.
            AdapterOptions.AdapterOptionCard("ExD OBD",
                "Adaptateur Premium BLE BT 4.0 \u2014 jusqu'\u00e0 5 capteurs simultan\u00e9s en temps r\u00e9el",
                "Premium", AppColors.premium, (selectedAdapter.value as String?) == "exd_obd",
                !(busy.value as Boolean),
                AdapterSelectAction(preferences, firebaseAuth, onSelected, busy, db, selectedAdapter, 0), composer,
                3510)
            // This card gets the same AdapterSelectAction inputs and differs only in the last
            // argument, 1 instead of 0.
            AdapterOptions.AdapterOptionCard("ELM327 / Adaptateur g\u00e9n\u00e9rique",
                "ELM327 v1.5/v2.1, Launch NueraDiag et compatibles \u2014 2 \u00e0 3 capteurs simultan\u00e9s",
                "Standard", AppColors.standard, (selectedAdapter.value as String?) == "elm327_generic",
                !(busy.value as Boolean),
                AdapterSelectAction(preferences, firebaseAuth, onSelected, busy, db, selectedAdapter, 1), composer,
                3510)

            composer.startReplaceGroup(-132800789)
            // The notice card appears only while "elm327_generic" is the selected id. Its content
            // is an AdapterNoticeLambda given db and firebaseAuth, remembered under a fixed key.
            if ((selectedAdapter.value as String?) == "elm327_generic") {
                di.a_2.d(c_2.g(modifier, 24f), composer, 6)
                val cardColors = u1.g2_2.w(d2.c0_2.c(4294965473L), composer, 6)
                u1.g2_2.c(null, k1.e_2.a(12), cardColors, null, null,
                    ComposableLambdaKt.rememberComposableLambda(493708404, true,
                        AdapterNoticeLambda(6, db, firebaseAuth), composer, 54),
                    composer, 196608, 25)
            }
            composer.endReplaceGroup()

            // Closes the scrollable column in reverse order of its opening.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }

    /**
     * Uses the same skip check as renderSoftCard. When the body runs, the six slots are cast to a
     * string, a SubscriptionTier, a list, the actions and two callbacks, then passed straight to
     * SubscriptionSection. Every cast is nullable, so any slot may be null here.
     */
    private fun renderFeedbackItem(
        item: LazyItemScope,
        composer: Composer,
        it: Int
    ) {
        if ((it and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SubscriptionComponents.SubscriptionSection(deviceInfo as String?, prefs as SubscriptionTier?,
                auth as List<*>?, profile as SubscriptionActions?, stateHolder as SubscriptionCallback?,
                firestore as SubscriptionCallback?, composer, 512)
        }
    }
}
