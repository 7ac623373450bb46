/*
 * Builds the buying-assessment and vehicle-detail screens and the helpers behind them: direct
 * Composer calls, vector path parsing and replay, two-dimensional focus search, layout constraint
 * math, coroutine-context element operations and View reflection. Several restartable functions
 * compare each argument into a three-bit changed slot, skip when every slot reads "same", and
 * register an updateScope block that reruns them with bit 0 of changed set. Path data flows from
 * parsePathData into PathDataNode arrays that applyPathData draws onto an android.graphics.Path.
 * Focus moves pass from searchTwoDimensional through tryMoveFocus or findInChildrenOrBeyondBounds
 * to findNextFocusCandidate. Icon caches and reflection flags live in the companion and are shared
 * by every caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.buying.ui

import app.ui.ComposeTextLambda
import ads.ComposeScopes
import android.graphics.Path
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextOverflow
import app.repository.HelpResource
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import com.nordedex.congo.data.model.BuyingAssessmentModel
import com.nordedex.congo.data.model.VehicleQuery
import d1.e1_2
import d1.u_2
import f3.v_2
import app.buying.BuyingAssessmentComposable
import app.buying.ComposableSingletonsSetA
import app.buying.PercentFraction
import java.lang.reflect.Field
import app.buffer.ComposeHelpers
import app.ui.maintenance.IconActionRowContent
import app.ui.maintenance.MaintenanceCardContent
import q2.h0_2
import q2.y0_2
import u1.ea_2
import u1.g2_2
import u1.r5_2
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import com.nordedex.congo.R
import com.nordedex.congo.data.model.ScanModel
import com.nordedex.congo.data.model.VehicleHandshakePayload
import com.nordedex.congo.data.model.VehicleModel
import app.util.generateQrBitmap
import app.subscription.SubscriptionViewModel
import app.vehicle2.VehicleDetailViewModel
import app.vehicle2.VehiclesViewModel
import app.transition.EmptyStateMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import q8.BrandAccent
import q8.BrandPrimary
import q8.BrandPrimaryDark
import q8.TextSecondary
import app.maintenance2.VehicleNormalizer
import app.data.dao.InterventionReportEntity
import android.os.Looper
import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.impl.utils.futures.ListFuture
import androidx.compose.material3.Card
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.activeChild
import androidx.compose.ui.focus.findActiveFocusNode
import androidx.compose.ui.focus.focusRect
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.buying.ActionDispatcher
import app.camera.CallbackResolver
import app.camera.TimeoutResolver
import app.screens.NavRouteAction
import app.subscription.SubscriptionUiState
import app.util.ExecutorHandle
import app.util.ScheduledExecutorHandle
import app.work.WorkThreadFactory
import com.google.common.util.concurrent.ListenableFuture
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlin.math.min
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.mutableStateMapOf
import app.buying.BuyingAssessmentViewModel
import app.buying.showPreinspectDialog
import app.catalog.ui.ShopScreenLambda
import app.repair.ScreenLambda
import app.ui.ComposeContent
import app.ui.ScreenComposables
import app.ui.UiAction
import app.ui.maintenance.MaintenanceViewModel
import app.vehicle2.FlagSetterAction
import d2.r_2
import h2.f_2
import androidx.compose.foundation.clickable
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.focus.isEligibleForFocusSearch
import androidx.core.graphics.PathParser.PathDataNode
import androidx.core.graphics.PathDataNodes
import components.SurfaceContent
import app.dtc.EcuScanReport
import app.dtc.EcuScanResult
import app.dtc.Faults
import app.dtc.PendingOutcome
import app.dtc.Refused
import app.dtc.SilentOutcome
import okio.FileSystem
import app.ui.report.CreditsSheetContent
import app.repository.AppSettings
import theme.ColorPalette
import java.io.FileNotFoundException
import java.io.IOException
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.PopupPositionProvider
import catalog.CatalogEntry
import catalog.EntryTypes
import components.SelectableCard
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.searchBeyondBounds
import http.ContentType
import material.AccessibilityStateListener
import material.ObserveLifecycle
import popup.DropdownPopupLayout
import ui.CardItem
import ui.CardItemContent
import ui.DocumentContent
import ui.EntryActions
import ui.EntryContent
import java.io.File
import java.text.NumberFormat
import java.util.UUID
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import androidx.compose.runtime.SkippableUpdater
import assessment.WarningAction
import cards.CardComposables
import charts.ChartDrawer
import com.nordedex.congo.data.model.BuyingOutput
import com.nordedex.congo.data.model.InspectionCategory
import com.nordedex.congo.data.model.MaintenanceRecord
import d0.j1_2
import d2.c0_2
import d2.j0
import inputs.DigitFieldContent
import screens.BannerContent
import screens.CategorySectionContent
import screens.ValueContent
import tasks.ConnectivityProducer
import u1.w_2
import app.onboarding.VehicleSelectionLambda
import widgets.ConfirmButtonContent
import widgets.DialogTexts
import widgets.DismissButtonContent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.c_2
import app.screens.CardBodyRenderer
import app.ui.ComposeContent3
import app.helpers.OffsetUtils
import com.nordedex.congo.data.model.RedFlag
import app.transition.e0_2

/**
 * The three instance methods read and write View alpha and visibility bits. Everything else is in
 * the companion, and these methods use its alphaHelperAvailable, viewFlagsField and
 * viewFlagsFieldFetched fields, so one instance turning a helper off turns it off for all
 * instances.
 */
abstract class AssessmentComposables {

    /**
     * A successful e0_2.b call returns early, so view.alpha is assigned only when the helper is
     * already off or has just failed. The flag flipped in the catch belongs to the companion and
     * is shared with getViewAlpha.
     */
    fun setViewAlpha(view: View, alpha: Float) {
        if (alphaHelperAvailable) {
            try {
                e0_2.b(view, alpha)
                return
            } catch (e: NoSuchMethodError) {
                // The helper is missing on this device; use the plain alpha from now on.
                alphaHelperAvailable = false
            }
        }
        // Reached both when the helper was disabled earlier and right after the failing call, so
        // the alpha is still applied on the very call that hit the NoSuchMethodError.
        view.alpha = alpha
    }

    /**
     * Writes the visibility bits straight into the View's private mViewFlags int through
     * reflection. The field lookup happens once: viewFlagsFieldFetched is set even when the field
     * is missing, and from then on a null viewFlagsField makes this method do nothing.
     */
    fun setViewVisibilityFlags(view: View, visibility: Int) {
        if (!viewFlagsFieldFetched) {
            try {
                // Looked up on View itself; a missing field lands in the catch below, logs once
                // and leaves viewFlagsField null.
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            // Set after both outcomes so neither the reflective lookup nor the log line is
            // repeated on later calls.
            viewFlagsFieldFetched = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                // The mask 0xc covers bits 2 and 3, which hold View.INVISIBLE (4) and View.GONE
                // (8); VISIBLE is 0. Example: flags 22 (0b10110) with visibility 8 gives 22 and
                // ~12 = 18, then 18 or 8 = 26, so only those two bits change. An
                // IllegalAccessException is swallowed and leaves the view untouched.
                val flags = field.getInt(view)
                // Clear the visibility bits, then set the new ones.
                field.setInt(view, visibility or (flags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    /**
     * Mirror of setViewAlpha: reads through e0_2.a while alphaHelperAvailable holds, and the first
     * NoSuchMethodError turns the helper off for every later read and write from any instance.
     */
    fun getViewAlpha(view: View): Float {
        if (alphaHelperAvailable) {
            try {
                return e0_2.a(view)
            } catch (e: NoSuchMethodError) {
                alphaHelperAvailable = false
            }
        }
        return view.alpha
    }

    /**
     * Holds every shared field and static entry point. Its vars are plain fields without locking,
     * read and written by whatever thread calls in; the icon caches are filled on first use and
     * then returned as the same objects.
     */
    companion object {

        var reflectionAvailable: Boolean = true
        var reflectedField: Field? = null
        var reflectedFieldFetched: Boolean = false

        // Icônes vectorielles mises en cache
        var firstCachedIcon: h2.f_2? = null
        var secondCachedIcon: h2.f_2? = null
        var thirdCachedIcon: h2.f_2? = null
        var fourthCachedIcon: h2.f_2? = null
        var fifthCachedIcon: h2.f_2? = null
        var sixthCachedIcon: h2.f_2? = null

        /**
         * Draws the assessment header by calling the Composer directly: a node built with
         * boxPolicy around paddedModifier wraps a node built with columnPolicy, whose first child
         * is a node built with rowPolicy holding g2_2.i (wired to onIconClick) and the "brand
         * model year" title. Below that row come mileage and price, the score line, r5_2.c fed by
         * a remembered progress lambda, the subtitle and the model's verdict. It never checks
         * skipping, so every call recomposes it.
         */
        @JvmStatic
        fun AssessmentSummary(
            model: BuyingAssessmentModel,
            backgroundColor: Long,
            subtitle: String,
            onIconClick: () -> Unit,
            composer: Composer,
            changedFlags: Int
        ) {
            // The restart group opened here is closed by endRestartGroup at the bottom, and every
            // group and node opened in between has to be closed before that call, in reverse order
            // of opening.
            val startedComposer: Composer = composer.startRestartGroup(-2040819931)
            val vehicleQueried: VehicleQuery = model.vehicleQueried
            val overallScore: Int = model.output.overallScore
            val baseModifier: x1.o_2 = x1.l_2.a
            val filledModifier: x1.o_2 = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
            val cornerRadius: Float = 20f
            val backgroundModifier: x1.o_2 = androidx.compose.foundation.a_2.b(
                filledModifier, backgroundColor, k1.e_2.c(
                    cornerRadius,
                    cornerRadius
                )
            )
            val smallPadding: Float = 8f
            val largePadding: Float = 16f
            // paddedModifier stacks three layers on the empty baseModifier: c_2.e with 1.0f, a_2.b
            // with the caller's backgroundColor and the k1.e_2.c result built from cornerRadius
            // twice, then b_2.k with smallPadding and largePadding. Only the outer node receives
            // it; the column and row get baseModifier.
            val paddedModifier: x1.o_2 = androidx.compose.foundation.layout.b_2.k(backgroundModifier, smallPadding, largePadding)
            // First of four groups for the outer node; the matching closes are the last four calls
            // before endRestartGroup.
            startedComposer.startReplaceableGroup(733_328_855)
            val boxAlignment: x1.g_2 = x1.b_2.a
            val materializerChanged: Int = 0
            val boxPolicy: h0_2 = d1.n_2.c(boxAlignment, false, startedComposer, 0)
            startedComposer.startReplaceableGroup(-1_323_940_314)
            // compoundKeyHash and the local map are read inside the -1_323_940_314 group, so they
            // describe this exact position in the slot table; both are stored on the node below
            // and compared on later passes.
            val boxKeyHash: Int = startedComposer.compoundKeyHash
            val boxLocalMap: CompositionLocalMap =
                startedComposer.currentCompositionLocalMap
            val nodeFactory: s2.i_2 = s2.j.b
            val boxMaterializer: ComposableLambda = y0_2.h(paddedModifier)
            // A null applier means no applier reached this composer; invalidApplier throws, so no
            // node is ever created without one.
            if (startedComposer.applier == null) {
                invalidApplier()
            }
            // createNode runs only while inserting, that is on first composition of this position;
            // on recomposition useNode takes the existing node and the setters below update it in
            // place.
            startedComposer.startReusableNode()
            if (startedComposer.inserting) {
                startedComposer.createNode(nodeFactory)
            } else {
                startedComposer.useNode()
            }
            val boxUpdater: Composer = startedComposer
            val setMeasurePolicy = s2.j.f
            // Updater.set writes only when inserting or when the stored value differs from the new
            // one, so unchanged policies and locals do not touch the node.
            Updater<s2.k>(boxUpdater).set(boxPolicy, setMeasurePolicy)
            val setLocalMap = s2.j.e
            Updater<s2.k>(boxUpdater).set(boxLocalMap, setLocalMap)
            val setKeyHash = s2.j.g
            // The key hash gets the same inserting-or-changed test by hand and is written through
            // ComposeHelpers.updateCompositeKeyHash with setKeyHash as the setter.
            if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(
                    boxKeyHash,
                    boxUpdater,
                    boxKeyHash,
                    setKeyHash
                )
            }
            // From here the outer node's children are composed. boxMaterializer comes from
            // paddedModifier, and the same group key 2_058_660_585 is passed for all three nodes
            // in this function.
            ComposeHelpers.materializeAndStartGroup(startedComposer, boxMaterializer, startedComposer, materializerChanged, 2_058_660_585)
            startedComposer.startReplaceableGroup(-483_455_358)
            val columnPolicy: h0_2 = u_2.a(
                d1.i_2.c, x1.b_2.A, startedComposer, 0
            )
            startedComposer.startReplaceableGroup(-1_323_940_314)
            val columnKeyHash: Int = startedComposer.compoundKeyHash
            val columnLocalMap: CompositionLocalMap =
                startedComposer.currentCompositionLocalMap
            // The column and the row below are given the bare baseModifier; background and padding
            // stay on the outer node only.
            val columnMaterializer: ComposableLambda = y0_2.h(
                baseModifier
            )
            if (startedComposer.applier == null) {
                invalidApplier()
            }
            startedComposer.startReusableNode()
            if (startedComposer.inserting) {
                startedComposer.createNode(nodeFactory)
            } else {
                startedComposer.useNode()
            }
            // initNodeUpdater receives the same setMeasurePolicy and setLocalMap setters as the
            // outer node, with this node's policy and locals; its return value is what the key
            // hash check below uses.
            val columnUpdater: Composer = ComposeHelpers.initNodeUpdater(startedComposer, columnPolicy, setMeasurePolicy, columnLocalMap, setLocalMap)
            if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(
                    columnKeyHash,
                    columnUpdater,
                    columnKeyHash,
                    setKeyHash
                )
            }
            ComposeHelpers.materializeAndStartGroup(startedComposer, columnMaterializer, startedComposer, materializerChanged, 2_058_660_585)
            val rowAlignment: x1.f_2 = x1.b_2.x
            startedComposer.startReplaceableGroup(693_286_680)
            val rowPolicy: h0_2 = e1_2.a(
                d1.i_2.a, rowAlignment, startedComposer, 48
            )
            startedComposer.startReplaceableGroup(-1_323_940_314)
            val rowKeyHash: Int = startedComposer.compoundKeyHash
            val rowLocalMap: CompositionLocalMap =
                startedComposer.currentCompositionLocalMap
            val rowMaterializer: ComposableLambda = y0_2.h(
                baseModifier
            )
            if (startedComposer.applier == null) {
                invalidApplier()
            }
            startedComposer.startReusableNode()
            if (startedComposer.inserting) {
                startedComposer.createNode(
                    nodeFactory
                )
            } else {
                startedComposer.useNode()
            }
            val rowUpdater: Composer = ComposeHelpers.initNodeUpdater(
                startedComposer, rowPolicy, setMeasurePolicy, rowLocalMap, setLocalMap
            )
            if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(
                    rowKeyHash,
                    rowUpdater,
                    rowKeyHash,
                    setKeyHash
                )
            }
            ComposeHelpers.materializeAndStartGroup(startedComposer, rowMaterializer, startedComposer, materializerChanged, 2_058_660_585)
            // The flag argument relays onIconClick's change bits: onIconClick is the fourth
            // parameter, so its three-bit slot sits at bits 10 to 12 of changedFlags, and shr 9
            // with mask 0xe moves it to bits 1 to 3, the slot of g2_2.i's first argument, which is
            // that same callback. 0x30000 is ORed onto it.
            g2_2.i(
                onIconClick,
                null,
                false,
                null,
                null,
                ComposableSingletonsSetA.lambda4,
                startedComposer,
                changedFlags shr 9 and 0xe or 0x30000,
                30
            )
            // Plain concatenation with single spaces: brand "A", model "B" and year 2015 give "A B
            // 2015".
            val vehicleTitle: String =
                vehicleQueried.brand + " " + vehicleQueried.model + " " + vehicleQueried.year
            val contentColor: Long = d2.r_2.e
            val titleWeight: FontWeight = v_2.p
            ea_2.b(
                vehicleTitle,
                null,
                contentColor,
                b0.d_2.B(
                    15
                ),
                null,
                titleWeight,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                startedComposer,
                200_064,
                0,
                131_026
            )
            // Closes the row: its content group, the node, then the two groups opened before the
            // node, in reverse order. Everything composed after this belongs to the column.
            startedComposer.endReplaceableGroup()
            startedComposer.endNode()
            startedComposer.endReplaceableGroup()
            startedComposer.endReplaceableGroup()
            // Mileage and asking price pass through formatWholeFrench, so 125000 and 4500000
            // become "125 000" and "4 500 000" with the French grouping separator, and go to
            // f3.a_2.n with the " km • " and " FCFA" pieces.
            val vehicleDetails: String = f3.a_2.n(
                formatWholeFrench(vehicleQueried.mileageKm),
                " km \u2022 ",
                formatWholeFrench(vehicleQueried.askingPriceFcfa),
                " FCFA"
            )
            val detailsColor: Long = d2.r_2.c(0.9f, contentColor)
            val detailsFontSize: Long = b0.d_2.B(12)
            ea_2.b(
                vehicleDetails,
                androidx.compose.foundation.layout.b_2.l(
                    baseModifier,
                    largePadding,
                    0.0f,
                    2
                ),
                detailsColor,
                detailsFontSize,
                null,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                startedComposer,
                3_504,
                0,
                131_056
            )
            di.a_2.d(androidx.compose.foundation.layout.c_2.g(baseModifier, 12f), startedComposer, 6)
            ea_2.b(
                ComposeScopes.appendAndBuild(StringBuilder("Score : "), overallScore, " / 100"),
                androidx.compose.foundation.layout.b_2.l(
                    baseModifier,
                    largePadding,
                    0.0f,
                    2
                ),
                contentColor,
                0L,
                null,
                titleWeight,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                startedComposer,
                197_040,
                0,
                131_032
            )
            // Caches the progress provider per score: changed(overallScore) is true when the score
            // differs from the last composition and Composer.Empty marks the first one, so a new
            // PercentFraction is built only then and the stored one is reused otherwise.
            startedComposer.startReplaceGroup(-705_119_836)
            val changed: Boolean = startedComposer.changed(overallScore)
            var progressValue: Any? = startedComposer.rememberedValue()
            if (changed || progressValue === Composer.Empty) {
                progressValue = PercentFraction(overallScore, 0)
                startedComposer.updateRememberedValue(progressValue)
            }
            // The remembered object is used as () -> Float; PercentFraction(overallScore, 0) has
            // to implement that function type or this cast throws at composition time.
            val progress: () -> Float = progressValue as () -> Float
            startedComposer.endReplaceGroup()
            r5_2.c(
                progress,
                androidx.compose.foundation.layout.b_2.k(
                    androidx.compose.foundation.layout.c_2.e(
                        baseModifier,
                        1.0f
                    ), largePadding, smallPadding
                ),
                contentColor,
                d2.r_2.c(0.3f, contentColor),
                startedComposer,
                3_504,
                16
            )
            val subtitleWeight: FontWeight = v_2.i
            // The subtitle is the third parameter, so shr 6 with mask 0xe moves its slot from bits
            // 7 to 9 down to bits 1 to 3, the slot of ea_2.b's first argument, the subtitle text
            // itself; 0x301b0 is ORed onto it.
            ea_2.b(
                subtitle,
                androidx.compose.foundation.layout.b_2.l(baseModifier, largePadding, 0.0f, 2),
                contentColor,
                0L,
                null,
                subtitleWeight,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                startedComposer,
                changedFlags shr 6 and 0xe or 0x301b0,
                0,
                131_032
            )
            // The caller's subtitle carries the score band label chosen in AssessmentScreen, while
            // this verdict is the model's own text, drawn with its own line height.
            val verdict: String = model.output.verdict
            val verdictColor: Long = d2.r_2.c(0.95f, contentColor)
            val verdictFontSize: Long = b0.d_2.B(13)
            val verdictLineHeight: Long = b0.d_2.B(18)
            ea_2.b(
                verdict,
                androidx.compose.foundation.layout.b_2.k(baseModifier, largePadding, smallPadding),
                verdictColor,
                verdictFontSize,
                null,
                null,
                null,
                0L,
                null,
                verdictLineHeight,
                0,
                false,
                0,
                0,
                null,
                startedComposer,
                3_504,
                6,
                130_032
            )
            // Closes the column and then the outer node, each as content group, node, then its two
            // outer groups. One missing or extra end here unbalances the slot table for everything
            // composed after this function.
            startedComposer.endReplaceableGroup()
            startedComposer.endNode()
            startedComposer.endReplaceableGroup()
            startedComposer.endReplaceableGroup()
            startedComposer.endReplaceableGroup()
            startedComposer.endNode()
            startedComposer.endReplaceableGroup()
            startedComposer.endReplaceableGroup()
            // endRestartGroup returns null when nothing in this group read observable state; then
            // no restart block is needed and none is registered.
            val scope: ScopeUpdateScope? = startedComposer.endRestartGroup()
            if (scope != null) {
                // The block keeps the arguments of this composition; when only state read inside
                // this group changes, the runtime invokes it to redraw the header without the
                // caller recomposing.
                scope.updateScope(BuyingAssessmentComposable(model, backgroundColor, subtitle, onIconClick, changedFlags))
            }
        }

        /**
         * Returns false only for Color.Unspecified; every other value counts as specified.
         */
        fun isSpecifiedColor(value: Long): Boolean {
            // Color.value is a ULong and toLong keeps the same 64 bits, so this is a bitwise
            // comparison with the packed Unspecified value.
            return value != Color.Unspecified.value.toLong()
        }

        /**
         * Restartable label that can skip: text is its only tracked argument, and only the three
         * bits under 0xe of changedFlags describe it.
         */
        @JvmStatic
        fun showLabel(composer: Composer, changedFlags: Int, text: String) {
            val startedComposer: Composer = composer.startRestartGroup(-2_102_671_445)
            val dirty: Int
            // A zero slot means the caller could not tell whether text changed, so changed(text)
            // decides: 4 records changed and 2 records unchanged, merged with the incoming bits.
            if (changedFlags and 0xe == 0) {
                dirty = (if (startedComposer.changed(text)) 4 else 2) or changedFlags
            } else {
                dirty = changedFlags
            }
            // Saute la recomposition si le texte n'a pas changé.
            if (dirty and 0xb == 2 && startedComposer.skipping) {
                startedComposer.skipToGroupEnd()
            } else {
                val labelWeight: FontWeight = v_2.p
                val labelFontSize: Long = b0.d_2.B(14)
                // dirty and 0xe forwards text's slot unchanged as the slot of ea_2.b's first
                // argument, which is the same text.
                ea_2.b(
                    text,
                    androidx.compose.foundation.layout.b_2.l(
                        x1.l_2.a,
                        0.0f,
                        8f,
                        1
                    ),
                    0L,
                    labelFontSize,
                    null,
                    labelWeight,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    startedComposer,
                    dirty and 0xe or 0x30c30,
                    0,
                    131_028
                )
            }
            val scope: ScopeUpdateScope? = startedComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ComposeTextLambda(text, changedFlags, 6))
            }
        }

        /**
         * Returns EmptyCoroutineContext when the element's key equals key, otherwise the element itself.
         */
        fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            // Same behavior as CoroutineContext.Element's minusKey: a single element either
            // removes itself entirely or stays whole.
            return if (element.key == key) EmptyCoroutineContext else element
        }

