/*
 * Builds a French-language Jetpack Compose screen that introduces a paid buying assistant and
 * adapts its bottom bar to the user's subscription plan. buyingAssistantScreen gets
 * SubscriptionViewModel, collects its UI state and looks up the entitlements for the current tier.
 * It then composes a header, a scrolling column of cards (intro, the four feature cards, steps,
 * report preview, notice) and a bottom bar. A remembered boolean gates a LicenseDialog, and the
 * bar's first button in the not-included branch receives an action that wraps that same state.
 * Each composable opens a restart group, emits its nodes with start and end calls that must stay
 * balanced, and registers a restart lambda when the group closes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.buying

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Assignment
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.Speed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.activation.LicenseDialog
import app.transition.HeaderBackground
import app.ui.ComposeContent3
import app.ui.ComposeTextLambda
import app.ui.ContentLambda2
import app.ui.ScreenContentWrapper
import app.ui.ScreenInvoker
import app.screens.NavControllerContentLambda
import app.screens.NavRouteAction
import app.subscription.SubscriptionUiState
import app.subscription.SubscriptionViewModel
import app.vehicle2.FlagSetterAction
import com.nordedex.congo.data.model.PlanEntitlements
import drawing.BorderStrokes
import app.functions.ClickAction
import geometry.OffsetConstants
import graphics.ColorFactory
import graphics.ColorValue
import graphics.LinearGradientBrush
import layout.Arrangements
import layout.BoxLayoutFactory
import d1.ColumnPolicies
import layout.ColumnScopeModifiers
import layout.RowMeasurePolicy
import material.ButtonColorsFactory
import material.MaterialComponents
import material.TextComposables
import app.measure.ComposableLambdaHelper
import navigation.AppNavController
import node.ComposeNodeCompanion
import outlined.ComposeOutlines
import owners.ViewModelStoreOwners
import scrolling.ScrollModifiers
import shapes.RoundedShapes
import spacing.Spacers
import support.ComposeSupport
import text.FontWeights
import ui.AlignmentConstants
import ui.ModifierCompanion
import units.SharedDefaults
import viewmodels.ViewModelFactories

/**
 * Holds the feature data and the composables as static members, so callers reach them without an
 * instance.
 */
object BuyingAssistantScreens {

    /**
     * Four benefit entries, filled once by the init block. Their list order is the order in which
     * buyingAssistantScreen draws them as feature cards.
     */
    @JvmField
    val features: List<IntroBenefit>

    /**
     * Kotlin runs this block once, on first access to the object. After that the list is fixed for
     * the life of the process.
     */
    init {
        // Each icon is built once and cached in its holder.
        val speedIcon = Icons.Filled.Speed
        // Each benefit pairs an icon with an accent color. featureCard later draws that accent at
        // 0.15 alpha as the card's border color.
        val speedColor = Color(4279592384L)
        val scoreBenefit = IntroBenefit(
            speedIcon, speedColor,
            "Un score sur 100 et un verdict",
            "Acheter, négocier ou passer son chemin — avec la justification qui a conduit à ce verdict, pas seulement la note.",
        )
        val assignmentIcon = Icons.Filled.Assignment
        val checklistColor = Color(4281236786L)
        val checklistBenefit = IntroBenefit(
            assignmentIcon, checklistColor,
            "Une check-list d'inspection sur mesure",
            "Les points à vérifier sur ce modèle et cette année, avec la manière de les contrôler — utilisable sur place, devant la voiture.",
        )
        val flagIcon = Icons.Filled.Flag
        val alertColor = Color(4291176488L)
        val alertBenefit = IntroBenefit(
            flagIcon, alertColor,
            "Les signaux d'alerte et les bonnes questions",
            "Défauts connus du modèle, incohérences à repérer, questions à poser au vendeur et documents à exiger avant de verser un franc.",
        )
        val paymentsIcon = Icons.Filled.Payments
        val costColor = Color(4292901632L)
        // The fourth entry is built inline, so the list always holds exactly four benefits.
        features = listOf(
            scoreBenefit,
            checklistBenefit,
            alertBenefit,
            IntroBenefit(
                paymentsIcon, costColor,
                "Le coût réel, pas seulement le prix",
                "Prix de marché estimé, marge de négociation défendable, et projection carburant + entretien + assurance sur 12, 24 et 36 mois.",
            ),
        )
    }

