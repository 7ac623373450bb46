/*
 * Renders one of seventeen numbered Compose UI bodies, plus a fallback, chosen by an integer
 * selector, so that several screens can each hand one function object to the Compose runtime.
 * Every branch casts the two captured values to the types it needs. It honours the runtime's skip
 * request, and otherwise emits text, buttons, top bars, a card, input fields or a column layout.
 * The column branches build their layout node by hand: they open groups, create or reuse a node,
 * apply its measure policy, locals and key hash, run the materializer, emit children and then
 * close everything in reverse order. Callbacks given to inputs are cached in composition slots so
 * they keep their identity across recompositions.
 */
package admin.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import app.buying.ActionDispatcher
import app.buying.BuyingAssessmentViewModel
import app.buying.ComposableSingletonsSetB
import app.alignment.TextAlignment
import app.buffer.ComposeHelpers
import app.dtc.PidType
import app.font.FontWeights
import app.format.StringFormatter
import app.graphics.BitmapImage
import app.graphics.ColorFactory
import app.graphics.ColorValues
import app.groups.GroupEnds
import app.input.KeyboardConfig
import app.layout.Arrangement2
import app.layout.BoxLayoutFactory
import app.location.Currency
import admin.ui.AdminScreens
import app.maintenance.catalog.DeferredAction
import app.material.ActionButtonKt
import app.material.ButtonStyles
import app.material.OutlinedFieldComposables
import app.material.SliderComposables
import app.material.TextComposables
import app.material.TextFieldComposables
import app.material.TopBarComposables
import app.material.TypeScale
import app.material.TypographyLocals
import app.measure.LayoutMaterializer
import app.nav.NavigateAction
import app.navigation.NavigationController
import app.node.UiNode
import app.node.UiNodeCompanion
import app.onboarding.AuthViewModel
import app.onboarding.PermissionLambdas
import app.onboarding.PromptDismissAction
import app.palette.ColorPalette
import app.pricing.DeferredAction as PricingDeferredAction
import app.profile.StateChangeLambda
import app.ui.report.DialogComposables
import app.ui.report.MileagePrompt
import app.report.prompt.ReportPromptController
import app.resources.StringResources
import app.screens.ComposableTextLambda
import app.screens.ExternalLinkAction
import app.shared.CardContent
import app.ui.ClickHandler
import app.ui.ScreenCallback
import app.shared.ScreenComposables
import app.ui.StateUpdater
import app.shared.TextStateUpdater
import app.storage.NordedexPreferences
import app.theme.ThemeColors
import app.ui.core.Alignments
import app.ui.core.ModifierRoot
import app.ui.report.ReportTitleContent
import app.ui.report.ScreenComposables as ReportScreenComposables
import app.ui2.ComposeScreens
import app.units.TextUnits
import ui.AppUtils
import app.vehicle.intelligence.IntelligenceScreens
import app.vehicle2.ScreenComposable
import app.vin.VinDecodeScreensKt
import app.work.BenefitScreens
import com.nordedex.congo.R
import com.nordedex.congo.data.model.BuyingAssessmentModel
import com.nordedex.congo.data.model.CostRange
import com.nordedex.congo.data.model.MaintenanceCosts
import com.nordedex.congo.data.model.vin.VinDecodeProfile
import com.nordedex.congo.data.model.vin.VinDecodeResult

/**
 * Composable lambda bodies shared by several screens. [selector] picks the body to run,
 * [payload] and [extra] are the values it captured.
 */