        /**
         * Carte cliquable avec icône vectorielle.
         */
        @JvmStatic
        fun showCard(
            icon: h2.f_2,
            accentColor: Long,
            title: String,
            subtitle: String,
            onClick: () -> Unit,
            composer: Composer,
            changedFlags: Int
        ) {
            // Five tracked parameters, each with a three-bit slot: icon under 0xe, accentColor
            // 0x70, title 0x380, subtitle 0x1c00, onClick 0xe000. A slot the caller left at zero
            // is filled here, using 4 for changed and 2 for same shifted left three bits per
            // position: 32/16, 256/128, 2048/1024 and 16384/8192.
            val startedComposer: Composer = composer.startRestartGroup(-1_079_045_488)
            var dirty: Int
            if (changedFlags and 0xe == 0) {
                dirty = (if (startedComposer.changed(icon)) 4 else 2) or changedFlags
            } else {
                dirty = changedFlags
            }
            if (changedFlags and 0x70 == 0) {
                dirty = dirty or (if (startedComposer.changed(accentColor)) 32 else 16)
            }
            if (changedFlags and 0x380 == 0) {
                dirty = dirty or (if (startedComposer.changed(title)) 256 else 128)
            }
            if (changedFlags and 0x1c00 == 0) {
                dirty = dirty or (if (startedComposer.changed(subtitle)) 2048 else 1024)
            }
            // Saute la recomposition si aucun paramètre n'a changé.
            if ((if (0xe000 and changedFlags == 0) dirty or (if (startedComposer.changedInstance(onClick)) 16384 else 8192) else dirty) and 0xb6db == 9362
                && startedComposer.skipping
            ) {
                // Reached only when the masked flags equal 9362, which is 2 + 16 + 128 + 1024 +
                // 8192, the "same" value in all five slots. onClick is compared by
                // changedInstance, so a new lambda instance counts as changed even when it does
                // the same thing.
                startedComposer.skipToGroupEnd()
            } else {
                // The clickable modifier carries onClick, and the card body is a composableLambda
                // whose key 1_151_200_216 must stay stable across compositions; accentColor's Long
                // bits become a Color through toULong without conversion.
                app.transition.SurfaceContent(
                    androidx.compose.foundation.a_2.e(
                        androidx.compose.foundation.layout.c_2.e(x1.l_2.a, 1.0f),
                        false,
                        onClick,
                        7
                    ),
                    composableLambda(startedComposer, 1_151_200_216, true, MaintenanceCardContent(Color(accentColor.toULong()), icon, title, subtitle)),
                    startedComposer,
                    48
                )
            }
            val scope: ScopeUpdateScope? = startedComposer.endRestartGroup()
            if (scope != null) {
                // The restart object receives the original changedFlags rather than dirty, so a
                // rerun computes the slots again.
                scope.updateScope(IconActionRowContent(icon, accentColor, title, subtitle, onClick, changedFlags))
            }
        }