    /**
     * Renders one benefit as a bordered card. The card's content lambda is keyed and built from
     * the benefit, so a new benefit recomposes only this card.
     */
    @JvmStatic
    fun featureCard(feature: IntroBenefit, composer: Composer, changed: Int) {
        val composer1 = composer.startRestartGroup(-1820962283)
        // The low three-bit slot (0xe) of changed describes the feature argument. If the caller
        // left it at 0, the composer compares the value with the last one: 4 means different, 2
        // means same. Example: changed = 0 and the same feature gives dirty = 2.
        val dirty = if ((changed and 0xe) == 0) (if (composer1.changed(feature)) 4 else 2) or changed else changed
        // Skips only when the slot reads "same" and the low force bit is clear. With dirty = 2, 2
        // and 0xb is 2, so the card is skipped. With dirty = 4 the result is 0 and the card is
        // redrawn.
        if ((dirty and 0xb) == 2 && composer1.skipping) {
            composer1.skipToGroupEnd()
        } else {
            val modifier = c_2.e(ModifierCompanion.instance, 1.0f)
            val shape = RoundedShapes.rounded(14f)
            val colors = MaterialComponents.cardColors(ColorValue.white, composer1, 6)
            val borderWidth = 1f
            // The single 1f value is passed both as the card elevation and as the border width.
            MaterialComponents.card(
                modifier, shape, colors, MaterialComponents.cardElevation(borderWidth, composer1, 6, 62),
                BorderStrokes.create(borderWidth, ColorValue.copyAlpha(0.15f, feature.accent.value.toLong())),
                composableLambda(composer1, -904857117, true, ComposeContent3(feature, 8)),
                composer1, 196614, 0,
            )
        }
        // endRestartGroup returns null when nothing read inside needs a restart. Otherwise the
        // scope gets a lambda that can re-run this card by itself with the same feature and
        // changed bits.
        val scope = composer1.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ScreenContentWrapper(feature, changed, 17))
        }
    }

    /**
     * Top-level screen. It has no skip check, so it runs in full whenever it is invoked or its
     * restart scope is invalidated.
     */
    @JvmStatic
    fun buyingAssistantScreen(navController: AppNavController, composer: Composer, changed: Int) {
        val composer1 = composer.startRestartGroup(-310338239)
        composer1.startReplaceableGroup(1890788296)
        // Precondition: the screen must be composed under a ViewModelStoreOwner. With no owner,
        // composition stops with this IllegalStateException.
        val owner = ViewModelStoreOwners.current(composer1, 0)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = ViewModelFactories.create(owner, composer1)
        composer1.startReplaceableGroup(1729797275)
        // Owners that supply default creation extras pass them on. Every other owner gets
        // CreationExtras.Empty.
        val extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        // The result is cast to SubscriptionViewModel. Any other type would throw a
        // ClassCastException here.
        val viewModel = ComposeSupport.viewModel(SubscriptionViewModel::class.java, owner, factory, extras, composer1) as SubscriptionViewModel
        lateinit var state: State<SubscriptionUiState>
        // Collects the uiState flow into a Compose State during this composition, so later reads
        // of state.value subscribe the screen to updates.
        @Suppress("UNCHECKED_CAST")
        (@androidx.compose.runtime.Composable { state = viewModel.uiState.collectAsState() } as (Composer, Int) -> Unit)(composer1, 8)
        // Reading state.value here ties recomposition to the subscription state, so a tier change
        // rebuilds the screen. The catalog must contain an entry for currentTier, or the !! throws
        // a NullPointerException.
        val entitlements: PlanEntitlements =
            (state.value as SubscriptionUiState).catalog.entitlements[(state.value as SubscriptionUiState).currentTier]!!
        // Only the monthly count decides whether the assistant counts as included. The unlimited
        // flag is used only to choose the bottom bar's message.
        val included = entitlements.buyingAssistantMonthly > 0
        composer1.startReplaceGroup(883671905)
        // The remembered slot holds Composer.Empty only on first composition. The dialog flag is
        // created once there, starting false, and survives recompositions.
        var rememberedState = composer1.rememberedValue()
        if (rememberedState === Composer.Empty) {
            rememberedState = mutableStateOf(false)
            composer1.updateRememberedValue(rememberedState)
        }
        @Suppress("UNCHECKED_CAST")
        val showDialog = rememberedState as MutableState<Boolean>
        composer1.endReplaceGroup()
        composer1.startReplaceGroup(883673326)
        // The dialog and its two remembered actions exist only while the flag is true. They are
        // composed inside their own replace group, so showing or hiding them does not shift the
        // slot positions of what follows.
        if (showDialog.value) {
            composer1.startReplaceGroup(883675673)
            // Each action is created once and remembered, so LicenseDialog receives the same
            // instances across recompositions.
            var rememberedDismiss = composer1.rememberedValue()
            if (rememberedDismiss === Composer.Empty) {
                rememberedDismiss = FlagSetterAction(showDialog, 21)
                composer1.updateRememberedValue(rememberedDismiss)
            }
            val onDismiss = rememberedDismiss as ClickAction
            var rememberedConfirm = ComposeSupport.restartReplaceGroup(composer1, 883677401)
            if (rememberedConfirm === Composer.Empty) {
                rememberedConfirm = FlagSetterAction(showDialog, 22)
                composer1.updateRememberedValue(rememberedConfirm)
            }
            val onConfirm = rememberedConfirm as ClickAction
            composer1.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            (@androidx.compose.runtime.Composable { LicenseDialog(onDismiss, onConfirm) } as (Composer, Int) -> Unit)(composer1, 54)
        }
        composer1.endReplaceGroup()
        val fillMaxSize = c_2.c
        // Outer box filling the screen.
        composer1.startReplaceableGroup(733328855)
        // Start of the outer box node. Every layout node in this file follows the same sequence:
        // build the measure policy, record compoundKeyHash and the composition locals, create a
        // node on insert or reuse the existing one, write policy and locals, then run the
        // materialized modifier content.
        val boxPolicy = BoxLayoutFactory.rememberBoxMeasurePolicy(AlignmentConstants.topStart, false, composer1, 0)
        composer1.startReplaceableGroup(-1323940314)
        val keyHash = composer1.compoundKeyHash
        val localMap = composer1.currentCompositionLocalMap
        val nodeConstructor = ComposeNodeCompanion.constructor
        val boxContent = ComposableLambdaHelper.materializerOf(fillMaxSize)
        // A missing applier means the composer cannot build UI nodes, so composition reports an
        // error instead of going on.
        if (composer1.applier == null) {
            invalidApplier()
        }
        composer1.startReusableNode()
        // On first composition a new node is created. On later passes the node already in the slot
        // table is reused and only updated.
        if (composer1.inserting) {
            composer1.createNode(nodeConstructor)
        } else {
            composer1.useNode()
        }
        val composer2 = composer1
        val setMeasurePolicy = ComposeNodeCompanion.setMeasurePolicy
        Updater<ComposeUiNode>(composer2).set(boxPolicy, setMeasurePolicy)
        val setLocals = ComposeNodeCompanion.setResolvedCompositionLocals
        Updater<ComposeUiNode>(composer2).set(localMap, setLocals)
        val setKeyHash = ComposeNodeCompanion.setCompositeKeyHash
        // The key hash is written only on insert or when the remembered hash differs from the
        // current one, which avoids a redundant update on every recomposition.
        if (composer2.inserting || composer2.rememberedValue() != keyHash) {
            ComposeOutlines.setCompositeKeyHash(keyHash, composer2, keyHash, setKeyHash)
        }
        ComposeOutlines.invokeContent(composer1, boxContent, composer1, 0, 2058660585)
        @Suppress("UNCHECKED_CAST")
        (@androidx.compose.runtime.Composable { HeaderBackground(null) } as (Composer, Int) -> Unit)(composer1, 0)
        // Column holding the header, the scrolling content and the bottom bar.
        composer1.startReplaceableGroup(-483455358)
        val top = Arrangements.top
        val start = AlignmentConstants.start
        // The same top and start values are reused for the scrolling content column below.
        val columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer1, 0)
        composer1.startReplaceableGroup(-1323940314)
        val keyHash1 = composer1.compoundKeyHash
        val localMap1 = composer1.currentCompositionLocalMap
        val columnContent = ComposableLambdaHelper.materializerOf(fillMaxSize)
        if (composer1.applier == null) {
            invalidApplier()
        }
        composer1.startReusableNode()
        if (composer1.inserting) {
            composer1.createNode(nodeConstructor)
        } else {
            composer1.useNode()
        }
        // updateNode writes the column's measure policy and locals in one call, in place of the
        // two Updater calls used for the box.
        val composer3 = ComposeOutlines.updateNode(composer1, columnPolicy, setMeasurePolicy, localMap1, setLocals)
        if (composer3.inserting || composer3.rememberedValue() != keyHash1) {
            ComposeOutlines.setCompositeKeyHash(keyHash1, composer3, keyHash1, setKeyHash)
        }
        // Runs the modifier content and then opens the content group by hand, instead of using
        // invokeContent as the box does.
        columnContent.invoke(SkippableUpdater<ComposeUiNode>(composer1), composer1, 0)
        composer1.startReplaceableGroup(2058660585)
        // The back button's route action is built here and passed down to header.
        header(NavRouteAction(navController, 6), composer1, 0)
        // rememberScrollState keeps the scroll offset across recompositions. The resulting
        // modifier, padded horizontally, becomes the content column's modifier.
        val scrollModifier = ScrollModifiers.verticalScroll(ColumnScopeModifiers.weighted(), ScrollModifiers.rememberScrollState(composer1))
        val horizontalPadding = 16f
        // The same 16f value is also passed to the first spacer of the scrolling column.
        val paddedModifier = b_2.l(scrollModifier, horizontalPadding, 0.0f, 2)
        // Scrolling content column.
        composer1.startReplaceableGroup(-483455358)
        val scrollPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer1, 0)
        composer1.startReplaceableGroup(-1323940314)
        val keyHash2 = composer1.compoundKeyHash
        val localMap2 = composer1.currentCompositionLocalMap
        val scrollContent = ComposableLambdaHelper.materializerOf(paddedModifier)
        if (composer1.applier == null) {
            invalidApplier()
        }
        composer1.startReusableNode()
        if (composer1.inserting) {
            composer1.createNode(nodeConstructor)
        } else {
            composer1.useNode()
        }
        val composer4 = ComposeOutlines.updateNode(composer1, scrollPolicy, setMeasurePolicy, localMap2, setLocals)
        if (composer4.inserting || composer4.rememberedValue() != keyHash2) {
            ComposeOutlines.setCompositeKeyHash(keyHash2, composer4, keyHash2, setKeyHash)
        }
        ComposeOutlines.invokeContent(composer1, scrollContent, composer1, 0, 2058660585)
        val modifierCompanion = ModifierCompanion.instance
        Spacers.spacer(c_2.g(modifierCompanion, horizontalPadding), composer1, 6)
        introCard(composer1, 0)
        val largeGap = 20f
        Spacers.spacer(c_2.g(modifierCompanion, largeGap), composer1, 6)
        sectionTitle(composer1, 6, "Ce que vous recevez")
        val smallGap = 8f
        com.google.android.gms.internal.mlkit_common.a_2.q(modifierCompanion, smallGap, composer1, 6, -214077603)
        // Draws the cards in list order. A 10f spacer follows each card, including the last, and
        // one more 10f spacer comes after the loop, before the next section title.
        for (feature in features) {
            featureCard(feature, composer1, 0)
            Spacers.spacer(c_2.g(modifierCompanion, 10f), composer1, 6)
        }
        composer1.endReplaceGroup()
        Spacers.spacer(c_2.g(modifierCompanion, 10f), composer1, 6)
        sectionTitle(composer1, 6, "Comment ça marche")
        Spacers.spacer(c_2.g(modifierCompanion, smallGap), composer1, 6)
        stepsCard(composer1, 0)
        Spacers.spacer(c_2.g(modifierCompanion, largeGap), composer1, 6)
        sectionTitle(composer1, 6, "Aperçu du rapport")
        Spacers.spacer(c_2.g(modifierCompanion, smallGap), composer1, 6)
        reportPreviewCard(composer1, 0)
        Spacers.spacer(c_2.g(modifierCompanion, largeGap), composer1, 6)
        noticeCard(composer1, 0)
        Spacers.spacer(c_2.g(modifierCompanion, 24f), composer1, 6)
        // These calls close, innermost first, the groups and the node opened for the scrolling
        // column. A missing or reordered end call would misalign the slot table for everything
        // composed after it.
        composer1.endReplaceableGroup()
        composer1.endNode()
        composer1.endReplaceableGroup()
        composer1.endReplaceableGroup()
        // These values are read from the same entitlements lookup that decided included, so the
        // bar's message and the included flag always come from one tier.
        val monthlyCount = entitlements.buyingAssistantMonthly
        val unlimited = entitlements.buyingAssistantUnlimited
        val onStartAnalysis = NavRouteAction(navController, 7)
        // The dialog-opening action is remembered in its own replace group. It wraps the same
        // showDialog state that gates LicenseDialog above, so the bar can toggle the dialog
        // without owning that state.
        composer1.startReplaceGroup(-1109087370)
        var rememberedShow = composer1.rememberedValue()
        if (rememberedShow === Composer.Empty) {
            rememberedShow = FlagSetterAction(showDialog, 23)
            composer1.updateRememberedValue(rememberedShow)
        }
        val onShowDialog = rememberedShow as ClickAction
        composer1.endReplaceGroup()
        // 24576 (0x6000) sets bits in the slot for onShowDialog (0xe000). bottomBar therefore
        // skips its changedInstance check for that argument, and under the 0x5b6db mask the slot
        // yields 8192, the same value as an unchanged argument.
        bottomBar(included, monthlyCount, unlimited, onStartAnalysis, onShowDialog, NavRouteAction(navController, 8), composer1, 24576)
        // These calls close the outer column and then the outer box, in reverse order of opening.
        composer1.endReplaceableGroup()
        composer1.endNode()
        composer1.endReplaceableGroup()
        composer1.endReplaceableGroup()
        composer1.endReplaceableGroup()
        composer1.endNode()
        composer1.endReplaceableGroup()
        composer1.endReplaceableGroup()
        // The restart lambda captures navController and the view model, so a recomposition of this
        // scope alone can rebuild the screen.
        val scope = composer1.endRestartGroup()
        if (scope != null) {
            scope.updateScope(NavControllerContentLambda(navController, viewModel, changed, 2))
        }
    }

    /**
     * Notice card with no parameters and static content from BuyingAssistantLambdas.
     */
    @JvmStatic
    fun noticeCard(composer: Composer, changed: Int) {
        val composer1 = composer.startRestartGroup(-197011763)
        // With no parameters, changed is 0 unless the caller forces a redraw, so this card is
        // skipped whenever the composer is skipping.
        if (changed == 0 && composer1.skipping) {
            composer1.skipToGroupEnd()
        } else {
            // This card passes null for the parameters where the other cards pass elevation and
            // border.
            MaterialComponents.card(
                c_2.e(ModifierCompanion.instance, 1.0f), RoundedShapes.rounded(12f),
                MaterialComponents.cardColors(ColorFactory.fromArgb(4294964192L), composer1, 6), null, null,
                BuyingAssistantLambdas.noticeContent, composer1, 196614, 24,
            )
        }
        val scope = composer1.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ScreenInvoker(changed, 11) as (Composer, Int) -> Unit)
        }
    }

    /**
     * Bottom bar whose content depends on the plan. In the included branch it shows a quota line
     * and a start button. Otherwise it shows an upsell line, a button wired to onShowDialog and an
     * outlined button that opens plans.
     */
    @JvmStatic
    fun bottomBar(
        included: Boolean,
        monthlyCount: Int,
        unlimited: Boolean,
        onStartAnalysis: NavRouteAction,
        onShowDialog: ClickAction,
        onOpenPlans: NavRouteAction,
        composer: Composer,
        changed: Int,
    ) {
        val composer1 = composer.startRestartGroup(1604806427)
        var dirty: Int
        // Each parameter owns a three-bit slot: included at 0xe, monthlyCount at 0x70, unlimited
        // at 0x380, then the three actions at 0x1c00, 0xe000 and 0x70000. A slot the caller left
        // at 0 is filled by comparing with the previous value.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer1.changed(included)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer1.changed(monthlyCount)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composer1.changed(unlimited)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            // Actions are compared by instance, not by equality, so a newly allocated action
            // counts as changed.
            dirty = dirty or (if (composer1.changedInstance(onStartAnalysis)) 2048 else 1024)
        }
        if ((0xe000 and changed) == 0) {
            dirty = dirty or (if (composer1.changedInstance(onShowDialog)) 16384 else 8192)
        }
        if ((0x70000 and changed) == 0) {
            dirty = dirty or (if (composer1.changedInstance(onOpenPlans)) 131072 else 65536)
        }
        // 74898 is 2+16+128+1024+8192+65536, which is "same" in each of the six slots with the
        // force bit clear. Example: all arguments unchanged and changed = 0 gives exactly that
        // sum, so the bar is skipped. One changed argument breaks the match.
        if ((0x5b6db and dirty) == 74898 && composer1.skipping) {
            composer1.skipToGroupEnd()
        } else {
            val modifierCompanion = ModifierCompanion.instance
            val barModifier = b_2.k(
                androidx.compose.foundation.a_2.b(c_2.e(modifierCompanion, 1.0f), ColorValue.white, ColorFactory.rectangleShape),
                16f, 14f,
            )
            composer1.startReplaceableGroup(-483455358)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, AlignmentConstants.start, composer1, 0)
            composer1.startReplaceableGroup(-1323940314)
            val keyHash = composer1.compoundKeyHash
            val localMap = composer1.currentCompositionLocalMap
            val nodeConstructor = ComposeNodeCompanion.constructor
            val content = ComposableLambdaHelper.materializerOf(barModifier)
            if (composer1.applier == null) {
                invalidApplier()
            }
            composer1.startReusableNode()
            if (composer1.inserting) {
                composer1.createNode(nodeConstructor)
            } else {
                composer1.useNode()
            }
            val composer2 = composer1
            Updater<ComposeUiNode>(composer2).set(columnPolicy, ComposeNodeCompanion.setMeasurePolicy)
            Updater<ComposeUiNode>(composer2).set(localMap, ComposeNodeCompanion.setResolvedCompositionLocals)
            val setKeyHash = ComposeNodeCompanion.setCompositeKeyHash
            if (composer2.inserting || composer2.rememberedValue() != keyHash) {
                ComposeOutlines.setCompositeKeyHash(keyHash, composer2, keyHash, setKeyHash)
            }
            ComposeOutlines.invokeSkippableContent(
                0, content, SkippableUpdater<ComposeUiNode>(composer1), composer1,
                2058660585,
            )
            // The branches live in replace groups with different keys, so switching plans replaces
            // the bar's content instead of trying to reuse the other branch's slots.
            if (included) {
                composer1.startReplaceGroup(-1766596523)
                // Unlimited wins over the count. Otherwise ComposeSupport.concat builds the
                // message from monthlyCount and the suffix.
                val message = if (unlimited) "Analyses illimitées incluses dans votre plan ★"
                else ComposeSupport.concat(monthlyCount, " analyse(s) incluse(s) par mois dans votre plan")
                val fontSize = SharedDefaults.sp(11)
                TextComposables.text(
                    message, null, ColorFactory.fromArgb(4281236786L), fontSize, null, FontWeights.valueWeight, null, 0L,
                    null, 0L, 0, false, 0, 0, null, composer1, 200064, 0, 131026,
                )
                Spacers.spacer(c_2.g(modifierCompanion, 8f), composer1, 6)
                val buttonModifier = c_2.e(modifierCompanion, 1.0f)
                val buttonShape = RoundedShapes.rounded(12f)
                val contentPadding = ButtonColorsFactory.contentPadding
                MaterialComponents.button(
                    onStartAnalysis, buttonModifier, false, buttonShape,
                    ButtonColorsFactory.buttonColors(ColorFactory.fromArgb(4294929152L), 0L, 0L, 0L, composer1, 6, 14),
                    null, null, null, null, BuyingAssistantLambdas.startButtonContent, composer1,
                    ((dirty shr 9) and 0xe) or 0x30000030, 484,
                )
                composer1.endReplaceGroup()
            } else {
                composer1.startReplaceGroup(-1765681651)
                val fontSize = SharedDefaults.sp(12)
                TextComposables.text(
                    "L'Assistant à l'Achat est inclus dans les plans Plus et Premium.", null,
                    ColorFactory.fromArgb(4284115837L), fontSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer1, 3462, 0, 131058,
                )
                Spacers.spacer(c_2.g(modifierCompanion, 10f), composer1, 6)
                val buttonModifier = c_2.e(modifierCompanion, 1.0f)
                val cornerRadius = 12f
                val buttonShape = RoundedShapes.rounded(cornerRadius)
                val contentPadding = ButtonColorsFactory.contentPadding
                MaterialComponents.button(
                    onShowDialog, buttonModifier, false, buttonShape,
                    ButtonColorsFactory.buttonColors(ColorFactory.fromArgb(4294929152L), 0L, 0L, 0L, composer1, 6, 14),
                    null, null, null, null, BuyingAssistantLambdas.plansButtonContent, composer1,
                    ((dirty shr 12) and 0xe) or 0x30000030, 484,
                )
                Spacers.spacer(c_2.g(modifierCompanion, 8f), composer1, 6)
                MaterialComponents.outlinedButton(
                    onOpenPlans, c_2.e(modifierCompanion, 1.0f), false, RoundedShapes.rounded(cornerRadius), null, null,
                    null, null, BuyingAssistantLambdas.secondaryButtonContent, composer1,
                    ((dirty shr 15) and 0xe) or 0x30000030, 500,
                )
                composer1.endReplaceGroup()
            }
            // Closes the column node and its groups on both branches, after the branch's own
            // replace group has ended.
            ComposeSupport.endNodeGroups(composer1)
        }
        val scope = composer1.endRestartGroup()
        if (scope != null) {
            // The restart lambda captures all six arguments plus changed, so the bar can be
            // recomposed on its own.
            scope.updateScope(BottomBarRestarter(included, monthlyCount, unlimited, onStartAnalysis, onShowDialog, onOpenPlans, changed))
        }
    }

    /**
     * Header: a box with a gradient background holding a row made of a back icon button and a
     * column of two text lines.
     */
    @JvmStatic
    fun header(onBack: NavRouteAction, composer: Composer, changed: Int) {
        val composer1 = composer.startRestartGroup(1536295932)
        val dirty: Int
        if ((changed and 0xe) == 0) {
            // onBack is the only parameter, so only slot 0xe matters, compared by instance.
            dirty = (if (composer1.changedInstance(onBack)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // Same skip rule as featureCard: the slot must read 2 and the force bit must be clear.
        if ((dirty and 0xb) == 2 && composer1.skipping) {
            composer1.skipToGroupEnd()
        } else {
            val modifierCompanion = ModifierCompanion.instance
            val fullWidth = c_2.e(modifierCompanion, 1.0f)
            val gradientColors = listOf(
                ColorValue(ColorFactory.fromArgb(4279050551L)),
                ColorValue(ColorFactory.fromArgb(4279909486L)),
            )
            val gradientStart = OffsetConstants.zero
            val gradientEnd = OffsetConstants.infinite
            // The gradient runs between two fixed colors from OffsetConstants.zero to
            // OffsetConstants.infinite and is recomputed on each non-skipped pass.
            val gradient = LinearGradientBrush(gradientColors, gradientStart, gradientEnd)
            val cornerRadius = 24f
            val headerModifier = b_2.k(
                androidx.compose.foundation.a_2.a(fullWidth, gradient, RoundedShapes.roundedCorners(cornerRadius, cornerRadius), 4),
                8f, 16f,
            )
            composer1.startReplaceableGroup(733328855)
            val boxPolicy = BoxLayoutFactory.rememberBoxMeasurePolicy(AlignmentConstants.topStart, false, composer1, 0)
            composer1.startReplaceableGroup(-1323940314)
            val keyHash = composer1.compoundKeyHash
            val localMap = composer1.currentCompositionLocalMap
            val nodeConstructor = ComposeNodeCompanion.constructor
            val boxContent = ComposableLambdaHelper.materializerOf(headerModifier)
            if (composer1.applier == null) {
                invalidApplier()
            }
            composer1.startReusableNode()
            if (composer1.inserting) {
                composer1.createNode(nodeConstructor)
            } else {
                composer1.useNode()
            }
            val composer2 = composer1
            val setMeasurePolicy = ComposeNodeCompanion.setMeasurePolicy
            Updater<ComposeUiNode>(composer2).set(boxPolicy, setMeasurePolicy)
            val setLocals = ComposeNodeCompanion.setResolvedCompositionLocals
            Updater<ComposeUiNode>(composer2).set(localMap, setLocals)
            val setKeyHash = ComposeNodeCompanion.setCompositeKeyHash
            if (composer2.inserting || composer2.rememberedValue() != keyHash) {
                ComposeOutlines.setCompositeKeyHash(keyHash, composer2, keyHash, setKeyHash)
            }
            ComposeOutlines.invokeContent(composer1, boxContent, composer1, 0, 2058660585)
            val verticalAlignment = AlignmentConstants.headerVerticalAlignment
            composer1.startReplaceableGroup(693286680)
            val rowPolicy = RowMeasurePolicy.rowMeasurePolicy(Arrangements.start, verticalAlignment, composer1, 48)
            composer1.startReplaceableGroup(-1323940314)
            val keyHash1 = composer1.compoundKeyHash
            val localMap1 = composer1.currentCompositionLocalMap
            val rowContent = ComposableLambdaHelper.materializerOf(modifierCompanion)
            if (composer1.applier == null) {
                invalidApplier()
            }
            composer1.startReusableNode()
            if (composer1.inserting) {
                composer1.createNode(nodeConstructor)
            } else {
                composer1.useNode()
            }
            val composer3 = ComposeOutlines.updateNode(composer1, rowPolicy, setMeasurePolicy, localMap1, setLocals)
            if (composer3.inserting || composer3.rememberedValue() != keyHash1) {
                ComposeOutlines.setCompositeKeyHash(keyHash1, composer3, keyHash1, setKeyHash)
            }
            ComposeOutlines.invokeContent(composer1, rowContent, composer1, 0, 2058660585)
            // Passes onBack's slot (dirty and 0xe) to the icon button unchanged, so it can skip
            // when the action is the same instance.
            MaterialComponents.iconButton(
                onBack, null, false, null, null, BuyingAssistantLambdas.backButtonContent, composer1,
                (dirty and 0xe) or 0x30000, 30,
            )
            composer1.startReplaceableGroup(-483455358)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, AlignmentConstants.start, composer1, 0)
            composer1.startReplaceableGroup(-1323940314)
            val keyHash2 = composer1.compoundKeyHash
            val localMap2 = composer1.currentCompositionLocalMap
            val columnContent = ComposableLambdaHelper.materializerOf(modifierCompanion)
            if (composer1.applier == null) {
                invalidApplier()
            }
            composer1.startReusableNode()
            if (composer1.inserting) {
                composer1.createNode(nodeConstructor)
            } else {
                composer1.useNode()
            }
            val composer4 = ComposeOutlines.updateNode(composer1, columnPolicy, setMeasurePolicy, localMap2, setLocals)
            if (composer4.inserting || composer4.rememberedValue() != keyHash2) {
                ComposeOutlines.setCompositeKeyHash(keyHash2, composer4, keyHash2, setKeyHash)
            }
            ComposeOutlines.invokeContent(composer1, columnContent, composer1, 0, 2058660585)
            val white = ColorValue.white
            // The title and subtitle share the color white, with the subtitle drawn at 0.85 alpha.
            TextComposables.text(
                "🔍 Assistant à l'Achat", null, white, SharedDefaults.sp(18), null, FontWeights.titleWeight, null, 0L,
                null, 0L, 0, false, 0, 0, null, composer1, 200070, 0, 131026,
            )
            TextComposables.text(
                "Savoir ce que vous achetez, avant de payer", null, ColorValue.copyAlpha(0.85f, white),
                SharedDefaults.sp(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer1, 3462, 0, 131058,
            )
            // Unwinds three nested nodes in order: the text column, then the row, then the box.
            // Each node closes with its content group, endNode and two more groups.
            composer1.endReplaceableGroup()
            composer1.endNode()
            composer1.endReplaceableGroup()
            composer1.endReplaceableGroup()
            composer1.endReplaceableGroup()
            composer1.endNode()
            composer1.endReplaceableGroup()
            composer1.endReplaceableGroup()
            composer1.endReplaceableGroup()
            composer1.endNode()
            composer1.endReplaceableGroup()
            composer1.endReplaceableGroup()
        }
        val scope = composer1.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ScreenContentWrapper(onBack, changed, 18))
        }
    }

    /**
     * Intro card. Its border color uses the same ARGB literal as the first benefit's accent, at
     * 0.18 alpha.
     */
    @JvmStatic
    fun introCard(composer: Composer, changed: Int) {
        val composer1 = composer.startRestartGroup(1850578433)
        // With no parameters, only a forced recomposition (changed != 0) prevents skipping.
        if (changed == 0 && composer1.skipping) {
            composer1.skipToGroupEnd()
        } else {
            // Unlike noticeCard, this card passes a border and a bitmask of 8 for defaults instead
            // of 24.
            MaterialComponents.card(
                c_2.e(ModifierCompanion.instance, 1.0f), RoundedShapes.rounded(16f),
                MaterialComponents.cardColors(ColorValue.white, composer1, 6), null,
                BorderStrokes.create(1f, ColorValue.copyAlpha(0.18f, ColorFactory.fromArgb(4279592384L))),
                BuyingAssistantLambdas.introCardContent, composer1, 221190, 8,
            )
        }
        val scope = composer1.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ScreenInvoker(changed, 13) as (Composer, Int) -> Unit)
        }
    }

    /**
     * Two-text row showing a label and a value with the spaceBetween arrangement.
     */
    @JvmStatic
    fun infoRow(label: String, value: String, composer: Composer, changed: Int) {
        val composer1 = composer.startRestartGroup(1386480325)
        val dirty: Int
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer1.changed(label)) 4 else 2)
        } else {
            dirty = changed
        }
        // value owns slot 0x70, so a changed value sets 32 and an unchanged one sets 16.
        val dirty1 = if ((changed and 0x70) == 0) dirty or (if (composer1.changed(value)) 32 else 16) else dirty
        // 18 is 2+16: both slots unchanged and the force bit clear. If only value changed, dirty1
        // and 0x5b is 2+32 = 34, so the row recomposes.
        if ((dirty1 and 0x5b) == 18 && composer1.skipping) {
            composer1.skipToGroupEnd()
        } else {
            val rowModifier = b_2.l(c_2.e(ModifierCompanion.instance, 1.0f), 0.0f, 3f, 1)
            val arrangement = Arrangements.spaceBetween
            composer1.startReplaceableGroup(693286680)
            val rowPolicy = RowMeasurePolicy.rowMeasurePolicy(arrangement, AlignmentConstants.rowVerticalAlignment, composer1, 6)
            composer1.startReplaceableGroup(-1323940314)
            val keyHash = composer1.compoundKeyHash
            val localMap = composer1.currentCompositionLocalMap
            val nodeConstructor = ComposeNodeCompanion.constructor
            val content = ComposableLambdaHelper.materializerOf(rowModifier)
            if (composer1.applier == null) {
                invalidApplier()
            }
            composer1.startReusableNode()
            if (composer1.inserting) {
                composer1.createNode(nodeConstructor)
            } else {
                composer1.useNode()
            }
            val composer2 = composer1
            Updater<ComposeUiNode>(composer2).set(rowPolicy, ComposeNodeCompanion.setMeasurePolicy)
            Updater<ComposeUiNode>(composer2).set(localMap, ComposeNodeCompanion.setResolvedCompositionLocals)
            val setKeyHash = ComposeNodeCompanion.setCompositeKeyHash
            if (composer2.inserting || composer2.rememberedValue() != keyHash) {
                ComposeOutlines.setCompositeKeyHash(keyHash, composer2, keyHash, setKeyHash)
            }
            ComposeOutlines.invokeSkippableContent(
                0, content, SkippableUpdater<ComposeUiNode>(composer1), composer1,
                2058660585,
            )
            val labelSize = SharedDefaults.sp(11)
            // The label's slot is passed through unchanged as the text's first-parameter slot.
            TextComposables.text(
                label, null, ColorFactory.fromArgb(4287141544L), labelSize, null, null, null, 0L, null, 0L, 0, false, 0,
                0, null, composer1, (dirty1 and 0xe) or 0xd80, 0, 131058,
            )
            val valueSize = SharedDefaults.sp(11)
            // Shifting by 3 moves value's slot (0x70) to 0xe, so the value text tracks its own
            // argument's change state.
            TextComposables.text(
                value, null, ColorFactory.fromArgb(4279903026L), valueSize, null, FontWeights.valueWeight, null, 0L,
                null, 0L, 0, false, 0, 0, null, composer1, ((dirty1 shr 3) and 0xe) or 0x30d80, 0, 131026,
            )
            ComposeSupport.endNodeGroups(composer1)
        }
        val scope = composer1.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ContentLambda2(label, value, changed, 4))
        }
    }

    /**
     * Report preview card with static content, a tinted background and a thin border.
     */
    @JvmStatic
    fun reportPreviewCard(composer: Composer, changed: Int) {
        val composer1 = composer.startRestartGroup(-2013444379)
        if (changed == 0 && composer1.skipping) {
            composer1.skipToGroupEnd()
        } else {
            MaterialComponents.card(
                c_2.e(ModifierCompanion.instance, 1.0f), RoundedShapes.rounded(14f),
                MaterialComponents.cardColors(ColorFactory.fromArgb(4294507002L), composer1, 6), null,
                BorderStrokes.create(1f, ColorFactory.fromArgb(4293060332L)), BuyingAssistantLambdas.reportPreviewContent,
                composer1, 221190, 8,
            )
        }
        val scope = composer1.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ScreenInvoker(changed, 10) as (Composer, Int) -> Unit)
        }
    }

    /**
     * title is the last parameter but owns the first slot, 0xe, because composer and changed take
     * no slot.
     */
    @JvmStatic
    fun sectionTitle(composer: Composer, changed: Int, title: String) {
        val composer1 = composer.startRestartGroup(994744511)
        val dirty: Int
        // Example: the same title and changed = 0 gives dirty = 2, so the title is skipped when
        // the composer is skipping.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer1.changed(title)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((dirty and 0xb) == 2 && composer1.skipping) {
            composer1.skipToGroupEnd()
        } else {
            val weight = FontWeights.sectionWeight
            val fontSize = SharedDefaults.sp(14)
            // title's change bits go straight to the text, so an unchanged title lets the text
            // skip as well.
            TextComposables.text(
                title, null, ColorFactory.fromArgb(4279903026L), fontSize, null, weight, null, 0L, null, 0L, 0, false,
                0, 0, null, composer1, (dirty and 0xe) or 0x30d80, 0, 131026,
            )
        }
        val scope = composer1.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ComposeTextLambda(title, changed, 7))
        }
    }

    /**
     * Steps card. The three step strings are built on each non-skipped pass and passed to the card
     * content.
     */
    @JvmStatic
    fun stepsCard(composer: Composer, changed: Int) {
        val composer1 = composer.startRestartGroup(-997791976)
        if (changed == 0 && composer1.skipping) {
            composer1.skipToGroupEnd()
        } else {
            val steps = listOf(
                "Décrivez le véhicule : marque, modèle, année, kilométrage, prix demandé.",
                "Précisez votre usage : trajets quotidiens, famille, pistes, revente.",
                "Recevez le rapport en 20 à 40 secondes, exportable en PDF.",
            )
            MaterialComponents.card(
                c_2.e(ModifierCompanion.instance, 1.0f), RoundedShapes.rounded(14f),
                MaterialComponents.cardColors(ColorValue.white, composer1, 6), null,
                BorderStrokes.create(1f, ColorFactory.fromArgb(4293060332L)),
                composableLambda(composer1, 871475338, true, StepsCardContent(steps, 1)),
                composer1, 221190, 8,
            )
        }
        // The restart lambda carries only changed, since the card takes no other arguments.
        val scope = composer1.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ScreenInvoker(changed, 12) as (Composer, Int) -> Unit)
        }
    }
}