class DiagScreenLambda(
    val selector: Int,
    val payload: Any?,
    val extra: Any?,
) : Function2<Any?, Any?, Unit> {
    /**
     * Runs the body for selector, with composerArg as the Composer and changedArg as the change
     * flags; both arrive untyped because the class implements Function2<Any?, Any?, Unit>. Each
     * branch casts payload and extra to its own expected types, so a mismatched pairing throws
     * ClassCastException at the cast. Any selector outside 0 to 16, negative ones included, falls
     * through to the mileage prompt body at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        // Shared base modifier for every branch; branches either pass it as-is as a column's
        // modifier or derive other modifiers from it.
        val modifier = ModifierRoot.instance
        when (selector) {
            0 -> {
                val composer = composerArg as Composer
                // Compose skip test: masking the change flags with 0xb gives 2 when the caller
                // reports nothing changed and no forced recomposition. If the composer is also
                // skipping, jumping to the group end keeps the UI emitted last time. Every branch
                // below opens with this same test.
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Converted with toString, so a count of 1234 is shown as "1234" with no
                    // locale grouping separators.
                    val clicks = (payload as ExpertStats).clickCount.toString()
                    val clicksSize = TextUnits.sp(28)
                    val clicksWeight = FontWeights.strong
                    TextComposables.text(clicks, null, ColorTokens.valueColor, clicksSize, null, clicksWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026)
                    val clicksLabel = StringResources.stringResource(R.string.admin_expertdiag_clicks, 0, composer)
                    val labelSize = TextUnits.sp(12)
                    TextComposables.text(clicksLabel, null, ColorTokens.labelColor, labelSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
                    AppUtils.spacer(androidx.compose.foundation.layout.c_2.g(modifier, 16f), composer, 6)
                    // extra must be a Context in this branch; it is captured by the click action,
                    // which runs only when the button is tapped, not during composition.
                    val context = extra as Context
                    val onClick = ExternalLinkAction(context, 2)
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    val contentPadding = ButtonStyles.contentPadding
                    // The button colour comes from a fixed ARGB literal rather than from the theme
                    // colours used elsewhere, so theme changes do not recolour it.
                    ActionButtonKt.colorButton(onClick, fullWidth, false, null, ButtonStyles.colors(ColorFactory.fromArgb(4280669030L), 0L, 0L, 0L, composer, 6, 14), null,
                            null, null, null, ColorUtils.buttonContent, composer, 805306416, 492)
                }
            }
            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // payload and extra are parallel lists matched by index: counts feed the chart and
                // the per-brand lines, brands name each line.
                val counts = payload as List<*>
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The chart gets the no-data string as its fallback text, resolved on every
                    // composition from resources.
                    ColorTokens.countsChart(counts, StringResources.stringResource(R.string.admin_no_data, 0, composer), composer, 8)
                    AppUtils.spacer(androidx.compose.foundation.layout.c_2.g(modifier, 8f), composer, 6)
                    val spacing = Arrangement2.spacedBy(4f)
                    val brands = extra as List<*>
                    // Hand-built column: the two replaceable groups, the reusable node and the
                    // group opened by the materializer must all be ended in reverse order after
                    // the children, or the slot table goes out of balance.
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = BoxLayoutFactory.measurePolicy(spacing, Alignments.start, composer, 6)
                    composer.startReplaceableGroup(-1323940314)
                    val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    UiNode.companion.javaClass
                    val factory = UiNodeCompanion.factory
                    val content = LayoutMaterializer.materializerOf(modifier)
                    // A composition without an applier cannot hold layout nodes, so invalidApplier
                    // fails here instead of creating a node nowhere.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition a new node is made from the factory; on later passes
                    // the existing node at this position is reused, keeping its state.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    Updater.set_impl_2(updater, measurePolicy, UiNodeCompanion.setMeasurePolicy)
                    Updater.set_impl_2(updater, currentCompositionLocalMap, UiNodeCompanion.setLocalMap)
                    val setKeyHash = UiNodeCompanion.setKeyHash
                    // The key hash is written only on insertion or when it differs from the stored
                    // one, so unchanged recompositions skip the write.
                    if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
                        ComposeHelpers.applyKeyHash(currentCompositeKeyHash, updater, currentCompositeKeyHash, setKeyHash)
                    }
                    // Runs the modifier's materializer against this node before the children are
                    // emitted, so the children see the modifier already applied.
                    ComposeHelpers.invokeMaterializer(0, content, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                            composer, 2058660585)
                    // The loop emits as many texts as there are brands, so it sits in its own
                    // replace group; a change in list length replaces this block rather than
                    // shifting slots for the nodes after it.
                    composer.startReplaceGroup(-1399502435)
                    brands.forEachIndexed { index, item ->
                        val brand = item as String
                        // A brand with no matching count shows 0: with brands ["A","B","C"] and
                        // counts [5,2], the third line is formatted with "C" and 0. A count that
                        // is not an Int fails the cast.
                        val count = counts.getOrNull(index) as Int?
                        TextComposables.text(StringResources.formattedString(R.string.admin_brand_count,
                                arrayOf<Any>(brand, count ?: 0), composer), null, ColorTokens.labelColor,
                                TextUnits.sp(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456,
                                0, 131058)
                    }
                    // The replace group opened before the loop has no end within this branch, so
                    // this call must close it as well as the column's groups and node.
                    GroupEnds.endGroupAndColumn(composer)
                }
            }
            2 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    // The same MutableFloatState is read through its read-only FloatState view
                    // here and written only through the remembered callback below.
                    val ratingState: FloatState = payload as MutableFloatState
                    val commentState = extra as MutableState<*>
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = BoxLayoutFactory.measurePolicy(Arrangement2.top, Alignments.start, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    UiNode.companion.javaClass
                    val factory = UiNodeCompanion.factory
                    val content = LayoutMaterializer.materializerOf(fullWidth)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    Updater.set_impl_2(updater, measurePolicy, UiNodeCompanion.setMeasurePolicy)
                    Updater.set_impl_2(updater, currentCompositionLocalMap, UiNodeCompanion.setLocalMap)
                    val setKeyHash = UiNodeCompanion.setKeyHash
                    if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
                        ComposeHelpers.applyKeyHash(currentCompositeKeyHash, updater, currentCompositeKeyHash, setKeyHash)
                    }
                    ComposeHelpers.invokeMaterializer(0, content, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                            composer, 2058660585)
                    TextComposables.text("Note de satisfaction", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 131070)
                    // Reading floatValue during composition subscribes this body to the rating, so
                    // moving the slider recomposes it with the new value.
                    val rating = ratingState.floatValue
                    composer.startReplaceGroup(-987443177)
                    // rememberedValue returns Composer.Empty the first time this slot is visited;
                    // the StateUpdater is then created and stored, and later recompositions reuse
                    // that same instance, so the slider does not see a new callback on each pass.
                    var onRatingChange = composer.rememberedValue()
                    val companion = Composer.Companion
                    if (onRatingChange == companion.Empty) {
                        onRatingChange = StateUpdater(ratingState, 2)
                        composer.updateRememberedValue(onRatingChange)
                    }
                    val ratingChange = onRatingChange as Function1<Float, Unit>
                    composer.endReplaceGroup()
                    // The slider is bounded to the closed range 1.0 to 5.0, so the rating can
                    // never be set below 1 or above 5 through it.
                    SliderComposables.slider(rating, ratingChange, null, false, 1.0f..5.0f, 3, null, null, composer, 196656)
                    // The caption is rebuilt from the current floatValue on every recomposition,
                    // so it tracks the slider as it moves.
                    TextComposables.text(StringFormatter.surround(AppUtils.round(ratingState.floatValue), "Note : ", " / 5"), null, 0L, 0L, null, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                    // The comment state must hold a non-null String; null fails the cast and
                    // throws during composition.
                    val comment = commentState.value as String
                    val commentModifier = androidx.compose.foundation.layout.b_2.n(androidx.compose.foundation.layout.c_2.e(modifier,
                            1.0f), 0.0f, 8f, 0.0f, 0.0f, 13)
                    composer.startReplaceGroup(-987434696)
                    var onCommentChange = composer.rememberedValue()
                    if (onCommentChange == companion.Empty) {
                        // Same caching as the rating callback: built on the first visit to this
                        // slot and reused afterwards.
                        onCommentChange = TextStateUpdater(commentState, 7)
                        composer.updateRememberedValue(onCommentChange)
                    }
                    val commentChange = onCommentChange as Function1<String, Unit>
                    composer.endReplaceGroup()
                    TextFieldComposables.textField(comment, commentChange, commentModifier, false, false, null, ColorPalette.commentLabel, null, null, null, null, 0, 0, null, null,
                            null, composer, 1573296, 0, 0, 8388536)
                    // Closes the column opened above, after all of its children have been emitted.
                    GroupEnds.endColumn(composer)
                }
            }
            3 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val deferredPromptAction = extra as DeferredAction
                val state = payload as MutableState<*>
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1959692883)
                    // Uses or rather than || so both changed calls always run; each one reads and
                    // stores a slot, and skipping the second would shift every later slot. The
                    // click handler is rebuilt when either the state or the deferred action
                    // differs from the values stored last time.
                    val invalid = composer.changed(state) or composer.changed(deferredPromptAction)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick == Composer.Empty) {
                        onClick = ClickHandler(9, deferredPromptAction, state)
                        composer.updateRememberedValue(onClick)
                    }
                    val click = onClick as Function0<Unit>
                    composer.endReplaceGroup()
                    // The button's content is a shared composable from AdminScreens; only the
                    // click behaviour is specific to this branch.
                    ActionButtonKt.button(click, null, false, null, null, null, null, AdminScreens.submitContent, composer, 805306368, 510)
                }
            }
            4 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The card's body is a remembered composable lambda under a fixed key, so its
                    // identity survives recomposition while the captured State and MutableState
                    // are passed through to CardContent.
                    ActionButtonKt.card(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), null,
                            ActionButtonKt.cardColors(ColorFactory.fromArgb(4294965488L), composer, 6), null, null,
                            ComposableLambdaKt.rememberComposableLambda(121739680, true,
                            CardContent(2, payload as State<*>, extra as MutableState<*>), composer, 54), composer, 196614, 26)
                }
            }
            5 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The dismiss action is built fresh on every composition of this body, unlike
                    // the remembered callbacks elsewhere, capturing the preferences and the state
                    // it will change on click.
                    val preferences = payload as NordedexPreferences
                    val state = extra as MutableState<*>
                    ActionButtonKt.button(PromptDismissAction(preferences, state, 1), null, false, null, null, null, null, PermissionLambdas.confirmContent, composer, 805306368,
                            510)
                }
            }
            6 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val spacing = Arrangement2.spacedBy(12f)
                    val horizontalAlignment = Alignments.center
                    val bitmap = payload as Bitmap
                    // The role state is read through its read-only State view; its value decides
                    // which role string is shown below.
                    val roleState: State<*> = extra as MutableState<*>
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = BoxLayoutFactory.measurePolicy(spacing, horizontalAlignment, composer, 54)
                    composer.startReplaceableGroup(-1323940314)
                    val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    UiNode.companion.javaClass
                    val factory = UiNodeCompanion.factory
                    val content = LayoutMaterializer.materializerOf(modifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    Updater.set_impl_2(updater, measurePolicy, UiNodeCompanion.setMeasurePolicy)
                    Updater.set_impl_2(updater, currentCompositionLocalMap, UiNodeCompanion.setLocalMap)
                    val setKeyHash = UiNodeCompanion.setKeyHash
                    if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
                        ComposeHelpers.applyKeyHash(currentCompositeKeyHash, updater, currentCompositeKeyHash, setKeyHash)
                    }
                    ComposeHelpers.invokeMaterializer(0, content, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                            composer, 2058660585)
                    val qrHint = StringResources.stringResource(R.string.vehicle_detail_certify_qr_hint, 0, composer)
                    // Trace events are emitted only while a system trace is running; they have no
                    // effect on what is rendered.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 0, -1,
                                "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
                    }
                    val typographyLocal = TypographyLocals.localTypography
                    // Typography is read from its composition local, so the hint follows whichever
                    // type scale the enclosing theme provides.
                    val typography = composer.consume(typographyLocal) as TypeScale
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    val hintStyle = typography.body
                    TextComposables.text(qrHint, null, ThemeColors.secondaryText, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer,
                            384, 0, 65530)
                    // Only the exact value "seller" selects the seller string; any other value,
                    // including null or "Seller" with a capital, selects the buyer string. Each
                    // choice is resolved inside its own keyed group so switching roles does not
                    // disturb the other branch's slots.
                    val roleLabel = StringResources.formattedString(R.string.vehicle_detail_certify_role_label,
                            arrayOf<Any>(if ((roleState.value as String?) == "seller")
                                com.google.android.gms.internal.mlkit_common.a_2.g(composer, -1702128125,
                                        R.string.vehicle_detail_certify_seller, composer, 0)
                            else
                                com.google.android.gms.internal.mlkit_common.a_2.g(composer, -1702005148,
                                        R.string.vehicle_detail_certify_buyer, composer, 0)), composer)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 0, -1,
                                "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
                    }
                    // Typography is consumed a second time for the role line; both reads return
                    // the same local value within one composition.
                    val roleTypography = composer.consume(typographyLocal) as TypeScale
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    val roleStyle = roleTypography.body
                    TextComposables.text(roleLabel, null, 0L, 0L, null, FontWeights.accent, null, 0L, null, 0L, 0, false, 0, 0, roleStyle, composer,
                            196608, 0, 65502)
                    // The bitmap is wrapped in BitmapImage on each composition and drawn with a
                    // fixed accessibility description.
                    BenefitScreens.qrImage(BitmapImage(bitmap), "QR certification",
                            androidx.compose.foundation.layout.c_2.m(modifier, 220f), composer)
                    // Explicit closing sequence: the materializer's group, then the node, then the
                    // two replaceable groups, in the reverse of the order they were opened.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            7 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = payload as BuyingAssessmentViewModel
                    val preInspectionQrPayload = extra as MutableState<*>
                    // The text button hands the view model and the QR payload state to
                    // ActionDispatcher, which runs only on tap.
                    ActionButtonKt.textButton(ActionDispatcher(5, viewModel, preInspectionQrPayload), null, false, null, null, ComposableSingletonsSetB.regenerateContent, composer, 196608, 30)
                }
            }
            8 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val horizontalAlignment = Alignments.center
                    val bitmap = payload as Bitmap
                    // extra must be a BuyingAssessmentModel; its output score and queried vehicle
                    // fill the caption under the QR image.
                    val assessmentResult = extra as BuyingAssessmentModel
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = BoxLayoutFactory.measurePolicy(Arrangement2.top, horizontalAlignment, composer, 48)
                    composer.startReplaceableGroup(-1323940314)
                    val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    UiNode.companion.javaClass
                    val factory = UiNodeCompanion.factory
                    val content = LayoutMaterializer.materializerOf(modifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    Updater.set_impl_2(updater, measurePolicy, UiNodeCompanion.setMeasurePolicy)
                    Updater.set_impl_2(updater, currentCompositionLocalMap, UiNodeCompanion.setLocalMap)
                    val setKeyHash = UiNodeCompanion.setKeyHash
                    if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
                        ComposeHelpers.applyKeyHash(currentCompositeKeyHash, updater, currentCompositeKeyHash, setKeyHash)
                    }
                    ComposeHelpers.invokeMaterializer(0, content, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                            composer, 2058660585)
                    TextComposables.text("Le technicien Field scanne ce QR en anamnèse pour récupérer le résumé de votre pré-inspection.",
                            null, 0L, TextUnits.sp(12), null, null, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null,
                            composer, 3078, 0, 130550)
                    // The spacers separate the explanation, QR image and caption; the image size
                    // is set from the base modifier.
                    AppUtils.spacer(androidx.compose.foundation.layout.c_2.g(modifier, 12f), composer, 6)
                    BenefitScreens.qrImage(BitmapImage(bitmap), "QR pré-inspection achat",
                            androidx.compose.foundation.layout.c_2.m(modifier, 240f), composer)
                    AppUtils.spacer(androidx.compose.foundation.layout.c_2.g(modifier, 8f), composer, 6)
                    // Plain string concatenation with no resource lookup: a score of 72 with brand
                    // Brand and model Model reads "Score 72/100 — Brand Model".
                    TextComposables.text("Score " + assessmentResult.output.overallScore + "/100 — "
                            + assessmentResult.vehicleQueried.brand + " " + assessmentResult.vehicleQueried.model,
                            null, 0L, TextUnits.sp(11), null, null, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null,
                            composer, 3072, 0, 130550)
                    GroupEnds.endColumn(composer)
                }
            }
            9 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Pure pass-through: the string payload and the VinDecodeProfile go straight
                    // to profileCard.
                    VinDecodeScreensKt.profileCard(payload as String, extra as VinDecodeProfile, composer, 0)
                }
            }
            10 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // extra is the whole decode result; only its engine, matched products and generic
                // families are forwarded, alongside the profile taken from payload.
                val result = extra as VinDecodeResult
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    VinDecodeScreensKt.detailsSection(payload as VinDecodeProfile, result.engine, result.matchedProducts,
                            result.genericFamilies, composer, 4608)
                }
            }
            11 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The title lambda wraps the payload string and the navigation lambda wraps
                    // the extra Function0; both are remembered under fixed keys so the top bar
                    // sees stable lambdas across recompositions.
                    TopBarComposables.topBar(ComposableLambdaKt.rememberComposableLambda(-2133332620, true,
                            ComposableTextLambda(payload as String, 16), composer, 54), null,
                            ComposableLambdaKt.rememberComposableLambda(-1230412042, true,
                            ScreenComposable(extra as Function0<Unit>, 6), composer, 54), null, null,
                            ActionButtonKt.topBarColors(ThemeColors.topBar, ColorValues.onBar, ColorValues.onBar, composer, 3462, 18), composer, 390, 90)
                }
            }
            12 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val currency = extra as Currency
                val costs = payload as MaintenanceCosts
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each cost is optional and a missing one produces no row; with only brakes
                    // present, a single "Freins" row is shown.
                    val oilChange: CostRange? = costs.oilChange
                    // Each optional row sits in its own replace group so a row appearing or
                    // vanishing does not shift the slots of the rows after it.
                    composer.startReplaceGroup(-1012905370)
                    if (oilChange != null) {
                        IntelligenceScreens.costRow("Vidange", oilChange, currency, composer, 6)
                    }
                    composer.endReplaceGroup()
                    val timingBelt: CostRange? = costs.timingBelt
                    composer.startReplaceGroup(-1012903212)
                    if (timingBelt != null) {
                        IntelligenceScreens.costRow("Courroie distribution", timingBelt, currency, composer, 6)
                    }
                    composer.endReplaceGroup()
                    val brakes: CostRange? = costs.brakes
                    composer.startReplaceGroup(-1012900763)
                    if (brakes != null) {
                        IntelligenceScreens.costRow("Freins", brakes, currency, composer, 6)
                    }
                    composer.endReplaceGroup()
                    val transmission: CostRange? = costs.transmission
                    // Transmission is the last row, drawn only when a cost range is present.
                    if (transmission != null) {
                        IntelligenceScreens.costRow("Transmission", transmission, currency, composer, 6)
                    }
                }
            }
            13 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Colours are computed before the top bar call, using the same theme tokens as
                    // the other top bars in this class.
                    val colors = ActionButtonKt.topBarColors(ThemeColors.topBar, ColorValues.onBar, ColorValues.onBar, composer, 3462, 18)
                    // The title is a fixed shared composable; the navigation slot uses the
                    // NavigateAction from payload and the actions slot reads the State from extra.
                    TopBarComposables.topBar(ReportScreenComposables.title, null,
                            ComposableLambdaKt.rememberComposableLambda(-1580318742, true, ScreenComposables(payload as NavigateAction, 26),
                            composer, 54),
                            ComposableLambdaKt.rememberComposableLambda(906619425, true, ScreenCallback(extra as State<*>, 5),
                            composer, 54), null, colors, composer, 3462, 82)
                }
            }
            14 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The title comes from ReportTitleContent over the PidType payload; the
                    // navigation slot uses the NavigateAction from extra.
                    TopBarComposables.topBar(ComposableLambdaKt.rememberComposableLambda(972381614, true,
                            ReportTitleContent(payload as PidType, 1), composer, 54), null,
                            ComposableLambdaKt.rememberComposableLambda(-813021648, true, ScreenComposables(extra as NavigateAction, 27),
                            composer, 54), null, null, ActionButtonKt.topBarColors(ThemeColors.topBar, ColorValues.onBar, ColorValues.onBar, composer, 3462, 18),
                            composer, 390, 90)
                }
            }
            15 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The cast and repository lookup run before the skip test, so a wrong payload type
                // fails even on a pass that would otherwise be skipped.
                val authRepository = (payload as AuthViewModel).authRepository
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val navController = extra as NavigationController
                    // A guest gets cloud disabled and the "account required" message; a signed-in
                    // user gets cloud enabled and a null message. Each NavigateAction is built
                    // anew on every composition.
                    ComposeScreens.settingsSection(NavigateAction(navController, 17), NavigateAction(navController, 18), NavigateAction(navController, 19), !authRepository.isGuest(),
                            if (authRepository.isGuest()) "Compte requis pour le cloud" else null, composer, 0)
                }
            }
            16 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val controller = payload as ReportPromptController
                    val state: State<*> = extra as MutableState<*>
                    // The submit action is created on each composition, capturing the controller
                    // and the mileage state.
                    val onSubmit = PricingDeferredAction(5, controller, state)
                    // toIntOrNull yields null for empty, non-numeric or spaced input such as "12
                    // 000", and for values beyond Int range.
                    val mileage = (state.value as String).toIntOrNull()
                    // Submit is enabled only for a positive whole number: "85000" enables it,
                    // while "0", "-5", "" and "abc" leave it disabled.
                    ActionButtonKt.button(onSubmit, null, mileage != null && mileage > 0, null, null, null, null,
                            DialogComposables.submitContent, composer, 805306368, 506)
                }
            }
            else -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val spacing = Arrangement2.spacedBy(8f)
                    // The fallback body expects a MileagePrompt payload and a MutableState holding
                    // the typed mileage text.
                    val mileagePrompt = payload as MileagePrompt
                    val mileageInput = extra as MutableState<*>
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = BoxLayoutFactory.measurePolicy(spacing, Alignments.start, composer, 6)
                    composer.startReplaceableGroup(-1323940314)
                    val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    UiNode.companion.javaClass
                    val factory = UiNodeCompanion.factory
                    val content = LayoutMaterializer.materializerOf(modifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    Updater.set_impl_2(updater, measurePolicy, UiNodeCompanion.setMeasurePolicy)
                    Updater.set_impl_2(updater, currentCompositionLocalMap, UiNodeCompanion.setLocalMap)
                    val setKeyHash = UiNodeCompanion.setKeyHash
                    if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
                        ComposeHelpers.applyKeyHash(currentCompositeKeyHash, updater, currentCompositeKeyHash, setKeyHash)
                    }
                    ComposeHelpers.invokeMaterializer(0, content, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                            composer, 2058660585)
                    composer.startReplaceGroup(380564942)
                    // The last known mileage line is shown only when lastMileage is non-null; its
                    // replace group keeps later slots in place whether or not the line appears.
                    val lastMileage = mileagePrompt.lastMileage
                    if (lastMileage != null) {
                        TextComposables.text(StringResources.formattedString(R.string.report_mileage_last, arrayOf<Any>(lastMileage.toString()), composer), null,
                                ThemeColors.secondaryText, TextUnits.sp(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                composer, 3456, 0, 131058)
                    }
                    composer.endReplaceGroup()
                    // The input state must hold a non-null String, or the cast throws during
                    // composition.
                    val value = mileageInput.value as String
                    val keyboardOptions = KeyboardConfig(3, 27)
                    composer.startReplaceGroup(380578881)
                    // The value-change callback is rebuilt whenever a different mileage state
                    // object arrives, and otherwise reused from the slot.
                    val changed = composer.changed(mileageInput)
                    var onValueChange = composer.rememberedValue()
                    if (changed || onValueChange == Composer.Empty) {
                        onValueChange = StateChangeLambda(mileageInput, 2)
                        composer.updateRememberedValue(onValueChange)
                    }
                    val valueChange = onValueChange as Function1<String, Unit>
                    composer.endReplaceGroup()
                    OutlinedFieldComposables.outlinedField(value, valueChange, null, false, false, null, DialogComposables.mileageLabel, DialogComposables.mileagePlaceholder, null, null, null, null, null,
                            false, null, keyboardOptions, null, true, 0, 0, null, null, null, composer, 14155776, 12779520, 0,
                            8224572)
                    // The help text is drawn under the field at a smaller size, in the same
                    // secondary colour as the last-mileage line.
                    val mileageHelp = StringResources.stringResource(R.string.report_mileage_help, 0, composer)
                    val helpSize = TextUnits.sp(11)
                    TextComposables.text(mileageHelp, null, ThemeColors.secondaryText, helpSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            3456, 0, 131058)
                    // Closes the column after the help text, ending its groups and node in reverse
                    // order.
                    GroupEnds.endColumn(composer)
                }
            }
        }
    }
}