        /**
         * Applique les commandes du path data sur le [Path] natif.
         */
        fun applyPathData(nodes: Array<PathDataNode>, path: Path) {
            // Point courant, dernier point de contrôle et début du sous-chemin
            val coords = FloatArray(6)
            // previousCommand starts as 'm', so a leading S, s, T or t finds no earlier curve and
            // uses no reflection.
            var previousCommand: Char = 'm'
            for (node in nodes) {
                val command: Char = node.type
                val params: FloatArray = node.params
                var currentX: Float = coords[0]
                var currentY: Float = coords[1]
                var controlX: Float = coords[2]
                var controlY: Float = coords[3]
                var startX: Float = coords[4]
                var startY: Float = coords[5]
                val step: Int
                // step is how many floats one repetition of the command consumes: a node 'L' with
                // params [1,2,3,4] draws two lines. Z keeps step 2 only so step has a value, since
                // its params are empty and the loop below does not run.
                when (command) {
                    'A', 'a' -> step = 7
                    'C', 'c' -> step = 6
                    'H', 'V', 'h', 'v' -> step = 1
                    'Q', 'S', 'q', 's' -> step = 4
                    'Z', 'z' -> {
                        // Closing returns the pen to the subpath start, so later relative commands
                        // measure from there; current and control points are both reset to it.
                        path.close()
                        path.moveTo(startX, startY)
                        currentX = startX
                        controlX = currentX
                        currentY = startY
                        controlY = currentY
                        step = 2
                    }
                    else -> step = 2
                }
                // Each pass handles one parameter group. A params length that is not a multiple of
                // step makes the last group read past the array and throw.
                var index = 0
                while (index < params.size) {
                    val nextX: Float
                    val nextY: Float
                    when (command) {
                        'A' -> {
                            // Parameters follow the SVG arc layout rx, ry, x-axis rotation,
                            // large-arc flag, sweep flag, x, y; e4.e_2.a receives the path, the
                            // current point, the absolute end point, the radii, the rotation and
                            // both flags read as nonzero-is-true.
                            e4.e_2.a(
                                path, currentX, currentY, params[index + 5], params[index + 6], params[index],
                                params[index + 1], params[index + 2], params[index + 3] != 0.0f, params[index + 4] != 0.0f
                            )
                            // After an arc both the control point and the next point take the
                            // arc's end point.
                            controlX = params[index + 5]
                            nextY = params[index + 6]
                            controlY = nextY
                            nextX = controlX
                        }
                        'C' -> {
                            path.cubicTo(
                                params[index], params[index + 1], params[index + 2],
                                params[index + 3], params[index + 4], params[index + 5]
                            )
                            // C keeps its second control point so a following S or s can reflect
                            // it.
                            nextX = params[index + 4]
                            nextY = params[index + 5]
                            controlX = params[index + 2]
                            controlY = params[index + 3]
                        }
                        'H' -> {
                            nextY = currentY
                            path.lineTo(params[index], nextY)
                            nextX = params[index]
                        }
                        'Q' -> {
                            path.quadTo(params[index], params[index + 1], params[index + 2], params[index + 3])
                            controlX = params[index]
                            controlY = params[index + 1]
                            nextX = params[index + 2]
                            nextY = params[index + 3]
                        }
                        'V' -> {
                            nextX = currentX
                            path.lineTo(nextX, params[index])
                            nextY = params[index]
                        }
                        'a' -> {
                            // Relative arc: end = current + (dx, dy). With current (10,10) and
                            // last pair (5,-5) the arc ends at (15,5), which also becomes the
                            // stored control point.
                            val endX = params[index + 5] + currentX
                            val endY = params[index + 6] + currentY
                            e4.e_2.a(
                                path, currentX, currentY, endX, endY, params[index], params[index + 1],
                                params[index + 2], params[index + 3] != 0.0f, params[index + 4] != 0.0f
                            )
                            nextX = currentX + params[index + 5]
                            nextY = currentY + params[index + 6]
                            controlX = nextX
                            controlY = nextY
                        }
                        'c' -> {
                            path.rCubicTo(
                                params[index], params[index + 1], params[index + 2],
                                params[index + 3], params[index + 4], params[index + 5]
                            )
                            // The control point is stored in absolute terms, its offset plus the
                            // current point, before current moves by the end offset; the order
                            // matters because the offset is relative to the start of this segment.
                            controlX = params[index + 2] + currentX
                            controlY = params[index + 3] + currentY
                            currentX += params[index + 4]
                            currentY += params[index + 5]
                            nextX = currentX
                            nextY = currentY
                        }
                        'h' -> {
                            path.rLineTo(params[index], 0.0f)
                            currentX += params[index]
                            nextX = currentX
                            nextY = currentY
                        }
                        'q' -> {
                            path.rQuadTo(params[index], params[index + 1], params[index + 2], params[index + 3])
                            controlX = params[index] + currentX
                            controlY = params[index + 1] + currentY
                            currentX += params[index + 2]
                            currentY += params[index + 3]
                            nextX = currentX
                            nextY = currentY
                        }
                        'v' -> {
                            path.rLineTo(0.0f, params[index])
                            currentY += params[index]
                            nextX = currentX
                            nextY = currentY
                        }
                        'L' -> {
                            path.lineTo(params[index], params[index + 1])
                            nextX = params[index]
                            nextY = params[index + 1]
                        }
                        'M' -> {
                            // Extra coordinate pairs after the first in one M node are lines, as
                            // in SVG: "M 0 0 10 10" moves to (0,0) then draws to (10,10). Only the
                            // first pair sets the subpath start.
                            nextX = params[index]
                            nextY = params[index + 1]
                            if (index > 0) {
                                path.lineTo(nextX, nextY)
                            } else {
                                path.moveTo(nextX, nextY)
                                startX = nextX
                                startY = nextY
                            }
                        }
                        'S' -> {
                            // Reflects the previous cubic's second control point about the current
                            // point: current (10,10) with control (8,6) gives (12,14) as this
                            // curve's first control point. After any command other than a cubic,
                            // the current point itself is used.
                            if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                                currentX = currentX * 2.0f - controlX
                                currentY = currentY * 2.0f - controlY
                            }
                            path.cubicTo(
                                currentX, currentY, params[index], params[index + 1],
                                params[index + 2], params[index + 3]
                            )
                            controlX = params[index]
                            controlY = params[index + 1]
                            nextX = params[index + 2]
                            nextY = params[index + 3]
                        }
                        'T' -> {
                            // Same reflection for quadratics, applied only after Q, q, T or t; the
                            // reflected point becomes this curve's control and, below, the stored
                            // control for the next T.
                            if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q' || previousCommand == 'T') {
                                currentX = currentX * 2.0f - controlX
                                currentY = currentY * 2.0f - controlY
                            }
                            path.quadTo(currentX, currentY, params[index], params[index + 1])
                            nextX = params[index]
                            nextY = params[index + 1]
                            controlX = currentX
                            controlY = currentY
                        }
                        'l' -> {
                            path.rLineTo(params[index], params[index + 1])
                            currentX += params[index]
                            currentY += params[index + 1]
                            nextX = currentX
                            nextY = currentY
                        }
                        'm' -> {
                            // Relative move: the first pair moves the pen and resets the subpath
                            // start to the new absolute point; later pairs in the same node are
                            // relative lines.
                            val deltaX = params[index]
                            currentX += deltaX
                            val deltaY = params[index + 1]
                            currentY += deltaY
                            if (index <= 0) {
                                path.rMoveTo(deltaX, deltaY)
                                nextX = currentX
                                startX = nextX
                                nextY = currentY
                                startY = nextY
                            } else {
                                path.rLineTo(deltaX, deltaY)
                                nextX = currentX
                                nextY = currentY
                            }
                        }
                        's' -> {
                            // Relative cubic with the reflection expressed as an offset from the
                            // current point: after a cubic whose control was (8,6) and which ended
                            // at (10,10), the first control offset is (2,4); otherwise (0,0),
                            // which is the current point itself.
                            val reflectedX: Float
                            val reflectedY: Float
                            if (previousCommand != 'c' && previousCommand != 's' && previousCommand != 'C' && previousCommand != 'S') {
                                reflectedX = 0.0f
                                reflectedY = 0.0f
                            } else {
                                reflectedY = currentY - controlY
                                reflectedX = currentX - controlX
                            }
                            path.rCubicTo(
                                reflectedX, reflectedY, params[index], params[index + 1],
                                params[index + 2], params[index + 3]
                            )
                            controlX = params[index] + currentX
                            controlY = params[index + 1] + currentY
                            currentX += params[index + 2]
                            currentY += params[index + 3]
                            nextX = currentX
                            nextY = currentY
                        }
                        't' -> {
                            // Reflection offset computed as for s; the stored control is made
                            // absolute by adding the current point before currentY moves by the
                            // end offset.
                            val reflectedX: Float
                            val reflectedY: Float
                            if (previousCommand != 'q' && previousCommand != 't' && previousCommand != 'Q' && previousCommand != 'T') {
                                reflectedY = 0.0f
                                reflectedX = 0.0f
                            } else {
                                reflectedX = currentX - controlX
                                reflectedY = currentY - controlY
                            }
                            path.rQuadTo(reflectedX, reflectedY, params[index], params[index + 1])
                            controlY = reflectedY + currentY
                            nextX = currentX + params[index]
                            currentY += params[index + 1]
                            controlX = reflectedX + currentX
                            nextY = currentY
                        }
                        else -> {
                            // Commands not listed leave the pen where it is, but still consume
                            // step floats per group.
                            nextX = currentX
                            nextY = currentY
                        }
                    }
                    // previousCommand is updated per group, so repeated groups inside one S node
                    // reflect the control point of the group just drawn.
                    index += step
                    currentX = nextX
                    currentY = nextY
                    previousCommand = command
                }
                // State is written back for the next node; the loop above works only on locals.
                coords[0] = currentX
                coords[1] = currentY
                coords[2] = controlX
                coords[3] = controlY
                coords[4] = startX
                coords[5] = startY
                previousCommand = node.type
            }
        }

        @JvmField
        var initialized_VehicleDetailContent = false

        // ═══════════════════════════════════════════════════════════════
        // VEHICLE DETAIL SCREEN
        // ═══════════════════════════════════════════════════════════════

        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun VehicleDetailContent(
            vehicleId: String, onBack: () -> Unit, onCertify: () -> Unit, onEdit: () -> Unit,
            onDelete: () -> Unit, onScanSelected: (ScanModel) -> Unit,
            onReportSelected: (InterventionReportEntity) -> Unit, onShare: () -> Unit
        ) {
            // Holds all of the page's UI state locally and talks to three ViewModels:
            // VehiclesViewModel for the vehicle record and its writes, VehicleDetailViewModel for
            // scans, booklet and intervention reports, and SubscriptionViewModel for the tier
            // shown on the certify button.
            val vehicleViewModel: VehiclesViewModel = viewModel()
            var showMileageModal by remember { mutableStateOf(false) }
            val detailViewModel: VehicleDetailViewModel = viewModel()
            val context = LocalContext.current
            // Each collected flow is bound to a local whose name says how the screen uses it, and
            // the property names differ: items feeds scans, enabled isLoadingScans, selection
            // scansError, reports bookletRecords, visible isLoadingBooklet and scans
            // interventionReports.
            val scans by detailViewModel.items.collectAsState()
            val isLoadingScans by detailViewModel.enabled.collectAsState()
            val scansError by detailViewModel.selection.collectAsState()
            val bookletRecords by detailViewModel.reports.collectAsState()
            val isLoadingBooklet by detailViewModel.visible.collectAsState()
            val interventionReports by detailViewModel.scans.collectAsState()
            val subViewModel: SubscriptionViewModel = viewModel()
            val subState by subViewModel.uiState.collectAsState()
            val subTier = subState.currentTier
            val universalSummary by vehicleViewModel.universalSummary.collectAsState()
            var selectedTab by remember { mutableIntStateOf(0) }
            var vehicle by remember { mutableStateOf<VehicleModel?>(null) }
            // "unknown" stands for no stored gearbox type and matches the fallback used when
            // comparing against the vehicle in canSaveTransmission.
            var transmissionType by remember { mutableStateOf("unknown") }
            var showGearboxDialog by remember { mutableStateOf(false) }
            var showIdentityDialog by remember { mutableStateOf(false) }
            var isSavingTransmission by remember { mutableStateOf(false) }
            var isSavingIdentity by remember { mutableStateOf(false) }
            var identityError by remember { mutableStateOf<String?>(null) }
            // Identity inputs are reset whenever another vehicle is shown
            var chassisInput by remember(vehicleId) { mutableStateOf("") }
            var plateInput by remember(vehicleId) { mutableStateOf("") }
            var fieldsInitialized by remember(vehicleId) { mutableStateOf(false) }

            if (showMileageModal) {
                // Prefills the dialog with the latest known mileage; 0 when neither value is set,
                // which showNumberInput turns into an empty field.
                val lastKnownMi = vehicle?.currentMileageKm ?: vehicle?.lastKnownMileage ?: 0
                // On confirm, the update is sent only when vehicle has been loaded, but the modal
                // closes either way.
                showNumberInput(
                    lastKnownMi,
                    { showMileageModal = false },
                    { mileageKm: Int ->
                        vehicle?.let { vehicleViewModel.updateMileage(context, it, mileageKm) }
                        showMileageModal = false
                    },
                    currentComposer, 0
                )
            }

            // Unlike the identity inputs above, these states are not keyed to vehicleId and keep
            // their values if another vehicle is shown at the same call site.
            var showHandshakeQr by remember { mutableStateOf(false) }
            var showDeleteDialog by remember { mutableStateOf(false) }
            var isDeleting by remember { mutableStateOf(false) }
            var mileageText by remember { mutableStateOf("") }
            var showCertRequestDialog by remember { mutableStateOf(false) }
            var certRequestCode by remember { mutableStateOf("") }
            var showCertQr by remember { mutableStateOf(false) }
            var certPayload by remember { mutableStateOf<VehicleHandshakePayload?>(null) }

            val clipboard = LocalClipboardManager.current
            // Strings are read here, during composition, because the dialog callbacks below run
            // outside composition and cannot call stringResource.
            val dash = stringResource(R.string.vehicle_detail_dash)
            val gearboxNotRegistered = stringResource(R.string.vehicle_detail_gearbox_not_registered)
            val lifecycleOwner = LocalLifecycleOwner.current

            // Keyed on owner and id, so a new vehicle or lifecycle owner removes the old observer
            // before adding a new one. Every ON_RESUME, including the one delivered when the
            // observer is added to an already resumed lifecycle, reloads through submitQuery.
            DisposableEffect(lifecycleOwner, vehicleId) {
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        detailViewModel.submitQuery(vehicleId)
                    }
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
            }

            // Runs when vehicleId first appears or changes, and is cancelled if the id changes
            // mid-load. The fetched vehicle feeds the local vehicle state, the garages lookup and
            // the inputs.
            LaunchedEffect(vehicleId) {
                detailViewModel.loadVehicle(vehicleId)
                val loaded = vehicleViewModel.getVehicle(vehicleId)
                vehicle = loaded
                // Asks whether garages have seen this chassis or plate (the banner below).
                loaded?.let { vehicleViewModel.lookupVehicle(it) }
                // The inputs are filled from the stored vehicle only while fieldsInitialized is
                // false; that flag is remembered per vehicleId together with the chassis and plate
                // inputs.
                if (loaded != null && !fieldsInitialized) {
                    transmissionType = loaded.transmissionType ?: "unknown"
                    // mileageText prefers currentMileageKm, then lastKnownMileage; with neither it
                    // stays empty, and the handshake mileage below falls back again.
                    mileageText = (loaded.currentMileageKm ?: loaded.lastKnownMileage)?.toString() ?: ""
                    chassisInput = loaded.chassisNumber ?: ""
                    plateInput = loaded.plate ?: ""
                    fieldsInitialized = true
                }
            }

            Column(modifier = Modifier.fillMaxSize()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Brush.linearGradient(listOf(BrandPrimary, BrandPrimaryDark)))
                        .padding(horizontal = 16.dp, vertical = 14.dp)
                ) {
                    Text(
                        text = stringResource(R.string.vehicle_detail_title),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // The body scrolls as one Column while the gradient title box above it stays
                // fixed.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Text(
                        text = stringResource(R.string.vehicle_detail_id, vehicleId),
                        color = TextSecondary,
                        fontSize = 12.sp
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        OutlinedButton(onClick = onBack, modifier = Modifier.weight(1f)) {
                            Text(stringResource(R.string.vehicle_detail_back))
                        }
                        // The handshake QR needs a loaded vehicle because its payload is built
                        // from it.
                        OutlinedButton(
                            onClick = { showHandshakeQr = true },
                            modifier = Modifier.weight(1f),
                            enabled = vehicle != null
                        ) {
                            Text(stringResource(R.string.vehicle_detail_handshake))
                        }
                        // A new certification request is only possible while none is running
                        val canRequestCert = vehicle != null &&
                            vehicle?.certRequestStatus !in listOf("pending", "technician_assigned", "in_progress")
                        // Example: status "in_progress" disables the button, while null or
                        // "report_ready" enables it once the vehicle is loaded.
                        Button(
                            onClick = { showCertRequestDialog = true },
                            modifier = Modifier.weight(1f),
                            enabled = canRequestCert,
                            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2E7D32))
                        ) {
                            Text(stringResource(R.string.vehicle_detail_request_cert))
                        }
                    }

                    // Actions that need the record appear only after the LaunchedEffect has set
                    // vehicle.
                    if (vehicle != null) {
                        Button(
                            onClick = onCertify,
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(containerColor = BrandAccent)
                        ) {
                            Text(stringResource(R.string.vehicle_detail_certify))
                            Spacer(Modifier.width(6.dp))
                            // The subscription tier is shown through toString next to the certify
                            // label.
                            Text(subTier.toString(), fontSize = 12.sp)
                        }
                        OutlinedButton(onClick = onEdit, modifier = Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.vehicle_detail_edit))
                        }
                        OutlinedButton(onClick = { showMileageModal = true }, modifier = Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.vehicle_detail_update_mileage))
                        }
                        OutlinedButton(onClick = onDelete, modifier = Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.vehicle_detail_delete))
                        }
                    }

                    // selectedTab indexes the three labels in order: 0 scans, 1 maintenance, 2
                    // vehicle sheet; the when below treats any other index as the sheet as well.
                    TabRow(
                        selectedTabIndex = selectedTab,
                        containerColor = Color.White,
                        contentColor = BrandAccent,
                        indicator = { tabPositions ->
                            TabRowDefaults.SecondaryIndicator(
                                Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
                                color = BrandAccent
                            )
                        },
                        tabs = {
                            listOf(
                                R.string.vehicle_detail_tab_scans,
                                R.string.vehicle_detail_tab_maintenance,
                                R.string.vehicle_detail_tab_vehicle
                            ).forEachIndexed { index, label ->
                                Tab(
                                    selected = selectedTab == index,
                                    onClick = { selectedTab = index },
                                    text = { Text(stringResource(label)) }
                                )
                            }
                        }
                    )

                    // Only asks for confirmation; the actual update runs from the delete dialog.
                    if (vehicle != null) {
                        TextButton(
                            onClick = { showDeleteDialog = true },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = !isDeleting
                        ) {
                            Text(stringResource(R.string.vehicle_detail_remove))
                        }
                    }

                    when (selectedTab) {
                        // Order matters: a loading flag hides an error, and an error hides an
                        // empty list.
                        0 -> when {
                            isLoadingScans -> EmptyStateMessage(
                                stringResource(R.string.vehicle_detail_loading_scans),
                                stringResource(R.string.vehicle_detail_loading_scans_secondary)
                            )
                            scansError != null -> EmptyStateMessage(
                                stringResource(R.string.vehicle_detail_history_unavailable),
                                scansError ?: ""
                            )
                            scans.isEmpty() -> EmptyStateMessage(
                                stringResource(R.string.vehicle_detail_no_scans),
                                stringResource(R.string.vehicle_detail_no_scans_secondary)
                            )
                            else -> Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                for (scan in scans) {
                                    // Each item is cast to ScanModel, and each row forwards its
                                    // own scan to onScanSelected.
                                    DtcCodesSection(scan as ScanModel, { onScanSelected(scan) })
                                }
                            }
                        }

                        1 -> when {
                            isLoadingBooklet -> EmptyStateMessage(
                                stringResource(R.string.vehicle_detail_loading_maintenance),
                                stringResource(R.string.vehicle_detail_loading_maintenance_secondary)
                            )
                            // The empty message needs both sources empty; otherwise intervention
                            // reports are listed before booklet records.
                            bookletRecords.isEmpty() && interventionReports.isEmpty() -> EmptyStateMessage(
                                stringResource(R.string.vehicle_detail_no_maintenance),
                                stringResource(R.string.vehicle_detail_no_maintenance_secondary)
                            )
                            else -> Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                for (rep in interventionReports) {
                                    DocumentRow(rep, { onReportSelected(rep) })
                                }
                                for (record in bookletRecords) {
                                    maintenanceRecordCard(record, currentComposer, 0)
                                }
                            }
                        }

                        else -> {
                            if (vehicle == null) {
                                EmptyStateMessage(
                                    stringResource(R.string.vehicle_detail_sheet_unavailable),
                                    stringResource(R.string.vehicle_detail_sheet_unavailable_secondary)
                                )
                            } else {
                                // With brand and model both null the string is a single space,
                                // trimmed to empty, so the fallback label shows; with only one set
                                // there is no stray space.
                                val title = "${vehicle?.brand ?: ""} ${vehicle?.model ?: ""}".trim()
                                Text(
                                    title.ifBlank { stringResource(R.string.vehicle_detail_vehicle_fallback) },
                                    fontWeight = FontWeight.SemiBold
                                )

                                // A year of 0 is treated like a missing year.
                                if (vehicle?.year != null && vehicle?.year != 0) {
                                    Text(
                                        stringResource(R.string.vehicle_detail_year, vehicle?.year ?: 0),
                                        color = TextSecondary,
                                        fontSize = 12.sp
                                    )
                                }

                                val summary = universalSummary
                                // The banner needs both a loaded summary and
                                // hasFieldInterventions; the count inside is read again from
                                // universalSummary with 0 as its fallback.
                                if (summary != null && summary.hasFieldInterventions) {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .background(Color(0xFF1A3C6E).copy(alpha = 0.08f), RoundedCornerShape(8.dp))
                                            .padding(10.dp)
                                    ) {
                                        Icon(
                                            Icons.Filled.Info,
                                            contentDescription = null,
                                            modifier = Modifier.size(16.dp),
                                            tint = Color(0xFF1A3C6E)
                                        )
                                        Spacer(Modifier.width(6.dp))
                                        Text(
                                            stringResource(
                                                R.string.vehicle_detail_seen_by_garages,
                                                universalSummary?.fieldInterventionCount ?: 0
                                            ),
                                            color = Color(0xFF1A3C6E),
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                    }
                                }

                                // A blank status counts as no status, so no badge row appears.
                                val certStatus = vehicle?.certRequestStatus?.takeIf { it.isNotBlank() }
                                if (certStatus != null) {
                                    // "technician_assigned" and "in_progress" share one label and
                                    // color; any other status is shown verbatim through the
                                    // generic string in grey.
                                    val (statusLabel, statusColor) = when (certStatus) {
                                        "pending" -> stringResource(R.string.vehicle_detail_cert_status_pending) to
                                            Color(0xFF1565C0)
                                        "technician_assigned", "in_progress" ->
                                            stringResource(R.string.vehicle_detail_cert_status_in_progress) to
                                                Color(0xFFF57C00)
                                        "report_ready" -> stringResource(R.string.vehicle_detail_cert_status_report_ready) to
                                            Color(0xFF2E7D32)
                                        else -> stringResource(R.string.vehicle_detail_cert_status_generic, certStatus) to
                                            Color(0xFF6B7280)
                                    }
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .background(statusColor.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
                                            .padding(10.dp)
                                    ) {
                                        Text(
                                            statusLabel,
                                            color = statusColor,
                                            fontWeight = FontWeight.SemiBold,
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                        // A grade is shown only with the "report_ready" status,
                                        // even when certReportGrade is already set.
                                        val grade = vehicle?.certReportGrade?.takeIf { certStatus == "report_ready" }
                                        if (grade != null) {
                                            Spacer(Modifier.width(8.dp))
                                            Text(
                                                stringResource(R.string.vehicle_detail_grade, grade),
                                                color = statusColor.copy(alpha = 0.85f),
                                                style = MaterialTheme.typography.bodySmall
                                            )
                                        }
                                    }
                                }

                                if (vehicle?.isCertified == true) {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .background(Color(0xFF2E7D32).copy(alpha = 0.1f), RoundedCornerShape(8.dp))
                                            .padding(10.dp)
                                    ) {
                                        Text(
                                            stringResource(R.string.vehicle_detail_certified_badge),
                                            color = Color(0xFF2E7D32),
                                            fontWeight = FontWeight.SemiBold,
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                        Spacer(Modifier.width(4.dp))
                                        val certifiedAt = vehicle?.certifiedAtMillis
                                        if (certifiedAt != null) {
                                            // Formats the certification time as two-digit day,
                                            // month and year separated by slashes, using the
                                            // French locale.
                                            Text(
                                                stringResource(
                                                    R.string.vehicle_detail_certified_on,
                                                    SimpleDateFormat("dd/MM/yy", Locale.FRANCE).format(Date(certifiedAt))
                                                ),
                                                color = Color(0xFF2E7D32).copy(alpha = 0.7f),
                                                style = MaterialTheme.typography.bodySmall
                                            )
                                        }
                                    }
                                }

                                // Saving is only offered once chassis or plate differ from the stored values
                                val identityChanged = vehicle?.let {
                                    // Both sides go through the same normalizer, so an input that
                                    // normalizes to the stored value does not enable saving;
                                    // stored nulls are normalized too.
                                    VehicleNormalizer.normalizeChassisNumber(chassisInput) !=
                                        VehicleNormalizer.normalizeChassisNumber(it.chassisNumber) ||
                                        VehicleNormalizer.normalizePlate(plateInput) !=
                                        VehicleNormalizer.normalizePlate(it.plate)
                                } ?: false

                                // Editing either field clears identityError, which also carries
                                // gearbox save failures.
                                OutlinedTextField(
                                    value = plateInput,
                                    onValueChange = {
                                        plateInput = it
                                        identityError = null
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                    label = { Text(stringResource(R.string.vehicle_detail_plate)) },
                                    singleLine = true
                                )
                                OutlinedTextField(
                                    value = chassisInput,
                                    onValueChange = {
                                        chassisInput = it
                                        identityError = null
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                    label = { Text(stringResource(R.string.vehicle_detail_chassis)) },
                                    supportingText = { Text(stringResource(R.string.vehicle_detail_chassis_hint)) },
                                    singleLine = true
                                )
                                identityError?.let {
                                    Text(it, color = Color(0xFFC62828), fontSize = 12.sp)
                                }
                                // Opens the confirmation dialog; the write itself happens there.
                                Button(
                                    onClick = { showIdentityDialog = true },
                                    modifier = Modifier.fillMaxWidth().height(48.dp),
                                    enabled = !isSavingIdentity && identityChanged,
                                    colors = ButtonDefaults.buttonColors(containerColor = BrandPrimary, contentColor = Color.White)
                                ) {
                                    Text(stringResource(R.string.vehicle_detail_save_identity))
                                }

                                Text(
                                    stringResource(R.string.vehicle_detail_engine, vehicle?.currentEngineRef ?: dash),
                                    color = TextSecondary
                                )
                                Text(
                                    stringResource(R.string.vehicle_detail_ecu, vehicle?.currentEcuRef ?: dash),
                                    color = TextSecondary
                                )
                                Text(stringResource(R.string.vehicle_detail_gearbox_type), fontWeight = FontWeight.SemiBold)

                                // Only manual and automatic are offered, so "unknown" selects
                                // neither segment.
                                SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth(), space = 0.dp) {
                                    val options = listOf(
                                        "manual" to R.string.vehicle_detail_gearbox_manual,
                                        "automatic" to R.string.vehicle_detail_gearbox_automatic
                                    )
                                    options.forEachIndexed { index, (value, label) ->
                                        SegmentedButton(
                                            selected = transmissionType == value,
                                            onClick = { transmissionType = value },
                                            shape = SegmentedButtonDefaults.itemShape(index, options.size)
                                        ) {
                                            Text(stringResource(label))
                                        }
                                    }
                                }

                                // A stored null counts as "unknown", so with no stored type the
                                // button stays off until a segment is chosen.
                                val canSaveTransmission = !isSavingTransmission &&
                                    transmissionType != (vehicle?.transmissionType ?: "unknown")
                                Button(
                                    onClick = { showGearboxDialog = true },
                                    modifier = Modifier.fillMaxWidth().height(48.dp),
                                    enabled = canSaveTransmission,
                                    colors = ButtonDefaults.buttonColors(containerColor = BrandAccent, contentColor = Color.White)
                                ) {
                                    Text(stringResource(R.string.vehicle_detail_save_gearbox))
                                }
                            }
                        }
                    }
                }
            }

            // Snapshot of vehicle for the effect keys and the checks below, so smart casts hold
            // for the whole block.
            val currentVehicle = vehicle
            var handshakePayload by remember { mutableStateOf<VehicleHandshakePayload?>(null) }
            // Typed mileage wins when it parses as an Int; "12 000" does not parse and falls back
            // to the stored mileage, then to 0.
            val handshakeMileage = mileageText.toIntOrNull()
                ?: currentVehicle?.currentMileageKm
                ?: currentVehicle?.lastKnownMileage
                ?: 0

            // Rebuilt whenever the dialog opens, the vehicle changes or the parsed mileage
            // changes, so an edit that changes the number cancels the previous build and produces
            // a new payload and QR; closing the dialog clears the payload.
            LaunchedEffect(showHandshakeQr, currentVehicle?.id, handshakeMileage) {
                handshakePayload = if (showHandshakeQr && currentVehicle != null) {
                    vehicleViewModel.buildHandshakePayload(currentVehicle, handshakeMileage)
                } else {
                    null
                }
            }

            val payload = handshakePayload
            // The dialog waits for a payload, so it appears only once buildHandshakePayload has
            // returned for the current keys.
            if (showHandshakeQr && currentVehicle != null && payload != null) {
                // The QR bitmap and the copyable link are recomputed only for a new payload; a
                // null bitmap simply leaves the image out.
                val qrBitmap: Bitmap? = remember(payload) { generateQrBitmap(payload.toBase64()) }
                val handshakeUrl = remember(payload) { "expertdiag://handshake?data=" + payload.toBase64() }
                AlertDialog(
                    onDismissRequest = { showHandshakeQr = false },
                    confirmButton = {
                        TextButton(onClick = { showHandshakeQr = false }) {
                            Text(stringResource(android.R.string.ok))
                        }
                    },
                    title = { Text(stringResource(R.string.vehicle_detail_handshake_title)) },
                    text = {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            OutlinedTextField(
                                value = mileageText,
                                onValueChange = { mileageText = it },
                                label = { Text(stringResource(R.string.vehicle_detail_mileage)) },
                                singleLine = true
                            )
                            qrBitmap?.let {
                                Image(
                                    bitmap = it.asImageBitmap(),
                                    contentDescription = null,
                                    modifier = Modifier.size(220.dp)
                                )
                            }
                            // Copies the deep-link text built from the fixed prefix and
                            // payload.toBase64().
                            TextButton(onClick = { clipboard.setText(AnnotatedString(handshakeUrl)) }) {
                                Text(stringResource(android.R.string.copy))
                            }
                        }
                    }
                )
            }

            // While a delete is running, the dialog cannot be dismissed by tapping outside or pressing
            // Cancel. Only the updateVehicle completion callback resets isDeleting.
            if (showDeleteDialog) {
                AlertDialog(
                    onDismissRequest = { if (!isDeleting) showDeleteDialog = false },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                isDeleting = true
                                vehicleViewModel.updateVehicle(vehicleId) {
                                    isDeleting = false
                                    showDeleteDialog = false
                                    // onShare runs only after updateVehicle invokes its completion
                                    // callback.
                                    onShare()
                                }
                            },
                            enabled = !isDeleting
                        ) {
                            Text(stringResource(android.R.string.ok))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { showDeleteDialog = false }, enabled = !isDeleting) {
                            Text(stringResource(android.R.string.cancel))
                        }
                    },
                    title = { Text(stringResource(R.string.vehicle_detail_delete_title)) },
                    text = { Text(stringResource(R.string.vehicle_detail_delete_message)) }
                )
            }

            // The confirm slot only cancels; the QR is reached through the button inside the text,
            // which swaps this dialog for the QR dialog. certRequestCode survives closing, so
            // reopening shows the previous code.
            if (showCertRequestDialog) {
                AlertDialog(
                    onDismissRequest = { showCertRequestDialog = false },
                    confirmButton = {
                        TextButton(onClick = { showCertRequestDialog = false }) {
                            Text(stringResource(android.R.string.cancel))
                        }
                    },
                    title = { Text(stringResource(R.string.vehicle_detail_cert_request_title)) },
                    text = {
                        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            OutlinedTextField(
                                value = certRequestCode,
                                onValueChange = { certRequestCode = it },
                                modifier = Modifier.fillMaxWidth(),
                                label = { Text(stringResource(R.string.vehicle_detail_cert_code)) },
                                singleLine = true
                            )
                            Button(
                                onClick = {
                                    showCertRequestDialog = false
                                    showCertQr = true
                                },
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Text(stringResource(R.string.vehicle_detail_cert_generate_qr))
                            }
                        }
                    }
                )
            }

            val certVehicle = vehicle
            // Keyed on the code as well, so a different code produces a new payload; the code is
            // edited only in the request dialog, which is closed while the QR shows.
            LaunchedEffect(showCertQr, certVehicle?.id, certRequestCode) {
                certPayload = if (showCertQr && certVehicle != null) {
                    vehicleViewModel.buildCertRequestPayload(certVehicle, certRequestCode)
                } else {
                    null
                }
            }

            val certQrPayload = certPayload
            if (showCertQr && certVehicle != null && certQrPayload != null) {
                val certBitmap: Bitmap? = remember(certQrPayload) { generateQrBitmap(certQrPayload.toBase64()) }
                AlertDialog(
                    onDismissRequest = { showCertQr = false },
                    confirmButton = {
                        TextButton(onClick = { showCertQr = false }) {
                            Text(stringResource(android.R.string.ok))
                        }
                    },
                    title = { Text(stringResource(R.string.vehicle_detail_cert_qr_title)) },
                    text = {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            certBitmap?.let {
                                Image(
                                    bitmap = it.asImageBitmap(),
                                    contentDescription = null,
                                    modifier = Modifier.size(220.dp)
                                )
                            }
                            Text(certRequestCode)
                        }
                    }
                )
            }

            // After updateTransmission reports back the dialog closes; a failure puts
            // gearboxNotRegistered into identityError, which is rendered under the identity fields
            // on the vehicle tab.
            if (showGearboxDialog) {
                AlertDialog(
                    onDismissRequest = { showGearboxDialog = false },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                isSavingTransmission = true
                                vehicleViewModel.updateTransmission(vehicleId, transmissionType) { success ->
                                    isSavingTransmission = false
                                    showGearboxDialog = false
                                    identityError = if (success) null else gearboxNotRegistered
                                }
                            },
                            enabled = !isSavingTransmission
                        ) {
                            Text(stringResource(android.R.string.ok))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { showGearboxDialog = false }) {
                            Text(stringResource(android.R.string.cancel))
                        }
                    },
                    title = { Text(stringResource(R.string.vehicle_detail_gearbox_confirm_title)) },
                    text = { Text(stringResource(R.string.vehicle_detail_gearbox_confirm_message)) }
                )
            }

            if (showIdentityDialog) {
                // Captured for the dialog text so the stored values show next to the typed ones.
                val dialogVehicle = vehicle
                AlertDialog(
                    onDismissRequest = { if (!isSavingIdentity) showIdentityDialog = false },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                isSavingIdentity = true
                                vehicleViewModel.updateIdentity(vehicleId, chassisInput, plateInput) { error ->
                                    isSavingIdentity = false
                                    // error is null on success, which also clears any earlier
                                    // message.
                                    identityError = error
                                    showIdentityDialog = false
                                }
                            },
                            enabled = !isSavingIdentity
                        ) {
                            Text(stringResource(android.R.string.ok))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { showIdentityDialog = false }, enabled = !isSavingIdentity) {
                            Text(stringResource(android.R.string.cancel))
                        }
                    },
                    title = { Text(stringResource(R.string.vehicle_detail_identity_confirm_title)) },
                    text = {
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text("${dialogVehicle?.chassisNumber ?: dash} → $chassisInput")
                            Text("${dialogVehicle?.plate ?: dash} → $plateInput")
                        }
                    }
                )
            }
        }

        /**
         * The card body comes from AssessmentCardContent2 invoked as an extension on the card's
         * column scope with the current composer, followed by an 8 dp gap.
         */
        @Composable
        @JvmStatic
        fun ReportList(list: List<Any>) {
            Card(modifier = Modifier.fillMaxWidth()) {
                app.buying.AssessmentCardContent2(list, 0).invoke(this, currentComposer, 0)
            }
            Spacer(Modifier.height(8.dp))
        }

        // ==================== 错误内容 ====================
        @Composable
        fun ReportErrorContent(dispatcher: ActionDispatcher, navController: NavRouteAction) {
            // Shown by AssessmentScreen when loading has finished without a model; dispatcher and
            // navController are passed directly as the two buttons' click callbacks.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("Rapport indisponible", color = Color(0xFF1A2332), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(8.dp))
                    Text("Cette analyse a expiré, ou la connexion n'a pas permis de la récupérer. Les analyses sont conservées un temps limité : exportez le PDF pour en garder une copie.", color = Color(0xFF5A6B7D), fontSize = 12.sp, textAlign = TextAlign.Center, lineHeight = 18.sp)
                    Spacer(Modifier.height(16.dp))
                    Button(onClick = dispatcher, colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1565C0))) { Text("Retour") }
                    Spacer(Modifier.height(8.dp))
                    OutlinedButton(onClick = navController) { Text("Fermer") }
                }
            }
        }

        var cachedPainter2: ImageVector? = null
        var initialized = false
        var reflectField: Field? = null

        // ==================== 状态读取 ====================

        val State<*>.readBooleanState: Boolean get() = value as Boolean
        /**
         * Each reader is an unchecked cast of value; a null or a value of another type throws at
         * the read, not when the state was written.
         */
        val State<*>.readBooleanValue: Boolean get() = value as Boolean
        val State<*>.readSubscriptionState: SubscriptionUiState get() = value as SubscriptionUiState
        val MutableState<*>.readVehicleModel: VehicleModel get() = value as VehicleModel
        val MutableState<*>.readStringState: String get() = value as String
        val MutableState<*>.readFlag: Boolean get() = value as Boolean
        val MutableState<*>.readFlagValue: Boolean get() = value as Boolean
        val MutableState<*>.readFlagState: Boolean get() = value as Boolean
        val MutableState<*>.readStringValue: String get() = value as String
        val MutableState<*>.readFlagSetting: Boolean get() = value as Boolean
        val MutableState<*>.readStringText: String get() = value as String
        val MutableState<*>.readFlagOption: Boolean get() = value as Boolean
        val MutableState<*>.readStringInput: String get() = value as String
        val MutableState<*>.readFlagMarker: Boolean get() = value as Boolean

        /**
         * Compares the main Looper with this thread's Looper; a thread without a Looper gets null
         * and fails the check as well.
         */
        fun assertMainThread() { if (Looper.getMainLooper() != Looper.myLooper()) throw IllegalStateException("Must be called from the main thread.") }

        /**
         * Thread count is processors minus one, capped at 4 and floored at 2: 8 cores give 4, 4
         * cores give 3, 2 cores give 2.
         */
        fun newFixedExecutor(factoryFlag: Boolean): ExecutorService {
            val factory = WorkThreadFactory(factoryFlag)
            return Executors.newFixedThreadPool(max(2, min(Runtime.getRuntime().availableProcessors() - 1, 4)), factory)
        }

        /**
         * Wraps each DeferrableSurface's surface future so cancelling the combined result does not
         * cancel the individual surface futures, combines them with ListFuture on the direct
         * executor, then chains TimeoutResolver (given 5000L and the scheduled executor) and
         * CallbackResolver through CallbackToFutureAdapter. Every element of futures must be a
         * DeferrableSurface or the cast throws.
         */
        fun combineFutures(futures: ArrayList<*>, executor: ExecutorHandle, scheduledExecutor: ScheduledExecutorHandle): ListenableFuture<*> {
            val safes = ArrayList<ListenableFuture<Surface>>()
            for (f in futures) {
                val safe = Futures.nonCancellationPropagating((f as DeferrableSurface).surface)
                safes.add(safe)
            }
            val combined = ListFuture(ArrayList(safes), false, CameraXExecutors.directExecutor())
            val withTimeout = CallbackToFutureAdapter.getFuture(TimeoutResolver(combined, 5000L, scheduledExecutor))
            return CallbackToFutureAdapter.getFuture(CallbackResolver(withTimeout, executor, futures, 6, false))
        }

        /**
         * True at the first char that is a letter or has a code of 0x80 or more: "12-34" is false,
         * "AB12" is true, and any non-ASCII char counts even when it is not a letter.
         */
        fun String.containsLetter(): Boolean {
            for (i in indices) if (this[i].code >= 0x80 || this[i].isLetter()) return true
            return false
        }

        /**
         * Same result shape as CoroutineContext.plus with element on the left: context's entries
         * are added one by one onto element, so an entry in context with element's key replaces
         * element. An empty context returns element unchanged.
         */
        @JvmStatic
        fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
            if (context === EmptyCoroutineContext) return element
            return context.fold(element as CoroutineContext) { acc, entry -> acc + entry }
        }

        /**
         * toMediaType throws IllegalArgumentException on a malformed string; this turns that into
         * null, so "text/plain" parses while "text" gives null.
         */
        fun String.parseMediaTypeOrNull(): MediaType? {
            return try {
                this.toMediaType()
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        // ==================== 焦点搜索辅助函数 ====================

        fun isBetterCandidate(source: Rect, candidateBounds: Rect, reference: Rect, direction: Int): Boolean {
            // Decides whether candidateBounds beats reference as the next focus from source. A
            // candidate that does not overlap source across the search axis never wins, nor does
            // any candidate against a reference that already overlaps. Past that, the candidate
            // wins when reference is not wholly beyond source, always for Left and Right (3, 4),
            // and for Up and Down only when its near-edge distance is below reference's far-edge
            // distance.
            if (overlapsInDirection(direction, reference, source) || !overlapsInDirection(direction, candidateBounds, source)) return false
            val referenceAhead = when (direction) {
                3 -> source.left >= reference.right
                4 -> source.right <= reference.left
                5 -> source.top >= reference.bottom
                6 -> source.bottom <= reference.top
                else -> throw IllegalStateException("This function should only be used for 2-D focus search")
            }
            if (!referenceAhead) return true
            if (direction == 3 || direction == 4) return true
            val candidateDist = when (direction) { 3 -> source.left - candidateBounds.right; 4 -> candidateBounds.left - source.right; 5 -> source.top - candidateBounds.bottom; 6 -> candidateBounds.top - source.bottom; else -> throw IllegalStateException("This function should only be used for 2-D focus search") }
            val farEdgeDist = when (direction) { 3 -> source.left - reference.left; 4 -> reference.right - source.right; 5 -> source.top - reference.top; 6 -> reference.bottom - source.bottom; else -> throw IllegalStateException("This function should only be used for 2-D focus search") }
            // Example, Down (6) with source bottom 100: candidate top 120 gives 20, reference
            // bottom 150 gives 50, and 20 < 50 wins. The floors of 0 and 1 keep touching or
            // overlapping edges from producing negative distances.
            return maxOf(0f, candidateDist) < maxOf(1f, farEdgeDist)
        }

        /**
         * Overlap is taken across the search axis: for Left and Right the vertical spans must
         * intersect, for Up and Down the horizontal ones; edges that only touch do not count
         * because both tests are strict.
         */
        fun overlapsInDirection(direction: Int, r1: Rect, r2: Rect): Boolean = when (direction) {
            3, 4 -> r1.bottom > r2.top && r1.top < r2.bottom
            5, 6 -> r1.right > r2.left && r1.left < r2.right
            else -> throw IllegalStateException("This function should only be used for 2-D focus search")
        }

        // 0x400 is the kind bit of focus target nodes
        fun searchFocusableChildren(node: FocusTargetNode, focused: FocusTargetNode, direction: Int, onFound: (FocusTargetNode) -> Boolean): Boolean {
            // Walks the modifier chain and child layout nodes depth-first with an explicit stack,
            // stopping each branch at its first focus-kind node, so only the nearest focus targets
            // are gathered. It then tries them best-first: a focusable one ends the search through
            // onFound, an unfocusable one is searched inside through findInChildrenOrBeyondBounds,
            // and a failed one is dropped before the next pick.
            val children = MutableVector<FocusTargetNode>()
            // An unattached node has no chain to walk, so this throws rather than return an empty
            // result.
            if (!node.node.isAttached) {
                throw IllegalStateException("visitChildren called on an unattached node")
            }
            val branches = MutableVector<Modifier.Node>()
            val root = node.node
            val firstChild = root.child
            // With no node after root in its own chain, the walk starts from the heads of the
            // child layout nodes instead.
            if (firstChild == null) {
                addLayoutNodeChildren(branches, root)
            } else {
                branches.add(firstChild)
            }
            while (branches.isNotEmpty()) {
                val branch = branches.removeAt(branches.size - 1)
                // No focus-kind node anywhere at or below this branch: its chain is skipped and
                // its layout children are queued.
                if ((branch.aggregateChildKindSet and 0x400) == 0) {
                    addLayoutNodeChildren(branches, branch)
                    continue
                }
                var child: Modifier.Node? = branch
                while (child != null) {
                    if ((child.kindSet and 0x400) != 0) {
                        // Delegating nodes can hold one or more focus-kind delegates. With one,
                        // the walk descends into it in place; with several, all of them go on a
                        // stack that is popped once the current node is done.
                        var stack: MutableVector<Modifier.Node>? = null
                        var current: Modifier.Node? = child
                        while (current != null) {
                            if (current is FocusTargetNode) {
                                children.add(current)
                            } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector()
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    // Exactly one delegate: continue the inner loop on it without
                                    // popping.
                                    continue
                                }
                            }
                            // Takes the next pending delegate, or null when none is left, which
                            // ends this branch's inner walk.
                            current = stack.pop()
                        }
                        // Only the first focus-kind node of a chain is explored; deeper nodes of
                        // the same chain are reached through it.
                        break
                    }
                    child = child.child
                }
            }
            while (children.isNotEmpty()) {
                // A null best candidate, meaning none lies in the search direction, ends the loop
                // with false.
                val next: FocusTargetNode = findNextFocusCandidate(children, focused.focusRect(), direction) ?: break
                if (next.fetchFocusProperties().canFocus) {
                    return onFound(next)
                }
                if (findInChildrenOrBeyondBounds(next, focused, direction, onFound)) {
                    return true
                }
                // Without this removal the same unusable candidate would be picked again on every
                // pass.
                children.remove(next)
            }
            return false
        }

        fun searchTwoDimensional(node: FocusTargetNode, direction: Int, onFound: (FocusTargetNode) -> Boolean): Boolean? {
            // Routes a 2-D move by the state of node: the node holding focus searches its own
            // children, a parent of focus recurses toward the focused leaf, and an inactive node
            // receives focus itself if its properties allow. true means onFound accepted a target,
            // false that nothing was found.
            return when (node.focusState) {
                FocusStateImpl.Active, FocusStateImpl.Captured -> tryMoveFocus(node, direction, onFound)
                FocusStateImpl.ActiveParent -> {
                    val focused = node.activeChild ?: throw IllegalStateException("ActiveParent must have a focusedChild")
                    when (focused.focusState) {
                        FocusStateImpl.ActiveParent -> {
                            // A deeper ActiveParent handles the move first; only a definite false
                            // lets this level search around the focused child's active descendant.
                            val result = searchTwoDimensional(focused, direction, onFound)
                            if (result != false) {
                                return result
                            }
                            if (focused.focusState != FocusStateImpl.ActiveParent) {
                                throw IllegalStateException("Searching for active node in inactive hierarchy")
                            }
                            val active = focused.findActiveFocusNode() ?: throw IllegalStateException("ActiveParent must have a focusedChild")
                            findInChildrenOrBeyondBounds(node, active, direction, onFound)
                        }
                        FocusStateImpl.Active, FocusStateImpl.Captured -> findInChildrenOrBeyondBounds(node, focused, direction, onFound)
                        FocusStateImpl.Inactive -> throw IllegalStateException("ActiveParent must have a focusedChild")
                    }
                }
                // An inactive node can only offer itself; one that cannot take focus returns
                // false.
                FocusStateImpl.Inactive -> if (node.fetchFocusProperties().canFocus) onFound(node) else false
            }
        }

        /**
         * Same walk as searchFocusableChildren, but it recurses: attached targets that can focus
         * are collected, and attached targets that cannot are descended into, so the list ends up
         * holding the nearest focusable targets at any depth.
         */
        fun collectFocusableChildren(node: FocusTargetNode, accessibleChildren: MutableVector<FocusTargetNode>) {
            if (!node.node.isAttached) {
                throw IllegalStateException("visitChildren called on an unattached node")
            }
            val branches = MutableVector<Modifier.Node>()
            val root = node.node
            val firstChild = root.child
            if (firstChild == null) {
                addLayoutNodeChildren(branches, root)
            } else {
                branches.add(firstChild)
            }
            while (branches.isNotEmpty()) {
                val branch = branches.removeAt(branches.size - 1)
                if ((branch.aggregateChildKindSet and 0x400) == 0) {
                    addLayoutNodeChildren(branches, branch)
                    continue
                }
                var child: Modifier.Node? = branch
                while (child != null) {
                    if ((child.kindSet and 0x400) != 0) {
                        var stack: MutableVector<Modifier.Node>? = null
                        var current: Modifier.Node? = child
                        while (current != null) {
                            if (current is FocusTargetNode) {
                                // A target found while detached is skipped together with its whole
                                // subtree.
                                if (current.isAttached) {
                                    if (current.fetchFocusProperties().canFocus) {
                                        accessibleChildren.add(current)
                                    } else {
                                        // A target that cannot take focus is transparent here: its
                                        // own focusable descendants are collected in its place.
                                        collectFocusableChildren(current, accessibleChildren)
                                    }
                                }
                            } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector()
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = stack.pop()
                        }
                        break
                    }
                    child = child.child
                }
            }
        }

        // ==================== 约束辅助函数 ====================

        fun offsetConstraints(horizontal: Int = 0, vertical: Int = 0, constraints: Long): Long {
            // Moves all four bounds by the given amounts and clamps them at zero, leaving infinite
            // maxima infinite. Example: width 10..100 with horizontal -16 gives 0..84; width
            // 0..Infinity with horizontal 20 gives 20..Infinity.
            val source = Constraints(constraints)
            var minWidth = source.minWidth + horizontal
            if (minWidth < 0) {
                minWidth = 0
            }
            var maxWidth = source.maxWidth
            // Int.MAX_VALUE is Constraints.Infinity; adding to it would overflow, and subtracting
            // would turn an unbounded maximum into a bounded one.
            if (maxWidth != Int.MAX_VALUE) {
                maxWidth += horizontal
                if (maxWidth < 0) {
                    maxWidth = 0
                }
            }
            var minHeight = source.minHeight + vertical
            if (minHeight < 0) {
                minHeight = 0
            }
            var maxHeight = source.maxHeight
            if (maxHeight != Int.MAX_VALUE) {
                maxHeight += vertical
                if (maxHeight < 0) {
                    maxHeight = 0
                }
            }
            // createConstraints checks max >= min again; equal offsets on min and max keep that
            // order, and clamping both at zero cannot break it.
            return createConstraints(minWidth, maxWidth, minHeight, maxHeight)
        }

        /**
         * size is a packed IntSize with width in the high 32 bits and height in the low 32.
         * Example: 300 by 50 against width 0..200 and height 100..Infinity becomes 200 by 100.
         */
        fun constrainSize(constraints: Long, size: Long): Long {
            val bounds = Constraints(constraints)
            val width = (size shr 32).toInt()
            val height = (size and 0xFFFFFFFFL).toInt()
            return IntSize(width.coerceIn(bounds.minWidth, bounds.maxWidth), height.coerceIn(bounds.minHeight, bounds.maxHeight)).packedValue
        }

        /**
         * Clamps each bound of other into the matching range of constraints, so the result always
         * fits inside constraints: other width 50..500 inside 100..300 becomes 100..300, while
         * other width 120..150 stays as it is.
         */
        fun constrainConstraints(constraints: Long, other: Long): Long {
            val bounds = Constraints(constraints)
            val target = Constraints(other)
            return createConstraints(
                target.minWidth.coerceIn(bounds.minWidth, bounds.maxWidth),
                target.maxWidth.coerceIn(bounds.minWidth, bounds.maxWidth),
                target.minHeight.coerceIn(bounds.minHeight, bounds.maxHeight),
                target.maxHeight.coerceIn(bounds.minHeight, bounds.maxHeight)
            )
        }

        /**
         * coerceIn with the constraint's height range; an unbounded maximum leaves large heights
         * as they are, and constrainWidth does the same for widths.
         */
        fun constrainHeight(height: Int, constraints: Long): Int {
            val bounds = Constraints(constraints)
            return height.coerceIn(bounds.minHeight, bounds.maxHeight)
        }

        fun constrainWidth(width: Int, constraints: Long): Int {
            val bounds = Constraints(constraints)
            return width.coerceIn(bounds.minWidth, bounds.maxWidth)
        }

        /**
         * Behaves like Arrays.copyOf: a smaller newSize truncates, a larger one pads with 0f.
         * parsePathData uses it to trim its oversized scratch array to the numbers actually read.
         */
        fun copyFloatArray(original: FloatArray, newSize: Int): FloatArray {
            // Negative sizes are rejected before FloatArray would be allocated.
            if (newSize < 0) throw IllegalArgumentException()
            val originalSize = original.size
            if (originalSize < 0) throw ArrayIndexOutOfBoundsException()
            val copyLength = min(newSize, originalSize)
            val result = FloatArray(newSize)
            System.arraycopy(original, 0, result, 0, copyLength)
            return result
        }

        var cachedPainter1: f_2? = null

        /**
         * Loads the assessment for assessmentId and lays it out top to bottom: summary header,
         * optional device notice, a list filling the remaining height, and a fixed action column.
         * checkedState is created here, handed to ShopScreenLambda for the list, and read back
         * when the pre-inspection dialog builds its items.
         */
        @Composable
        fun AssessmentScreen(assessmentId: String, navController: r5.b0_2) {
            // hiltViewModel ties the ViewModel to the current navigation back stack entry.
            val viewModel: BuyingAssessmentViewModel = androidx.hilt.navigation.compose.hiltViewModel()
            val assessmentState = viewModel.assessment.collectAsState()
            val isLoadingState = viewModel.loading.collectAsState()
            val context = LocalContext.current
            val checkedState = remember { mutableStateMapOf<String, Boolean>() }
            val showInspectionDialog = remember { mutableStateOf(false) }

            // Reruns only when assessmentId changes.
            LaunchedEffect(assessmentId) {
                viewModel.loadAssessment(assessmentId)
            }

            Column(modifier = Modifier.fillMaxSize()) {
                val assessmentModel = assessmentState.value
                // While the model is null: a spinner during loading, otherwise the error screen;
                // the early return leaves the Column holding only that content.
                if (assessmentModel == null) {
                    if (isLoadingState.value) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(color = Color(0xFF1565C0))
                        }
                    } else {
                        // ActionDispatcher(0, viewModel, assessmentId) becomes the click of the
                        // first button and NavRouteAction(navController, 1) the click of the
                        // second.
                        ReportErrorContent(ActionDispatcher(0, viewModel, assessmentId), NavRouteAction(navController, 1))
                    }
                    return
                }

                val score = assessmentModel.output.overallScore
                // Score bands: 70 and above green, 45 to 69 amber, below 45 red; 69 gets the amber
                // "Avec précautions". The label becomes AssessmentSummary's subtitle and the color
                // its backgroundColor.
                val verdictColor = when {
                    score >= 70 -> Color(0xFF2E7D32)
                    score >= 45 -> Color(0xFFF57F17)
                    else -> Color(0xFFC62828)
                }
                val verdictText = when {
                    score >= 70 -> "✅ Bon achat"
                    score >= 45 -> "⚠️ Avec précautions"
                    else -> "🚫 Déconseillé"
                }

                // Color.value is a ULong; toLong keeps its bits so AssessmentSummary can take the
                // color as a Long.
                AssessmentSummary(assessmentModel, verdictColor.value.toLong(), verdictText, NavRouteAction(navController, 2), currentComposer, 0)

                // Assessments marked localOnly get a notice that the record lives only on this
                // phone.
                if (assessmentModel.localOnly) {
                    showUnrecognizedDeviceNotice(currentComposer, 0)
                }

                // weight(1f) gives the list whatever height the header and the bottom buttons
                // leave.
                LazyColumn(
                    modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
                    content = ShopScreenLambda(assessmentModel, checkedState, navController, 10) as LazyListScope.() -> Unit
                )

                if (showInspectionDialog.value) {
                    // Checklist keys take the form category_index: the second point of a category
                    // named "Freins" is "Freins_1". Only points whose key maps to true are listed,
                    // and a missing key counts as unticked.
                    val items = buildList {
                        assessmentModel.output.inspectionChecklist.forEach { category ->
                            category.points.forEachIndexed { index, point ->
                                val key = "${category.category}_$index"
                                if (checkedState[key] == true) {
                                    add("${category.category}: ${point.label}")
                                }
                            }
                        }
                    }
                    val onDismiss = remember { FlagSetterAction(showInspectionDialog, 17) }
                    showPreinspectDialog(assessmentModel, items, onDismiss)
                }

                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    val onShowInspection = remember { FlagSetterAction(showInspectionDialog, 18) }
                    // Opens the pre-inspection dialog through the remembered FlagSetterAction
                    // holding showInspectionDialog.
                    g2_2.n(
                        onClick = onShowInspection,
                        modifier = Modifier.fillMaxWidth(),
                        content = erased(ComposableSingletonsSetA.lambda5)
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        g2_2.n(
                            onClick = UiAction(viewModel, context, assessmentModel, 12),
                            modifier = Modifier.weight(1f),
                            content = erased(ComposableSingletonsSetA.lambda6)
                        )

                        g2_2.a(
                            onClick = ActionDispatcher(1, context, assessmentModel),
                            modifier = Modifier.weight(1f),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color(0xFF25D366)
                            ),
                            content = erased(ComposableSingletonsSetA.lambda7)
                        )
                    }
                }
            }
        }

        /**
         * One row of four columns: the label at weight 1.2 and three amounts at weight 1 each, so
         * the label gets 1.2 of 4.2, about 29 percent of the width. isHighlight switches the label
         * and the last amount to v_2.p and colors that amount amber; otherwise both use v_2.e.
         */
        @Composable
        @JvmStatic
        fun InfoRow(
            label: String,
            sync: Long,
            dfn: Long,
            cli: Long,
            isHighlight: Boolean = false
        ) {
            val fontWeight = if (isHighlight) v_2.p else v_2.e
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
                Text(
                    text = label,
                    modifier = Modifier.weight(1.2f),
                    fontSize = 11.sp,
                    fontWeight = fontWeight
                )
                Text(
                    text = formatWholeFrench(sync),
                    modifier = Modifier.weight(1f),
                    fontSize = 10.sp
                )
                Text(
                    text = formatWholeFrench(dfn),
                    modifier = Modifier.weight(1f),
                    fontSize = 10.sp
                )
                Text(
                    text = formatWholeFrench(cli),
                    modifier = Modifier.weight(1f),
                    fontSize = 10.sp,
                    color = if (isHighlight) Color(0xFFF57F17) else Color.Unspecified,
                    fontWeight = fontWeight
                )
            }
        }

        /**
         * The Scaffold slots are filled by calling ScreenLambda, ComposeContent and
         * ScreenComposables objects directly with currentComposer; uiState is passed as the State
         * object itself.
         */
        @Composable
        @JvmStatic
        fun AssessmentHost(
            viewModel: MaintenanceViewModel = viewModel(),
            onBack: () -> Unit
        ) {
            val uiState = viewModel.state.collectAsState()
            val context = LocalContext.current
            Scaffold(
                topBar = { ScreenLambda(uiState, viewModel, onBack, 6)(currentComposer, 0) },
                floatingActionButton = { ComposeContent(context, 23)(currentComposer, 0) },
                content = { padding -> ScreenComposables(27, uiState, viewModel)(padding, currentComposer, 0) }
            )
        }

        // Creates the file at the given path when it does not exist yet.
        fun closeQuietly(
            fileSystem: FileSystem,
            path: okio.Path
        ) {
            // okio's sink with mustCreate false opens or creates the file, and closing it at once
            // leaves it empty. A RuntimeException from close is rethrown, any other exception from
            // close is dropped, and a failure inside sink itself propagates.
            if (!fileSystem.exists(path)) {
                val fileHandle = fileSystem.sink(path, false)
                try {
                    fileHandle.close()
                } catch (e: RuntimeException) {
                    throw e
                } catch (ignored: Exception) {}
            }
        }

        fun createConstraints(
            minWidth: Int,
            maxWidth: Int,
            minHeight: Int,
            maxHeight: Int
        ): Long {
            // Checks run in this order, so width 10..5 reports the width message even when a
            // minimum is also negative; the final Constraints call packs the four values into one
            // Long.
            if (maxWidth < minWidth) {
                val message = "maxWidth(" + maxWidth + ") must be >= than minWidth(" + minWidth + ")"
                throw IllegalArgumentException(message.toString())
            }
            if (maxHeight < minHeight) {
                val message = "maxHeight(" + maxHeight + ") must be >= than minHeight(" + minHeight + ")"
                throw IllegalArgumentException(message.toString())
            }
            if (minWidth < 0 || minHeight < 0) {
                throw IllegalArgumentException("minWidth($minWidth) and minHeight($minHeight) must be >= 0".toString())
            }
            return Constraints(minWidth, maxWidth, minHeight, maxHeight).value
        }

        @JvmField
        var iconCache: ImageVector? = null

        @JvmField
        var secondIconCache: ImageVector? = null

        @JvmField
        var thirdIconCache: ImageVector? = null

        @JvmField
        var fourthIconCache: ImageVector? = null

        @JvmField
        var fifthIconCache: ImageVector? = null

        /**
         * Splits path data into one PathDataNode per command letter with its numbers. Example:
         * "M10,20L5 5z" yields M [10,20], L [5,5] and z [], the last added after the loop because
         * a final one-letter command never forms a segment inside it.
         */
        @JvmStatic
        fun parsePathData(pathData: String): Array<PathDataNode> {
            val arrayList = ArrayList<PathDataNode>()
            // start marks the letter that opens the current segment; end scans forward for the
            // following letter.
            var start = 0
            var end = 1
            while (end < pathData.length) {
                // Advance to the next command letter; 'e' and 'E' belong to number exponents
                while (end < pathData.length) {
                    val c = pathData[end]
                    // (c - 'Z') * (c - 'A') <= 0 holds exactly for chars from 'A' to 'Z', likewise
                    // for lowercase; e and E are excluded so that "1e-3" is not split.
                    if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                        break
                    }
                    end++
                }
                // The segment runs from one command letter up to the next, trimmed; its first char
                // is the command.
                val segment = pathData.substring(start, end).trim()
                if (segment.isNotEmpty()) {
                    // Z and z take no numbers, so anything after them in the segment is ignored.
                    val floatArray: FloatArray = if (segment[0] == 'z' || segment[0] == 'Z') {
                        FloatArray(0)
                    } else {
                        try {
                            // Sized by the segment length, which is never smaller than the count
                            // of floats it can hold; copyFloatArray trims it to count.
                            val results = FloatArray(segment.length)
                            var count = 0
                            val length = segment.length
                            // Starts at 1 to skip the command letter.
                            var startPosition = 1
                            while (startPosition < length) {
                                var isExponential = false
                                var secondDot = false
                                var foundSeparator = false
                                var endWithNegOrDot = false
                                var endPosition = startPosition
                                while (endPosition < segment.length) {
                                    val isPrevExponential = isExponential
                                    isExponential = false
                                    when (segment[endPosition]) {
                                        ' ', ',' -> foundSeparator = true
                                        // A minus sign starts a new number unless it follows an exponent
                                        '-' -> if (endPosition != startPosition && !isPrevExponential) {
                                            // Example: "10-5" yields 10 and -5, the minus
                                            // beginning the next number; in "1e-3" the minus
                                            // directly follows e, so it stays inside one number.
                                            foundSeparator = true
                                            endWithNegOrDot = true
                                        }
                                        // A second dot starts a new number
                                        '.' -> if (!secondDot) {
                                            secondDot = true
                                        } else {
                                            // Example: "1.5.5" yields 1.5 and .5.
                                            foundSeparator = true
                                            endWithNegOrDot = true
                                        }
                                        'e', 'E' -> isExponential = true
                                    }
                                    if (foundSeparator) {
                                        break
                                    }
                                    endPosition++
                                }
                                // Consecutive separators such as ", " leave an empty span, which
                                // is skipped rather than parsed.
                                if (startPosition < endPosition) {
                                    results[count] = segment.substring(startPosition, endPosition).toFloat()
                                    count++
                                }
                                // The sign or dot that ended the number also begins the next one
                                startPosition = if (endWithNegOrDot) endPosition else endPosition + 1
                            }
                            copyFloatArray(results, count)
                        } catch (e: NumberFormatException) {
                            // Wraps a bad number so the message shows the whole offending segment.
                            throw RuntimeException("error in parsing \"$segment\"", e)
                        }
                    }
                    arrayList.add(PathDataNodes.of(segment[0], floatArray))
                }
                // The next segment starts at the letter that ended this one.
                start = end
                end++
            }
            // Covers a command letter in the last position, as in a trailing "z", and also a path
            // string that is a single letter: after the loop end is one past start, so that letter
            // is added with no numbers.
            if (end - start == 1 && start < pathData.length) {
                arrayList.add(PathDataNodes.of(pathData[start], FloatArray(0)))
            }
            return arrayList.toTypedArray()
        }

        /**
         * Zero minimums and the given maxima, both unbounded by default, so packConstraints()
         * accepts any size.
         */
        @JvmStatic
        fun packConstraints(maxWidth: Int = Int.MAX_VALUE, maxHeight: Int = Int.MAX_VALUE): Long {
            return createConstraints(0, maxWidth, 0, maxHeight)
        }

        @JvmStatic
        fun copyPathNodes(nodes: Array<PathDataNode>): Array<PathDataNode> {
            // Every node goes through the PathDataNode copy constructor, so the returned array holds
            // new node objects.
            return Array(nodes.size) { PathDataNodes.copy(nodes[it]) }
        }

        /**
         * Projections de coût (12, 24, 36 mois).
         */
        @Composable
        @JvmStatic
        fun CostProjectionsSection(model: BuyingAssessmentModel) {
            // Shows only totalFcfa of each of the three projections, as raw numbers without
            // formatWholeFrench grouping.
            val output = model.output
            val p12 = output.exploitationCost12m
            val p24 = output.exploitationCost24m
            val p36 = output.exploitationCost36m

            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Text(text = "💰  Projections déclaratives de coût")
                    Text(text = "12 mois : ${p12.totalFcfa} FCFA")
                    Text(text = "24 mois : ${p24.totalFcfa} FCFA")
                    Text(text = "36 mois : ${p36.totalFcfa} FCFA")
                }
            }
            Spacer(Modifier.height(8.dp))
        }

        /**
         * Deletes everything below root, depth-first so each directory is emptied before its own
         * delete; root itself is left in place. A missing root returns silently. Per-child
         * IOExceptions are collected and the first is thrown after every child has been tried, so
         * one failure does not stop the rest.
         */
        @JvmStatic
        fun deleteRecursively(active: FileSystem, root: okio.Path) {
            var failure: IOException? = null
            for (child in try {
                active.list(root)
            } catch (_: FileNotFoundException) {
                return
            }) {
                try {
                    // If emptying a directory throws, that child's own delete is skipped and the
                    // exception counts as a failure.
                    if (active.metadata(child).isDirectory) {
                        deleteRecursively(active, child)
                    }
                    active.delete(child)
                } catch (e: IOException) {
                    // Keep going and report the first failure at the end
                    if (failure == null) {
                        failure = e
                    }
                }
            }
            if (failure != null) {
                throw failure
            }
        }

        /**
         * The early return for an invisible panel drops the three remembered states from
         * composition, so each opening starts them over at the empty string and false.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun FilterPanel(
            visible: Boolean,
            data: AppSettings,
            isEnabled: Boolean,
            onDismiss: () -> Unit,
            onConfirm: app.ui.ScreenCallback,
            onAction: () -> Unit,
            onSecondaryAction: () -> Unit,
        ) {
            if (!visible) {
                return
            }
            // skipPartiallyExpanded keeps the sheet from resting half open.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val autoUnlock = remember { mutableStateOf("") }
            val unlockVersion = remember { mutableStateOf(false) }
            val claimingPending = remember { mutableStateOf(false) }

            ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
                CreditsSheetContent(
                    isEnabled,
                    onDismiss,
                    onAction,
                    onSecondaryAction,
                    data,
                    onConfirm,
                    claimingPending,
                    autoUnlock,
                    unlockVersion,
                ).invoke(this, currentComposer, 0)
            }
        }

        /**
         * Nothing is drawn for an empty result list. The expanded flag belongs to this call site
         * and starts collapsed; tapping anywhere on the card toggles it, and only then are the
         * per-ECU lines composed.
         */
        @Composable
        @JvmStatic
        fun CollapsibleEcuSection(result: EcuScanReport) {
            if (result.results.isEmpty()) {
                return
            }
            var expanded by remember { mutableStateOf(false) }
            SurfaceContent(
                modifier = Modifier.fillMaxWidth().clickable { expanded = !expanded },
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Text(text = "04  ·  DIAGNOSTIC ECU")
                        Text(text = if (expanded) "Replier" else "Déplier")
                    }
                    if (expanded) {
                        result.results.forEach { ResponseStatusLine(result = it) }
                    }
                }
            }
        }

        /**
         * Picks from nextCandidate the node whose focus rect best continues a move from the Rect
         * named direction, with currentDirection as the move. Only eligible nodes lying in that
         * direction qualify; the first qualifier always replaces the seeded rect, and later ones
         * win through isBetterCandidate or, when neither beats the other, through a smaller
         * weightedDistance. Null means no candidate lies in the direction.
         */
        @JvmStatic
        fun findNextFocusCandidate(nextCandidate: MutableVector<FocusTargetNode>, direction: Rect, currentDirection: Int): FocusTargetNode? {
            // The initial best candidate sits just outside the focused rect, opposite to the search direction
            val offsetRect: Rect
            when (currentDirection) {
                3 -> { // FocusDirection.Left
                    // Example: a focused rect spanning x 100 to 150 searched Left (3) seeds the
                    // best at 151 to 201, right of the focused one, so the seed never lies to the
                    // left and the first real candidate replaces it.
                    val widthIncrement = direction.width + 1
                    offsetRect = direction.translate(widthIncrement, 0.0f)
                }
                4 -> { // FocusDirection.Right
                    val widthIncrement = direction.width + 1
                    offsetRect = direction.translate(-widthIncrement, 0.0f)
                }
                5 -> { // FocusDirection.Up
                    val heightIncrement = direction.height + 1
                    offsetRect = direction.translate(0.0f, heightIncrement)
                }
                6 -> { // FocusDirection.Down
                    val heightIncrement = direction.height + 1
                    offsetRect = direction.translate(0.0f, -heightIncrement)
                }
                else -> error("This function should only be used for 2-D focus search")
            }
            var nextCandidateRect = offsetRect
            var nextCandidateChild: FocusTargetNode? = null
            nextCandidate.forEach { candidateNode ->
                if (candidateNode.isEligibleForFocusSearch) {
                    val candidateBounds = candidateNode.focusRect()
                    if (liesInDirection(currentDirection, candidateBounds, direction) && (!liesInDirection(currentDirection, nextCandidateRect, direction) || isBetterCandidate(direction, candidateBounds, nextCandidateRect, currentDirection) || !isBetterCandidate(direction, nextCandidateRect, candidateBounds, currentDirection) && weightedDistance(currentDirection, direction, candidateBounds) < weightedDistance(currentDirection, direction, nextCandidateRect))) {
                        nextCandidateRect = candidateBounds
                        nextCandidateChild = candidateNode
                    }
                }
            }
            return nextCandidateChild
        }

        /**
         * Ligne de statut d'un calculateur : libellé du candidat puis résumé de sa réponse.
         */
        @Composable
        @JvmStatic
        fun ResponseStatusLine(result: EcuScanResult) {
            // Summary per outcome: Faults joins the codes with " · ", so codes A and B read "A ·
            // B"; PendingOutcome and SilentOutcome use fixed texts; Refused appends " (code n)"
            // only when negativeCode is not null. Only Faults gets the alert color, every other
            // outcome is muted.
            val outcome = result.outcome
            val summary = when (outcome) {
                is Faults -> outcome.dtcs.joinToString(" · ") { it.code }
                is PendingOutcome -> "aucun défaut en mémoire"
                is Refused -> "a refusé" + (outcome.negativeCode?.let { " (code $it)" } ?: "")
                SilentOutcome -> "pas de réponse — état inconnu"
            }
            val color = if (outcome is Faults) ColorPalette.alertColor else ColorPalette.mutedColor

            Column(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
                Text(
                    text = result.candidate.label,
                    color = ColorPalette.labelColor,
                    fontSize = 13.sp,
                )
                Text(
                    text = summary,
                    color = color,
                    fontSize = 11.sp,
                )
            }
        }

        /**
         * Moves focus into the children of focus. One focusable child takes focus whatever the
         * direction, none returns false. With several, Enter (7) is handled as Right, and the
         * search starts from a zero-size rect at a corner of focus, so the pick is the best child
         * lying in the search direction from that corner.
         */
        @JvmStatic
        fun tryMoveFocus(focus: FocusTargetNode, keyDir: Int, onMove: (FocusTargetNode) -> Boolean): Boolean {
            var directionForSearch = keyDir
            val uiDiscoveredFocusableChildren = MutableVector<FocusTargetNode>(arrayOfNulls(
                16
            ), 0)
            collectFocusableChildren(focus, uiDiscoveredFocusableChildren)
            val focusableChildren = uiDiscoveredFocusableChildren
            if (focusableChildren.size <= 1) {
                val candidate: FocusTargetNode? = if (focusableChildren.isEmpty()) {
                    null
                } else {
                    focusableChildren.content[0]
                }
                if (candidate != null) {
                    return onMove(candidate)
                }
            } else {
                if (directionForSearch == 7) {
                    directionForSearch = 4 // FocusDirection.Enter -> FocusDirection.Right
                }
                val scrollTo: Rect = when (directionForSearch) {
                    // FocusDirection.Right, FocusDirection.Down: start from the top-left corner
                    4, 6 -> {
                        val bounds = focus.focusRect()
                        Rect(bounds.left, bounds.top, bounds.left, bounds.top)
                    }
                    // FocusDirection.Left, FocusDirection.Up: start from the bottom-right corner
                    3, 5 -> {
                        val bounds = focus.focusRect()
                        Rect(bounds.right, bounds.bottom, bounds.right, bounds.bottom)
                    }
                    else -> error("This function should only be used for 2-D focus search")
                }

                val scrollTo2: FocusTargetNode? = findNextFocusCandidate(focusableChildren, scrollTo, directionForSearch)
                if (scrollTo2 != null) {
                    return onMove(scrollTo2)
                }
            }

            // Also reached when several children exist but none lies in the search direction from
            // the corner.
            return false
        }

        /**
         * Single-element fold: operation runs once with initial and element, as
         * CoroutineContext.Element's default fold does.
         */
        @JvmStatic
        fun <R> fold(element: CoroutineContext.Element, initial: R, operation: (R, CoroutineContext.Element) -> R): R {
            return operation(initial, element)
        }

        @JvmField
        var isEnabled: Boolean = true

        @JvmField
        var isFlagged: Boolean = false

        /**
         * Hosts content in a DropdownPopupLayout tied to this composition: the popup is created
         * per touch-exploration value, shown and torn down by a DisposableEffect, and fed the
         * latest dismiss callback, layout direction and anchor coordinates on each composition and
         * layout pass.
         */
        @Composable
        fun showExposedDropdownPopup(
            onDismissRequest: () -> Unit,
            properties: PopupPositionProvider,
            content: @Composable () -> Unit
        ) {
            val view = LocalView.current
            val density = LocalDensity.current
            val layoutDirection = LocalLayoutDirection.current

            // Tracks whether touch exploration is enabled
            val context = LocalContext.current
            val accessibilityManager = remember {
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            }
            // The popup below is remembered with listener.value as its key, so when a
            // recomposition reads a different value a new popup replaces the old one.
            val listener = remember { AccessibilityStateListener() }
            val lifecycle = LocalLifecycleOwner.current.lifecycle
            // The listener is registered on every ON_RESUME; the second lambda unregisters it from
            // the same AccessibilityManager.
            ObserveLifecycle(
                lifecycle,
                { event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        listener.register(accessibilityManager)
                    }
                },
                { listener.unregister(accessibilityManager) }
            )

            val parentComposition = rememberCompositionContext()
            // rememberUpdatedState lets the popup's content lambda call whatever content the
            // latest composition passed, without rebuilding the popup.
            val currentContent by rememberUpdatedState(content)
            // rememberSaveable keeps the same id across activity recreation.
            val popupId = rememberSaveable { UUID.randomUUID() }
            val touchExplorationEnabled = listener.value
            val popup =
                remember(touchExplorationEnabled) {
                    DropdownPopupLayout(
                        onDismissRequest,
                        view,
                        properties,
                        listener.value,
                        density,
                        popupId
                    ).apply {
                        setParentCompositionContext(parentComposition)
                        contentState.value = { currentContent() }
                        shouldCreateComposition = true
                    }
                }

            // When the popup instance changes, the old one's composition is disposed and it is
            // dismissed before the new one is shown.
            DisposableEffect(popup) {
                popup.show()
                popup.updateParameters(onDismissRequest, layoutDirection)
                onDispose {
                    popup.disposeComposition()
                    popup.dismiss()
                }
            }

            // Runs after every successful composition, so a new onDismissRequest or layout
            // direction reaches the popup without recreating it.
            SideEffect {
                popup.updateParameters(onDismissRequest, layoutDirection)
            }

            // Reports the anchor's coordinates to the popup
            Layout(
                content = { },
                modifier =
                    Modifier.onGloballyPositioned {
                        popup.updateParentLayoutCoordinates(it)
                    }
            ) { _, _ ->
                popup.parentLayoutDirection = layoutDirection
                // The Layout measures to zero size and draws nothing; its measure block keeps the
                // popup's parentLayoutDirection current while onGloballyPositioned feeds the
                // coordinates.
                layout(0, 0) {}
            }
        }

        /**
         * French grouping with no decimals: 4500000 becomes "4 500 000" with the locale's grouping
         * space, and fractions round half-even, so 2.5 gives "2" and 3.5 gives "4". A new
         * NumberFormat is created on every call.
         */
        fun formatWholeFrench(value: Number): String {
            val numberInstance = NumberFormat.getNumberInstance(Locale.FRANCE)
            numberInstance.maximumFractionDigits = 0
            return numberInstance.format(value)
        }

        /**
         * Availability example: a non-blank pdfPath whose file exists and an expiresAt of 0 or
         * less stays available with no end; a positive expiresAt must still lie after the current
         * time in milliseconds. A null or blank path or a missing file is unavailable. File.exists
         * runs on every composition.
         */
        @Composable
        fun DocumentRow(document: InterventionReportEntity, onClick: () -> Unit) {
            val path = document.pdfPath
            // Available while the file exists and the expiry time, if any, lies in the future
            val isAvailable = if (path != null && !path.isBlank() && File(path).exists()) {
                val expiresAt = document.expiresAt
                expiresAt <= 0L || expiresAt > System.currentTimeMillis()
            } else {
                false
            }
            SelectableCard(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
                content = { DocumentContent(document, isAvailable) }
            )
        }

        /** Ligne d'une ressource d'aide : son titre et le début du texte ; la toucher l'ouvre. */
        fun ItemRow(resource: HelpResource, onClick: (HelpResource) -> Unit, composer: Composer, changed: Int) {
            // The lambda runs at once in the caller's composition with 0 as its change flags;
            // changed is not forwarded.
            val content = @Composable {
                Column(Modifier.fillMaxWidth().clickable { onClick(resource) }.padding(horizontal = 16.dp, vertical = 12.dp)) {
                    Text(resource.title, fontWeight = FontWeight.SemiBold)
                    Text(resource.bodyMd, maxLines = 2, overflow = TextOverflow.Ellipsis, fontSize = 13.sp)
                }
            }
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(composer, 0)
        }

        fun findInChildrenOrBeyondBounds(
            node: FocusTargetNode,
            focusedItem: FocusTargetNode,
            direction: Int,
            onFound: (FocusTargetNode) -> Boolean
        ): Boolean {
            // Searches the children first; if that fails, searchBeyondBounds brings in content
            // past the visible bounds in the same direction and the search repeats after each
            // step. The block returns true once found, false once hasMoreContent is false, and
            // null to keep going; a null overall result becomes false.
            if (searchFocusableChildren(node, focusedItem, direction, onFound)) {
                return true
            }
            // Retry the search beyond the current bounds
            val found = node.searchBeyondBounds(FocusDirection(direction)) {
                searchFocusableChildren(node, focusedItem, direction, onFound).takeIf { it || !hasMoreContent }
            } as Boolean?
            if (found != null) {
                return found
            }
            return false
        }

        @Composable
        fun ItemCard(onClick: () -> Unit, item: CardItem, modifier: Modifier = Modifier) {
            // Card with 16 dp corners and 2 dp elevation around CardItemContent, which receives
            // onClick and item.
            Card(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = graphics.ColorPalette.cardContainer),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
                content = { CardItemContent(onClick, item) }
            )
        }

        fun elementForKey(
            element: CoroutineContext.Element,
            key: CoroutineContext.Key<*>
        ): CoroutineContext.Element? {
            // Like CoroutineContext.Element.get: the element answers for its own key and null for
            // any other.
            if (element.key == key) {
                return element
            }
            return null
        }

        @Composable
        fun EntryList(
            entries: List<CatalogEntry>,
            primaryText: String,
            secondaryText: String,
            actions: EntryActions,
            modifier: Modifier
        ) {
            // Splits entries by whether their type is in EntryTypes.separateTypes, keeping input
            // order inside each group, then lists the main group first and the separated group
            // after it: types x, s, y with s separate render as x, y, s.
            val context = LocalContext.current
            val isShown = remember { mutableStateOf(false) }
            val mainEntries = entries.filter { it.type !in EntryTypes.separateTypes }
            val separateEntries = entries.filter { it.type in EntryTypes.separateTypes }
            LazyColumn(
                modifier = modifier.fillMaxSize().padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                items(mainEntries) { EntryRow(it, actions) }
                items(separateEntries) { EntryRow(it, actions) }
            }
        }

        fun String.toContentType(): ContentType {
            // Parses "type/subtype; name=value" with ContentType's TYPE_SUBTYPE and PARAMETER
            // patterns. The type is lowercased in Locale.US, parameters go into a flat name,
            // value, name, value array, and a string without a leading type/subtype or with a
            // parameter that fails the pattern throws IllegalArgumentException through require.
            val typeSubtype = ContentType.TYPE_SUBTYPE.matcher(this)
            require(typeSubtype.lookingAt()) { "No subtype found for: \"$this\"" }
            val type = typeSubtype.group(1).lowercase(Locale.US)
            typeSubtype.group(2).lowercase(Locale.US)

            val parameterNamesAndValues = ArrayList<String>()
            val parameter = ContentType.PARAMETER.matcher(this)
            var start = typeSubtype.end()
            while (start < length) {
                parameter.region(start, length)
                require(parameter.lookingAt()) {
                    "Parameter is not formatted correctly: \"${substring(start)}\" for: \"$this\""
                }

                val name = parameter.group(1)
                // A match without a name group advances past it without storing anything.
                if (name == null) {
                    start = parameter.end()
                    continue
                }

                val token = parameter.group(2)
                // The value comes from group 2 or, when that is null, from group 3. Single quotes
                // are stripped only around at least one character: 'a' becomes a, while '' is kept
                // as it is.
                val value = when {
                    token == null -> parameter.group(3)
                    // Strip single quotes around a value
                    token.startsWith("'") && token.endsWith("'") && token.length > 2 ->
                        token.substring(1, token.length - 1)
                    else -> token
                }

                parameterNamesAndValues.add(name)
                parameterNamesAndValues.add(value)
                start = parameter.end()
            }

            return ContentType(this, parameterNamesAndValues.toTypedArray(), type)
        }

        @Composable
        fun EntryRow(entry: CatalogEntry, actions: EntryActions) {
            // Taps go to actions.onEntryClick with this entry.
            SelectableCard(
                modifier = Modifier.fillMaxWidth().clickable { actions.onEntryClick(entry) },
                content = { EntryContent(entry) }
            )
        }

        var enabled: Boolean = false
        /**
         * Filled by checkCircleIcon, lockIcon and autoAwesomeIcon on their first call and returned
         * as the same objects afterwards; null until then.
         */
        var cachedCheckCircleIcon: h2.f_2? = null
        var cachedLockIcon: h2.f_2? = null
        var cachedAutoAwesomeIcon: h2.f_2? = null

        /**
         * Built once from three filled paths on a 24 by 24 viewport and stored in
         * cachedAutoAwesomeIcon; every later call returns that same object without rebuilding.
         */
        fun autoAwesomeIcon(): h2.f_2 {
            val cached = cachedAutoAwesomeIcon
            if (cached != null) {
                return cached
            }
            val builder = h2.e_2("Outlined.AutoAwesome", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillColor: Long = d2.r_2.b
            val firstFill = j0(fillColor)
            val firstPath = j1_2(1, 0.toByte())
            firstPath.m(19.0f, 9.0f)
            firstPath.l(1.25f, -2.75f)
            firstPath.l(2.75f, -1.25f)
            firstPath.l(-2.75f, -1.25f)
            firstPath.l(-1.25f, -2.75f)
            firstPath.l(-1.25f, 2.75f)
            firstPath.l(-2.75f, 1.25f)
            firstPath.l(2.75f, 1.25f)
            firstPath.d()
            h2.e_2.a(builder, firstPath.b, 0, firstFill)
            val secondFill = j0(fillColor)
            val secondPath = j1_2(1, 0.toByte())
            secondPath.m(19.0f, 15.0f)
            secondPath.l(-1.25f, 2.75f)
            secondPath.l(-2.75f, 1.25f)
            secondPath.l(2.75f, 1.25f)
            secondPath.l(1.25f, 2.75f)
            secondPath.l(1.25f, -2.75f)
            secondPath.l(2.75f, -1.25f)
            secondPath.l(-2.75f, -1.25f)
            secondPath.d()
            h2.e_2.a(builder, secondPath.b, 0, secondFill)
            val thirdFill = j0(fillColor)
            val thirdPath = j1_2(1, 0.toByte())
            thirdPath.m(11.5f, 9.5f)
            thirdPath.k(9.0f, 4.0f)
            thirdPath.k(6.5f, 9.5f)
            thirdPath.k(1.0f, 12.0f)
            thirdPath.l(5.5f, 2.5f)
            thirdPath.k(9.0f, 20.0f)
            thirdPath.l(2.5f, -5.5f)
            ComposeHelpers.finishSubpath(thirdPath, 17.0f, 12.0f, 11.5f, 9.5f)
            thirdPath.m(9.99f, 12.99f)
            thirdPath.k(9.0f, 15.17f)
            thirdPath.l(-0.99f, -2.18f)
            thirdPath.k(5.83f, 12.0f)
            thirdPath.l(2.18f, -0.99f)
            thirdPath.k(9.0f, 8.83f)
            thirdPath.l(0.99f, 2.18f)
            ComposeHelpers.finishSubpath(thirdPath, 12.17f, 12.0f, 9.99f, 12.99f)
            h2.e_2.a(builder, thirdPath.b, 0, thirdFill)
            return builder.b().also { cachedAutoAwesomeIcon = it }
        }

        /**
         * Wraps a category in g2_2.c with CategorySectionContent as its content. The MutableState
         * created here starts at true and lives in the slot table at this call site, so it
         * survives recompositions but resets if the section leaves composition. This function
         * never skips.
         */
        fun inspectionCategorySection(category: InspectionCategory, map: Map<*, *>, composer: Composer, changed: Int) {
            val restartComposer = composer.startRestartGroup(823794131)
            restartComposer.startReplaceGroup(-756555442)
            var remembered = restartComposer.rememberedValue()
            if (remembered == Composer.Empty) {
                remembered = mutableStateOf(true)
                restartComposer.updateRememberedValue(remembered)
            }
            val state = remembered as MutableState<*>
            restartComposer.endReplaceGroup()
            g2_2.c(null, null, g2_2.w(d2.r_2.e, restartComposer, 6), null, null,
                composableLambda(restartComposer, 203924769, true, CategorySectionContent(state, category, map)), restartComposer, 196608, 27)
            val scope = restartComposer.endRestartGroup()
            // Reruns with the original category and map and with bit 0 of changed set.
            scope?.updateScope { nextComposer: Composer, _: Int ->
                inspectionCategorySection(category, map, nextComposer, changed or 1)
            }
        }

        /**
         * Same caching scheme as autoAwesomeIcon: built once into cachedCheckCircleIcon from one
         * filled path that starts at ComposeHelpers.startPath(12, 2) and holds two closed
         * subpaths.
         */
        fun checkCircleIcon(): h2.f_2 {
            val cached = cachedCheckCircleIcon
            if (cached != null) {
                return cached
            }
            val builder = h2.e_2("Filled.CheckCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = j0(d2.r_2.b)
            val path = ComposeHelpers.startPath(12.0f, 2.0f)
            path.f(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.p(4.48f, 10.0f, 10.0f, 10.0f)
            path.p(10.0f, -4.48f, 10.0f, -10.0f)
            path.o(17.52f, 2.0f, 12.0f, 2.0f)
            path.d()
            path.m(10.0f, 17.0f)
            path.l(-5.0f, -5.0f)
            path.l(1.41f, -1.41f)
            path.k(10.0f, 14.17f)
            path.l(7.59f, -7.59f)
            path.k(19.0f, 8.0f)
            path.l(-9.0f, 9.0f)
            path.d()
            h2.e_2.a(builder, path.b, 0, fill)
            return builder.b().also { cachedCheckCircleIcon = it }
        }

        /**
         * Two tracked arguments: message compared by value through changed, action by instance
         * through changedInstance, so a new action object counts as changed. It skips only when
         * the masked flags equal 18, the sum of the "same" values 2 and 16.
         */
        fun warningBanner(message: String, action: WarningAction, composer: Composer, changed: Int) {
            val restartComposer = composer.startRestartGroup(1928081340)
            val dirty = if ((changed and 0xe) == 0) {
                (if (restartComposer.changed(message)) 4 else 2) or changed
            } else {
                changed
            }
            val withAction = if ((changed and 0x70) == 0) {
                dirty or (if (restartComposer.changedInstance(action)) 32 else 16)
            } else {
                dirty
            }
            // A restart passes changed or 1; bit 0 lies inside the 0x5b mask, so the masked value
            // is odd, never 18, and a restarted call always redraws.
            if ((withAction and 0x5b) == 18 && restartComposer.skipping) {
                restartComposer.skipToGroupEnd()
            } else {
                // The same color literal is passed with 0.08f to r_2.c for colors and with 2 to
                // zf.j.a for border.
                val colors = g2_2.w(d2.r_2.c(0.08f, c0_2.c(4294929152L)), restartComposer, 6)
                val border = zf.j.a(2, c0_2.c(4294929152L))
                g2_2.c(androidx.compose.foundation.layout.b_2.l(x1.l_2.a, 0.0f, 8, 1), null, colors, null, border,
                    composableLambda(restartComposer, -158743506, true, BannerContent(15, message, action)),
                    restartComposer, 221190, 10)
            }
            val scope = restartComposer.endRestartGroup()
            scope?.updateScope { nextComposer: Composer, _: Int ->
                warningBanner(message, action, nextComposer, changed or 1)
            }
        }

        /**
         * A nonzero resource id is resolved through b4.c_2.getColorStateList with the context
         * first; when the attribute is missing, holds id 0, or that lookup returns null, the
         * TypedArray's own getColorStateList(index) answers and may return null.
         */
        fun getColorStateList(context: Context, array: TypedArray, index: Int): ColorStateList? {
            if (array.hasValue(index)) {
                val resourceId = array.getResourceId(index, 0)
                if (resourceId != 0) {
                    val colorStateList = b4.c_2.getColorStateList(context, resourceId)
                    if (colorStateList != null) {
                        return colorStateList
                    }
                }
            }
            return array.getColorStateList(index)
        }

        // Bits 4 and 8 of defaults select the default color and the default height of 120.
        fun valueChart(list: List<*>, color: Long, height: Int, composer: Composer, changed: Int, defaults: Int) {
            // Example: defaults 12 sets both bits, giving ColorPalette.chartColor and 120 whatever
            // color and height were passed. The restart block passes the resolved values together
            // with the same defaults.
            val restartComposer = composer.startRestartGroup(679117338)
            val lineColor = if ((defaults and 4) != 0) ColorPalette.chartColor else color
            val chartHeight = if ((defaults and 8) != 0) 120 else height
            zf.k.a(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(x1.l_2.a, 1.0f), chartHeight),
                ChartDrawer(lineColor, list), restartComposer, 0)
            val scope = restartComposer.endRestartGroup()
            scope?.updateScope { nextComposer: Composer, _: Int ->
                valueChart(list, lineColor, chartHeight, nextComposer, changed or 1, defaults)
            }
        }

        /**
         * Same lookup order as the TypedArray version, reading the array from tintArray.c; the
         * fallback is tintArray.l(index).
         */
        fun getColorStateList(context: Context, tintArray: v8.b_2, index: Int): ColorStateList? {
            val array = tintArray.c as TypedArray
            if (array.hasValue(index)) {
                val resourceId = array.getResourceId(index, 0)
                if (resourceId != 0) {
                    val colorStateList = b4.c_2.getColorStateList(context, resourceId)
                    if (colorStateList != null) {
                        return colorStateList
                    }
                }
            }
            return tintArray.l(index)
        }

        /**
         * No tracked parameters, so it may skip only when changed is 0; the restart passes changed
         * or 1 and always redraws. The body opens a node directly on the composer, like
         * AssessmentSummary's outer node, with the notice text as its only child.
         */
        @JvmStatic
        fun showUnrecognizedDeviceNotice(composer: Composer, changed: Int) {
            val restartComposer = composer.startRestartGroup(878694896)
            if (changed == 0 && restartComposer.skipping) {
                restartComposer.skipToGroupEnd()
            } else {
                val modifier = androidx.compose.foundation.layout.b_2.k(
                    androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(x1.l_2.a, 1.0f),
                        c0_2.c(4294964192L), c0_2.a), 16, 8)
                restartComposer.startReplaceableGroup(733328855)
                val measurePolicy = d1.n_2.c(x1.b_2.a, false, restartComposer, 0)
                restartComposer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = restartComposer.compoundKeyHash
                val localMap = restartComposer.currentCompositionLocalMap
                val nodeFactory = s2.j.b
                val content = q2.y0_2.h(modifier)
                if (restartComposer.applier == null) {
                    invalidApplier()
                }
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(nodeFactory)
                } else {
                    restartComposer.useNode()
                }
                val nodeComposer = restartComposer
                Updater<s2.k>(nodeComposer).set(measurePolicy, s2.j.f)
                Updater<s2.k>(nodeComposer).set(localMap, s2.j.e)
                val setCompositeKeyHash = s2.j.g
                if (nodeComposer.inserting || nodeComposer.rememberedValue() != compositeKeyHash) {
                    ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, nodeComposer, compositeKeyHash, setCompositeKeyHash)
                }
                // ComposeHelpers.invokeContent receives the content built from the modifier, a
                // SkippableUpdater over the same composer, and key 2058660585.
                ComposeHelpers.invokeContent(0, content,
                    SkippableUpdater<s2.k>(restartComposer), restartComposer,
                    2058660585)
                val fontSize = b0.d_2.B(12)
                ea_2.b("\ud83d\udcf1 Enregistr\u00e9 uniquement sur ce t\u00e9l\u00e9phone \u2014 marque/mod\u00e8le non reconnus dans notre catalogue.",
                    null, c0_2.c(4293284096L), fontSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, restartComposer,
                    3462, 0, 131058)
                // The two replaceable groups, the node and the content group opened above are
                // still open when ComposeScopes.endBox receives the composer; the text has to stay
                // between them and this call.
                ComposeScopes.endBox(restartComposer)
            }
            val scope = restartComposer.endRestartGroup()
            scope?.updateScope { nextComposer: Composer, _: Int ->
                showUnrecognizedDeviceNotice(nextComposer, changed or 1)
            }
        }

        /**
         * Same preference order as getColorStateList: l2.c_2.v's result for a nonzero resource id
         * when it is not null, otherwise TypedArray.getDrawable(index).
         */
        fun getDrawable(context: Context, array: TypedArray, index: Int): Drawable? {
            if (array.hasValue(index)) {
                val resourceId = array.getResourceId(index, 0)
                if (resourceId != 0) {
                    val drawable = l2.c_2.v(context, resourceId)
                    if (drawable != null) {
                        return drawable
                    }
                }
            }
            return array.getDrawable(index)
        }

        /**
         * Skips when record equals the last one by equals and the composer allows it; the card
         * body comes from ValueContent(record, 4).
         */
        fun maintenanceRecordCard(record: MaintenanceRecord, composer: Composer, changed: Int) {
            val restartComposer = composer.startRestartGroup(980313898)
            val dirty = if ((changed and 0xe) == 0) {
                (if (restartComposer.changed(record)) 4 else 2) or changed
            } else {
                changed
            }
            if ((dirty and 0xb) == 2 && restartComposer.skipping) {
                restartComposer.skipToGroupEnd()
            } else {
                CardComposables.card(androidx.compose.foundation.layout.c_2.e(x1.l_2.a, 1.0f),
                    composableLambda(restartComposer, 2129664226, true, ValueContent(record, 4)),
                    restartComposer, 54)
            }
            val scope = restartComposer.endRestartGroup()
            scope?.updateScope { nextComposer: Composer, _: Int ->
                maintenanceRecordCard(record, nextComposer, changed or 1)
            }
        }

        /**
         * Built once from one path with three closed subpaths and stored in cachedLockIcon; later
         * calls return the cached object.
         */
        fun lockIcon(): h2.f_2 {
            val cached = cachedLockIcon
            if (cached != null) {
                return cached
            }
            val builder = h2.e_2("Filled.Lock", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = j0(d2.r_2.b)
            val path = j1_2(1, 0.toByte())
            path.m(18.0f, 8.0f)
            path.j(-1.0f)
            path.k(17.0f, 6.0f)
            path.g(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f)
            path.o(7.0f, 3.24f, 7.0f, 6.0f)
            path.s(2.0f)
            path.k(6.0f, 8.0f)
            path.g(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.s(10.0f)
            path.g(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.j(12.0f)
            path.g(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.k(20.0f, 10.0f)
            path.g(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            path.d()
            path.m(12.0f, 17.0f)
            path.g(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
            path.p(0.9f, -2.0f, 2.0f, -2.0f)
            path.p(2.0f, 0.9f, 2.0f, 2.0f)
            path.p(-0.9f, 2.0f, -2.0f, 2.0f)
            path.d()
            path.m(15.1f, 8.0f)
            path.k(8.9f, 8.0f)
            path.k(8.9f, 6.0f)
            path.g(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f)
            path.g(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f)
            path.s(2.0f)
            path.d()
            h2.e_2.a(builder, path.b, 0, fill)
            return builder.b().also { cachedLockIcon = it }
        }

        /**
         * Dialog for a whole-number value prefilled from mileage. The text state is created only
         * on first composition at this call site, so a later change of mileage does not reset what
         * is typed. Three tracked parameters; it skips only when the masked flags equal 146 = 2 +
         * 16 + 128.
         */
        @JvmStatic
        fun showNumberInput(mileage: Int, onDismiss: () -> Unit, onConfirm: Function1<*, *>, composer: Composer, changed: Int) {
            val restartComposer = composer.startRestartGroup(1583372933)
            var dirty = if ((changed and 0xe) == 0) {
                (if (restartComposer.changed(mileage)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (restartComposer.changedInstance(onDismiss)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (restartComposer.changedInstance(onConfirm)) 256 else 128)
            }
            if ((dirty and 0x2db) == 146 && restartComposer.skipping) {
                restartComposer.skipToGroupEnd()
            } else {
                restartComposer.startReplaceGroup(1011908190)
                var remembered = restartComposer.rememberedValue()
                if (remembered == Composer.Empty) {
                    // Zero or negative mileage starts the field empty rather than showing "0".
                    remembered = mutableStateOf(if (mileage > 0) mileage.toString() else "")
                    restartComposer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val state = remembered as MutableState<String>
                restartComposer.endReplaceGroup()
                val value = state.value
                // Only the digits of the input are kept; a value between 1 and 2,000,000 is accepted.
                val builder = StringBuilder()
                val length = value.length
                var valid = false
                for (index in 0 until length) {
                    val ch = value[index]
                    if (Character.isDigit(ch)) {
                        builder.append(ch)
                    }
                }
                // Examples: "12 345 km" keeps "12345" and is valid; "0" and "2000001" are out of
                // range; an empty field or a digit run too long for Int parses to null and is
                // invalid.
                val digits = builder.toString()
                val parsed: Int? = digits.toIntOrNull()
                if (parsed != null && parsed > 0 && parsed <= 2000000) {
                    valid = true
                }
                // ConfirmButtonContent gets parsed together with valid, and DigitFieldContent
                // edits state. (dirty shr 3) and 0xe moves onDismiss's slot from bits 4 to 6 down
                // to bits 1 to 3, where w_2.a takes onDismiss as its first argument.
                w_2.a(onDismiss,
                    composableLambda(restartComposer, 1085880125, true, ConfirmButtonContent(parsed, onConfirm, valid)), null,
                    composableLambda(restartComposer, 821232635, true, DismissButtonContent(onDismiss, 2)),
                    DialogTexts.dialogTitle,
                    composableLambda(restartComposer, 424261400, true, DigitFieldContent(valid, state, 1)), null, 0L, 0L, 0L, 0L, 0.0f, null, restartComposer,
                    ((dirty shr 3) and 0xe) or 0x1b0c30, 0, 16276)
            }
            val scope = restartComposer.endRestartGroup()
            scope?.updateScope { nextComposer: Composer, _: Int ->
                showNumberInput(mileage, onDismiss, onConfirm, nextComposer, changed or 1)
            }
        }

        /**
         * Always redraws, with no changed checks: ValueContent(output, 5) is wrapped in g2_2.c,
         * followed by di.a_2.d with c_2.g(modifier, 8).
         */
        @JvmStatic
        fun buyingAssessmentCard(model: BuyingAssessmentModel, composer: Composer, changed: Int) {
            val restartComposer = composer.startRestartGroup(1996330158)
            val output: BuyingOutput = model.output
            val modifier = x1.l_2.a
            g2_2.c(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), null, null, null, null,
                composableLambda(restartComposer, -1180529760, true, ValueContent(output, 5)),
                restartComposer, 196614, 30)
            di.a_2.d(androidx.compose.foundation.layout.c_2.g(modifier, 8), restartComposer, 6)
            val scope = restartComposer.endRestartGroup()
            scope?.updateScope { nextComposer: Composer, _: Int ->
                buyingAssessmentCard(model, nextComposer, changed or 1)
            }
        }

        /**
         * True when rect lies in direction relative to other. For Left (3): other's right edge is
         * past rect's right, or other starts at or beyond it, and other's left is past rect's
         * left. Example: rect 0..50 and other 100..150 give true; rect 120..200 against the same
         * other gives false.
         */
        fun liesInDirection(direction: Int, rect: Rect, other: Rect): Boolean {
            val top = rect.top
            val bottom = rect.bottom
            val left = rect.left
            val right = rect.right
            val otherTop = other.top
            val otherBottom = other.bottom
            val otherLeft = other.left
            val otherRight = other.right
            if (direction == 3) {
                if ((otherRight > right || otherLeft >= right) && otherLeft > left) {
                    return true
                }
            } else if (direction == 4) {
                if ((otherLeft < left || otherRight <= left) && otherRight < right) {
                    return true
                }
            } else if (direction == 5) {
                if ((otherBottom > bottom || otherTop >= bottom) && otherTop > top) {
                    return true
                }
            } else {
                if (direction != 6) {
                    throw IllegalStateException("This function should only be used for 2-D focus search")
                }
                if ((otherTop < top || otherBottom <= top) && otherBottom < bottom) {
                    return true
                }
            }
            return false
        }

        /**
         * The readOnline lambda is invoked at once with this composer, so produceState's current
         * value, first isNetworkAvailable and later whatever ConnectivityProducer sets, is in
         * online before the check. The banner text appears only while offline.
         */
        @JvmStatic
        fun showOfflineBanner(composer: Composer, changed: Int) {
            val restartComposer = composer.startRestartGroup(1459123499)
            if (changed == 0 && restartComposer.skipping) {
                restartComposer.skipToGroupEnd()
            } else {
                restartComposer.startReplaceGroup(-1683646796)
                val context = restartComposer.consume(LocalContext) as Context
                var online = false
                val readOnline: @Composable () -> Unit = {
                    online = androidx.compose.runtime.produceState(isNetworkAvailable(context), ConnectivityProducer(7, context, null)).value
                }
                (readOnline as (Composer, Int) -> Unit)(restartComposer, 0)
                restartComposer.endReplaceGroup()
                if (!online) {
                    val fontSize = b0.d_2.B(16)
                    val textColor = d2.r_2.e
                    ea_2.b("Mode hors-ligne \u2014 OBD disponible, IA en attente",
                        androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(x1.l_2.a,
                            1.0f), c0_2.c(4291176488L), c0_2.a), 12), textColor, fontSize, null, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, restartComposer, 3510, 0, 131056)
                }
            }
            val scope = restartComposer.endRestartGroup()
            scope?.updateScope { nextComposer: Composer, _: Int ->
                showOfflineBanner(nextComposer, changed or 1)
            }
        }

        // The distance along the direction weighs 13 times the offset between the centers.
        fun weightedDistance(direction: Int, rect: Rect, other: Rect): Long {
            // Ranks candidates by minor² + 13 × major², where major is the gap along the move and
            // minor the offset between centers across it; rect is the focused rect and other the
            // candidate. Example Left: rect left 100, top 0, height 40; other right 80, top 10,
            // height 40 give major 20, minor 10, result 100 + 13 × 400 = 5300.
            val top = rect.top
            val left = rect.left
            val otherTop = other.top
            val otherLeft = other.left
            val gap: Float
            if (direction == 3) {
                gap = left - other.right
            } else if (direction == 4) {
                gap = otherLeft - rect.right
            } else if (direction == 5) {
                gap = top - other.bottom
            } else {
                if (direction != 6) {
                    throw IllegalStateException("This function should only be used for 2-D focus search")
                }
                gap = otherTop - rect.bottom
            }
            // Overlap along the move gives a zero gap rather than a negative one, and toLong drops
            // fractions.
            val majorDistance = Math.abs(Math.max(0.0f, gap)).toLong()
            val center: Float
            val otherCenter: Float
            if (direction == 3 || direction == 4) {
                val height = rect.height
                val two = 2f
                center = height / two + top
                otherCenter = other.height / two + otherTop
            } else {
                if (direction != 5 && direction != 6) {
                    throw IllegalStateException("This function should only be used for 2-D focus search")
                }
                val width = rect.width
                val two = 2f
                center = width / two + left
                otherCenter = other.width / two + otherLeft
            }
            val minorDistance = Math.abs(center - otherCenter).toLong()
            return minorDistance * minorDistance + 13 * majorDistance * majorDistance
        }

        /** Le point (x, y), tel que l'attendent les appelants qui dessinent ou déplacent un rectangle. */
        @JvmStatic
        fun packFloatPair(x: Float, y: Float): androidx.compose.ui.geometry.Offset = androidx.compose.ui.geometry.Offset(x, y)

        // Packs x into the high and y into the low 32 bits.
        fun packFloats(x: Float, y: Float): Long {
            // Raw bits keep NaN payloads as they are. The mask matters: y = -1f has bits
            // 0xBF800000, which as a Long would sign-extend to 0xFFFFFFFFBF800000 and overwrite
            // x's half; masking keeps only the low 32 bits.
            val high = java.lang.Float.floatToRawIntBits(x).toLong()
            return (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * True only when both c2.c_2.d and c2.c_2.e return values that are neither infinite nor
         * NaN; the second is not read when the first already fails.
         */
        fun isPackedFinite(packed: Long): Boolean {
            val x = c2.c_2.d(packed)
            if (!x.isInfinite() && !x.isNaN()) {
                val y = c2.c_2.e(packed)
                if (!y.isInfinite() && !y.isNaN()) {
                    return true
                }
            }
            return false
        }

        /**
         * Starts true and goes false on the first NoSuchMethodError in setViewAlpha or
         * getViewAlpha; nothing sets it back.
         */
        @JvmField
        var alphaHelperAvailable: Boolean = true

        /**
         * Stays null when mViewFlags cannot be found, which makes setViewVisibilityFlags do
         * nothing.
         */
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * Set after the first lookup whatever its outcome, so later calls skip the lookup.
         */
        @JvmField
        var viewFlagsFieldFetched: Boolean = false

        /**
         * Only severity exactly equal to "critical" is red; any other value is amber. The
         * container color comes from r_2.c with 0.1f and that color, and OffsetUtils.a receives 1
         * and the full color.
         */
        @Composable
        @JvmStatic
        fun RedFlagBanner(flag: RedFlag) {
            val containerColor = if (flag.severity == "critical")
                r_2.c(0.1f, Color(0xFFC62828))
            else
                r_2.c(0.1f, Color(0xFFF57F17))

            val contentColor = if (flag.severity == "critical")
                Color(0xFFC62828)
            else
                Color(0xFFF57F17)

            g2_2.c(
                null,
                null,
                g2_2.w(containerColor),
                null,
                OffsetUtils.a(1, contentColor),
                ComposeContent3(flag, 6)
            )
        }

        /**
         * Blank codes are dropped before counting. Example: A, B, C, D and a blank entry count 4,
         * preview "A, B, C…" and use red since there are more than two; one or two codes use
         * fewFaultsColor, and none uses noFaultsColor with the no-fault text.
         */
        @Composable
        @JvmStatic
        fun DtcCodesSection(
            model: ScanModel,
            clickHandler: () -> Unit,
        ) {
            val meaningfulCodes = model.dtcCodes.filter { it.isNotBlank() }
            val countColor = when {
                meaningfulCodes.isEmpty() -> app.theme.ColorPalette.noFaultsColor
                meaningfulCodes.size <= 2 -> app.theme.ColorPalette.fewFaultsColor
                else -> Color(0xFFC62828)
            }
            val countLabel = if (meaningfulCodes.isEmpty()) {
                stringResource(R.string.vehicle_detail_no_fault_code)
            } else {
                val preview = meaningfulCodes.take(3).joinToString(", ")
                val suffix = if (meaningfulCodes.size > 3) "\u2026" else ""
                stringResource(
                    R.string.vehicle_detail_codes_count,
                    meaningfulCodes.size,
                    preview + suffix
                )
            }
            app.transition.SurfaceContent(
                a_2.e(
                    c_2.e(Modifier, 1.0f),
                    false,
                    clickHandler,
                    7
                ),
                { CardBodyRenderer(model, countLabel, countColor, 1)(this) }
            )
        }

        /**
         * The threshold is inclusive: 1.3 counts as large, 1.15 does not.
         */
        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean {
            return context.resources.configuration.fontScale >= 1.3f
        }

        /**
         * False with no active network or no capabilities for it; otherwise whether that network
         * declares NET_CAPABILITY_INTERNET.
         */
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            val cm = context.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            return cm.activeNetwork?.let { network ->
                cm.getNetworkCapabilities(network)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } ?: false
        }
    }
}

// Compose's own two helpers of this walk are private to its file, so they are restated here.
private fun addLayoutNodeChildren(branches: MutableVector<Modifier.Node>, node: Modifier.Node) =
    node.requireLayoutNode()._children.forEachReversed { branches.add(it.nodes.head) }

/**
 * Removes from the end, so the stack is last in, first out; a null or empty stack gives null,
 * which ends the inner walks in the focus searches.
 */
private fun MutableVector<Modifier.Node>?.pop(): Modifier.Node? = if (this == null || isEmpty()) null else removeAt(size - 1)

// A Compose lambda singleton as the composable type: Kotlin's own cast checks the arity, which they misreport.
@Suppress("UNCHECKED_CAST")
private fun <T> erased(value: Any): T = value as T
