/*
 * Collects static helpers for an Android app around an abstract typeface-loading base, and nothing
 * here holds state beyond two icon caches and a one-shot flag. The instance side leaves typeface
 * creation to subclasses, and itself offers a temp-file loader and a weight/italic best-match
 * search over j4.h_2 entries. The companion mixes Compose screens with plain helpers. The screens
 * are the home dashboard, the subscription plans page and their cards, and they read view-model
 * flows through collectAsState and forward the caller's callbacks unchanged. The plain helpers
 * cover HTTP protocol parsing and cached/network header merging, CameraX quirk settings read from
 * a metadata Bundle, a permission-plus-app-op check, and a migration runner that collects and runs
 * clean-ups. Within the companion, loadQuirkSettings relies on loadQuirkClassNames then
 * loadQuirkClasses, and mergeHeaders relies on isEndToEndHeader.
 */
package app.helpers

import app.ui.AutoConnectCardContent
import app.ui.AutoConnectState
import app.ui.AutoConnectStateIdle
import app.ui.AutoConnectStateManual
import app.ui.ComposeContent4
import app.ui.ConnectionStatus
import app.ui.FailedResult
import app.ui.HomeAction
import app.ui.HomeCardContent
import app.ui.ScopeLaunchAction
import app.ui.ScreenLambda
import app.background.HomeStartupEffect
import android.app.AppOpsManager
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Process
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.R
import com.nordedex.congo.data.model.PlanEntitlements
import com.nordedex.congo.data.model.SubscriptionTier
import com.nordedex.congo.data.model.VehicleModel
import com.google.firebase.auth.FirebaseAuth
import app.maintenance.catalog.StateToggleAction
import app.subscription.ActivateLicenseButton
import app.subscription.SubscriptionLambdas
import app.subscription.SubscriptionViewModel
import coroutine.StartedStateObserver
import app.onboarding.PromptDismissAction
import app.onboarding.VehicleSelectionLambda
import app.vehicle2.ActionCardContent
import hc.AnalyticsEvent
import app.transition.ErrorBanner
import app.transition.HeaderBackground
import app.transition.HomeHeader
import app.transition.InfoNotice
import app.transition.MessageDialog
import app.transition.SectionCard
import app.ui4.ContactCardLambda
import app.ui4.Flags
import app.ui4.StateSetterLambda
import kotlinx.coroutines.suspendCancellableCoroutine
import app.dtc.DeviceProfile
import app.storage.AppPreferences
import app.home.CardRenderer
import app.home.HomeViewModel
import app.home.ViewModelAction
import q8.AppColors
import app.activation.LicenseDialog
import app.buying.ui.AssessmentBanner
import app.buying.ui.AssessmentPromptCard
import app.ui.report.ScreenComposablesZ9
import app.ui5.StatsStrip
import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Matcher

/**
 * Subclasses must supply the three typeface factories and the two callbacks. The open methods give
 * a shared temp-file path and a font-selection rule that subclasses can reuse or override.
 */
abstract class AppHelpers : q.a_2 {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(variant: Int)

    /**
     * The base version always throws, so any subclass that is reached through the font-info path
     * must override it. The list is not inspected here.
     */
    open fun createTypefaceFromFontInfoWithFallback(
        context: Context,
        list: List<*>,
        style: Int
    ): Typeface? {
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    abstract fun createTypefaceFromResources(context: Context, entry: d4.e_2, resources: Resources, id: Int): Typeface?

    abstract fun createTypefaceFromFonts(context: Context, fonts: Array<j4.h_2>, style: Int): Typeface?

    abstract fun onStyleApplied(typeface: Typeface, z: Boolean)

    abstract fun onFontLoadFailed(reason: Int)

    /**
     * Asks zj.d_2.i0 for a file and returns null when it gives none. When zj.d_2.Z(file,
     * resources, id) reports false the result is null, and otherwise the typeface comes from
     * Typeface.createFromFile on that file's path. The file is deleted on every exit, whether the
     * load succeeds, returns null or throws.
     */
    open fun createTypefaceFromTempFile(context: Context, resources: Resources, id: Int, path: String, style: Int): Typeface? {
        val file: File = zj.d_2.i0(context) ?: return null
        val typeface = try {
            if (!zj.d_2.Z(file, resources, id)) null else Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            file.delete()
            return null
        } catch (e: Throwable) {
            file.delete()
            throw e
        }
        file.delete()
        return typeface
    }

    /**
     * Typeface.BOLD is bit 1 and ITALIC is bit 2, so the target weight is 400 or 700 and the
     * italic flag comes from bit 2. For example, style 3 asks for 700 italic: a 600 upright font
     * scores 100*2+1 = 201, while a 700 italic font scores 0 and wins. An empty array returns
     * null.
     */
    open fun findBestFontMatch(fonts: Array<j4.h_2>, style: Int): j4.h_2? {
        val targetWeight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        var best: j4.h_2? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            // Weight distance counts double, so an italic mismatch only breaks ties.
            val score = Math.abs(font.weight - targetWeight) * 2 + (if (font.isItalic == italic) 0 else 1)
            // The comparison is strict, so on equal scores the earliest font in the array is kept.
            if (best == null || bestScore > score) {
                bestScore = score
                best = font
            }
        }
        return best
    }

    companion object {
        @JvmField
        var checkIconCache: ImageVector? = null

        @JvmField
        var verifiedIconCache: ImageVector? = null

        @JvmStatic
        fun vehicleDisplayName(model: VehicleModel): String {
            val name = "${model.brand.trim()} ${model.model.trim()}".trim()
            return if (name.isBlank()) {
                val plate = model.plate.trim()
                if (plate.isBlank()) "Véhicule" else plate
            } else {
                name
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseProtocol(s: String): wi.a_2 {
            return when (s) {
                "http/1.0" -> wi.a_2.HTTP_1_0
                "http/1.1" -> wi.a_2.HTTP_1_1
                "h2_prior_knowledge" -> wi.a_2.H2_PRIOR_KNOWLEDGE
                "h2" -> wi.a_2.HTTP_2
                "spdy/3.1" -> wi.a_2.SPDY_3
                "quic" -> wi.a_2.QUIC
                else -> throw IOException("Unexpected protocol: $s")
            }
        }

        @JvmStatic
        fun getCheckIcon(): ImageVector {
            val cached = checkIconCache
            if (cached != null) return cached

            val builder = ImageVector.Builder(
                name = "Filled.Check",
                defaultWidth = 24.0f.dp,
                defaultHeight = 24.0f.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false
            )
            val fill = SolidColor(Color.Black)
            // The path is one closed shape with six nodes. It is added with a solid black fill, so
            // the caller's tint decides the colour on screen.
            val path = ArrayList<PathNode>(32)
            path.add(PathNode.MoveTo(9.0f, 16.17f))
            path.add(PathNode.LineTo(4.83f, 12.0f))
            path.add(PathNode.RelativeLineTo(-1.42f, 1.41f))
            path.add(PathNode.LineTo(9.0f, 19.0f))
            path.add(PathNode.LineTo(21.0f, 7.0f))
            path.add(PathNode.RelativeLineTo(-1.41f, -1.41f))
            path.add(PathNode.Close)
            builder.addPath(pathData = path, fill = fill)
            val icon = builder.build()
            checkIconCache = icon
            return icon
        }

        @JvmStatic
        fun toColorStateList(drawable: Drawable?): ColorStateList? {
            if (drawable is ColorDrawable) {
                return ColorStateList.valueOf(drawable.color)
            }
            return if (Build.VERSION.SDK_INT >= 29 && drawable is ColorStateListDrawable) {
                drawable.colorStateList
            } else null
        }

        @JvmStatic
        fun getVerifiedIcon(): ImageVector {
            val cached = verifiedIconCache
            if (cached != null) return cached

            val builder = ImageVector.Builder(
                name = "Outlined.Verified",
                defaultWidth = 24.0f.dp,
                defaultHeight = 24.0f.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false
            )
            val black = Color.Black
            val badge = PathBuilder().apply {
                moveTo(23.0f, 11.99f)
                lineToRelative(-2.44f, -2.79f)
                lineToRelative(0.34f, -3.69f)
                lineToRelative(-3.61f, -0.82f)
                lineTo(15.4f, 1.5f)
                lineTo(12.0f, 2.96f)
                lineTo(8.6f, 1.5f)
                lineTo(6.71f, 4.69f)
                lineTo(3.1f, 5.5f)
                lineTo(3.44f, 9.2f)
                lineTo(1.0f, 11.99f)
                lineToRelative(2.44f, 2.79f)
                lineToRelative(-0.34f, 3.7f)
                lineToRelative(3.61f, 0.82f)
                lineTo(8.6f, 22.5f)
                lineToRelative(3.4f, -1.47f)
                lineToRelative(3.4f, 1.46f)
                lineToRelative(1.89f, -3.19f)
                lineToRelative(3.61f, -0.82f)
                lineToRelative(-0.34f, -3.69f)
                lineTo(23.0f, 11.99f)
                close()
                moveTo(19.05f, 13.47f)
                lineToRelative(-0.56f, 0.65f)
                lineToRelative(0.08f, 0.85f)
                lineToRelative(0.18f, 1.95f)
                lineToRelative(-1.9f, 0.43f)
                lineToRelative(-0.84f, 0.19f)
                lineToRelative(-0.44f, 0.74f)
                lineToRelative(-0.99f, 1.68f)
                lineToRelative(-1.78f, -0.77f)
                lineTo(12.0f, 18.85f)
                lineToRelative(-0.79f, 0.34f)
                lineToRelative(-1.78f, 0.77f)
                lineToRelative(-0.99f, -1.67f)
                lineToRelative(-0.44f, -0.74f)
                lineToRelative(-0.84f, -0.19f)
                lineToRelative(-1.9f, -0.43f)
                lineToRelative(0.18f, -1.96f)
                lineToRelative(0.08f, -0.85f)
                lineToRelative(-0.56f, -0.65f)
                lineToRelative(-1.29f, -1.47f)
                lineToRelative(1.29f, -1.48f)
                lineToRelative(0.56f, -0.65f)
                lineTo(5.43f, 9.01f)
                lineTo(5.25f, 7.07f)
                lineToRelative(1.9f, -0.43f)
                lineToRelative(0.84f, -0.19f)
                lineToRelative(0.44f, -0.74f)
                lineToRelative(0.99f, -1.68f)
                lineToRelative(1.78f, 0.77f)
                lineTo(12.0f, 5.14f)
                lineToRelative(0.79f, -0.34f)
                lineToRelative(1.78f, -0.77f)
                lineToRelative(0.99f, 1.68f)
                lineToRelative(0.44f, 0.74f)
                lineToRelative(0.84f, 0.19f)
                lineToRelative(1.9f, 0.43f)
                lineToRelative(-0.18f, 1.95f)
                lineToRelative(-0.08f, 0.85f)
                lineToRelative(0.56f, 0.65f)
                lineToRelative(1.29f, 1.47f)
                lineTo(19.05f, 13.47f)
                close()
            }
            builder.addPath(pathData = badge.nodes, fill = SolidColor(black))
            val check = ArrayList<PathNode>(32)
            check.add(PathNode.MoveTo(10.09f, 13.75f))
            check.add(PathNode.RelativeLineTo(-2.32f, -2.33f))
            check.add(PathNode.RelativeLineTo(-1.48f, 1.49f))
            check.add(PathNode.RelativeLineTo(3.8f, 3.81f))
            check.add(PathNode.RelativeLineTo(7.34f, -7.36f))
            check.add(PathNode.RelativeLineTo(-1.48f, -1.49f))
            check.add(PathNode.Close)
            builder.addPath(pathData = check, fill = SolidColor(black))
            val icon = builder.build()
            verifiedIconCache = icon
            return icon
        }

        @JvmStatic
        fun isEndToEndHeader(s: String): Boolean {
            return ("Connection".equals(s, ignoreCase = true) || "Keep-Alive".equals(s, ignoreCase = true) || "Proxy-Authenticate".equals(
                s,
                ignoreCase = true
            ) || "Proxy-Authorization".equals(
                s,
                ignoreCase = true
            ) || "TE".equals(s, ignoreCase = true) || "Trailers".equals(
                s,
                ignoreCase = true
            ) || "Transfer-Encoding".equals(
                s,
                ignoreCase = true
            ) || "Upgrade".equals(s, ignoreCase = true)).not()
        }

        @JvmStatic
        fun loadQuirkClassNames(context: Context, key: String, bundle: Bundle): Array<String> {
            if (!bundle.containsKey(key)) {
                return arrayOf()
            }
            // Bundle.getInt also returns the -1 default when the key exists but holds a value of
            // another type, so that case takes the same empty-array exit.
            val resId = bundle.getInt(key, -1)
            if (resId == -1) {
                ia.e_2.K("QuirkSettingsLoader", "Resource ID not found for key: $key")
                return arrayOf()
            }
            try {
                return context.resources.getStringArray(resId)
            } catch (e: Resources.NotFoundException) {
                ia.e_2.L(
                    "QuirkSettingsLoader",
                    "Quirk class names resource not found: $resId",
                    e
                )
                return arrayOf()
            }
        }

        @JvmStatic
        fun loadQuirkClasses(classNames: Array<String>): HashSet<Class<*>> {
            val hashSet = HashSet<Class<*>>()
            for (str in classNames) {
                var cls: Class<*>?
                try {
                    val quirkClass = d0.f1_2::class.java
                    // Only ClassNotFoundException is caught here. Errors raised while the class
                    // loads or initialises propagate to the caller and end the whole loop.
                    cls = Class.forName(str)
                    if (!quirkClass.isAssignableFrom(cls)) {
                        ia.e_2.K(
                            "QuirkSettingsLoader",
                            "$str does not implement the Quirk interface."
                        )
                        cls = null
                    }
                } catch (e: ClassNotFoundException) {
                    ia.e_2.L("QuirkSettingsLoader", "Class not found: $str", e)
                    cls = null
                }
                if (cls != null) {
                    hashSet.add(cls)
                }
            }
            return hashSet
        }

        @JvmStatic
        @Composable
        fun ActivationCodeCard(onActivateClick: () -> Unit) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFF5F7FA), RoundedCornerShape(12.dp))
                    .padding(16.dp)
            ) {
                Text(
                    "Vous avez un code d'activation ?",
                    color = Color(0xFF1A2332),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(Modifier.height(6.dp))
                Text(
                    "Saisissez le code remis par votre revendeur ou par un agent Mecanix pour appliquer votre formule.",
                    color = Color(0xFF5A6B7D),
                    fontSize = 12.sp,
                    lineHeight = 17.sp
                )
                Spacer(Modifier.height(12.dp))
                Button(
                    onClick = onActivateClick,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
                    content = ActivateLicenseButton
                )
            }
        }

        @JvmStatic
        @Composable
        fun HomeInfoNotice(onClick: () -> Unit) {
            InfoNotice(onClick)
        }

        @JvmStatic
        @Composable
        fun ActionNoticeCard(onClick: () -> Unit) {
            SectionCard(
                Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 2.dp),
                content = ActionCardContent(onClick, 1)
            )
        }

        @JvmStatic
        @Composable
        fun ActivePlanRow(tier: SubscriptionTier) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.primary.copy(alpha = 0.12f), RoundedCornerShape(12.dp))
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Plan actif", color = Color(0xFF5A6B7D), fontSize = 14.sp)
                Text(
                    tier.displayName,
                    color = AppColors.primary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        @JvmStatic
        fun packFloatPairPrimary(rx: Float, ry: Float): Long {
            val floatToRawIntBits = java.lang.Float.floatToRawIntBits(rx).toLong()
            return floatToRawIntBits shl 32 or
                    (java.lang.Float.floatToRawIntBits(ry).toLong() and 4294967295L)
        }

        @JvmStatic
        fun packFloatPairSecondary(rx: Float, ry: Float): Long {
            val floatToRawIntBits = java.lang.Float.floatToRawIntBits(rx).toLong()
            return floatToRawIntBits shl 32 or
                    (java.lang.Float.floatToRawIntBits(ry).toLong() and 4294967295L)
        }

        @JvmStatic
        @Composable
        fun EmailVerificationPrompt(onVerify: () -> Unit, onDismiss: () -> Unit) {
            SectionCard(
                Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 2.dp),
                content = HomeCardContent(29, onVerify, onDismiss)
            )
        }

        @JvmStatic
        @Composable
        fun AutoConnectStatusCard(
            status: ConnectionStatus,
            autoConnectState: AutoConnectState,
            onConnect: () -> Unit,
            onRetry: () -> Unit,
            onDisconnect: () -> Unit,
            onSettings: () -> Unit,
            onManualConnect: () -> Unit,
            modifier: Modifier = Modifier
        ) {
            // All three chains test the states in the same order: Idle by equality, then
            // FailedResult by type, then everything else. Adding a state needs the same branch in
            // all three. The alphas are 0.08/0.06/0.06 for the container and 0.3/0.25/0.12 for the
            // border.
            val containerColor = if (autoConnectState == AutoConnectStateIdle) {
                Color(0xFF2E7D32).copy(alpha = 0.08f)
            } else if (autoConnectState is FailedResult) {
                Color(0xFFC62828).copy(alpha = 0.06f)
            } else {
                AppColors.accent.copy(alpha = 0.06f)
            }
            val borderColor = if (autoConnectState == AutoConnectStateIdle) {
                Color(0xFF2E7D32).copy(alpha = 0.3f)
            } else if (autoConnectState is FailedResult) {
                Color(0xFFC62828).copy(alpha = 0.25f)
            } else {
                AppColors.accent.copy(alpha = 0.12f)
            }
            val accentColor = if (autoConnectState == AutoConnectStateIdle) {
                Color(0xFF2E7D32)
            } else if (autoConnectState is FailedResult) {
                Color(0xFFC62828)
            } else {
                AppColors.accent
            }
            // In any state but manual, .then adds an empty Modifier, so taps on the card body do
            // nothing and only the buttons inside react.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (autoConnectState == AutoConnectStateManual) {
                            Modifier.clickable(onClick = onManualConnect)
                        } else {
                            Modifier
                        }
                    ),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = containerColor),
                border = BorderStroke(1.dp, borderColor),
                content = AutoConnectCardContent(
                    accentColor,
                    autoConnectState,
                    onRetry,
                    onSettings,
                    status,
                    onConnect,
                    onDisconnect
                )
            )
        }

        @JvmStatic
        @Composable
        fun HomeScreen(
            viewModel: HomeViewModel,
            onOpenVehicles: () -> Unit,
            onGoToScan: () -> Unit,
            onOpenHistory: () -> Unit,
            onGoToMaintenance: () -> Unit,
            onStartAssessment: () -> Unit,
            onOpenNotifications: () -> Unit,
            onNoticeAction: () -> Unit,
            onAddVehicle: () -> Unit,
            onOpenVehicleDetails: () -> Unit
        ) {
            val headerAction = HomeAction(6)
            val vehicles = viewModel.vehicles.collectAsState()
            val showAddVehiclePrompt = viewModel.showAddVehiclePrompt.collectAsState()
            val noticeVisible = viewModel.noticeVisible.collectAsState()
            val assessmentDismissed = viewModel.assessmentDismissed.collectAsState()
            val maintenanceMessage = viewModel.maintenanceMessage.collectAsState()
            val showMaintenanceAlert = viewModel.showMaintenanceAlert.collectAsState()
            // With Unit as the key, the startup effect runs once each time the screen enters
            // composition, not on each recomposition.
            LaunchedEffect(Unit, HomeStartupEffect(6, viewModel, null))
            val notificationCount = viewModel.notificationCount.collectAsState()
            // The when must cover every SubscriptionTier, so a new tier will not compile until it
            // has a branch here. FREE maps to null, so the header shows no badge.
            val planBadge = when (viewModel.subscriptionTier.collectAsState().value) {
                SubscriptionTier.PLUS -> "\u2605 Plus"
                SubscriptionTier.PREMIUM -> "\u2605 Premium"
                SubscriptionTier.FREE -> null
            }
            val quickStats = viewModel.quickStats.collectAsState()
            val errorMessage = viewModel.errorMessage.collectAsState()
            val selectedVehicleId = viewModel.selectedVehicleId.collectAsState()
            val scanHistory = viewModel.scanHistory.collectAsState()
            val lastScanResult = viewModel.lastScanResult.collectAsState()
            val vehicleHealth = viewModel.vehicleHealth.collectAsState()
            // Falls back to the first vehicle when the stored selection no longer exists.
            val selectedVehicle = vehicles.value.firstOrNull { it.id == selectedVehicleId.value }
                ?: vehicles.value.firstOrNull()
            // Holds a message that a section card can set. While it is non-null the dialog at the
            // bottom of the Box is shown, and setting it back to null hides the dialog.
            val pendingMessage = remember { mutableStateOf<String?>(null) }

            Box(Modifier.fillMaxSize()) {
                HeaderBackground(null)
                Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                    AssessmentBanner()
                    val welcomeLabel = stringResource(R.string.home_welcome_label)
                    // A guest gets a fixed label. A signed-in user gets the non-blank display
                    // name, or else the non-blank part of the email before the "@". If both are
                    // missing or blank, or there is no current user, the generic label is used.
                    val userName = if (viewModel.session.isGuestSession()) {
                        "Invit\u00e9"
                    } else {
                        val currentUser = viewModel.auth.currentUser
                        if (currentUser != null) {
                            currentUser.displayName?.takeIf { !it.isBlank() }
                                ?: currentUser.email?.substringBefore("@")?.takeIf { !it.isBlank() }
                                ?: "Utilisateur"
                        } else {
                            "Utilisateur"
                        }
                    }
                    HomeHeader(
                        welcomeLabel,
                        stringResource(R.string.home_greeting, userName),
                        onOpenVehicles,
                        headerAction,
                        null,
                        planBadge
                    )
                    StatsStrip(
                        notificationCount.value,
                        quickStats.value,
                        onOpenNotifications,
                        Modifier.padding(horizontal = 12.dp)
                    )
                    // The add-vehicle prompt animates in only while the view model asks for it and
                    // no vehicle can be selected. Once any vehicle exists, selectedVehicle is
                    // non-null and the prompt collapses.
                    AnimatedVisibility(
                        visible = showAddVehiclePrompt.value && selectedVehicle == null,
                        enter = expandVertically() + fadeIn(),
                        exit = shrinkVertically() + fadeOut(),
                        content = ScreenLambda(viewModel, onGoToScan, onStartAssessment, 22) as @Composable AnimatedVisibilityScope.() -> Unit
                    )
                    if (noticeVisible.value) {
                        ActionNoticeCard(onNoticeAction)
                    }
                    val context = LocalContext.current
                    val coroutineScope = rememberCoroutineScope()
                    // The preferences object and the dismissed flag are created once per
                    // composition. A later change to the stored flag made elsewhere is not seen
                    // until the screen is composed again.
                    val preferences = remember { AppPreferences(context) }
                    val emailBannerDismissed = remember {
                        mutableStateOf(preferences.prefs.getBoolean("email_banner_dismissed", false))
                    }
                    val emailVerified = !noticeVisible.value &&
                        FirebaseAuth.getInstance().currentUser.let { it != null && it.isEmailVerified }
                    if (!noticeVisible.value && !emailVerified && !emailBannerDismissed.value) {
                        EmailVerificationPrompt(
                            ScopeLaunchAction(coroutineScope, 12),
                            PromptDismissAction(preferences, emailBannerDismissed, 2)
                        )
                    }
                    // The alert needs a selected vehicle as well as the flag. A null message is
                    // shown as an empty string, not skipped.
                    if (showMaintenanceAlert.value && selectedVehicle != null) {
                        MaintenanceAlertCard(maintenanceMessage.value.orEmpty(), ViewModelAction(viewModel, 0))
                    }
                    // The value is read into a local so the smart cast to non-null holds for the
                    // ErrorBanner call.
                    val error = errorMessage.value
                    if (error != null) {
                        ErrorBanner(error, null)
                    }
                    Spacer(Modifier.height(8.dp))
                    // The chip row gets the vehicles and selected-id states themselves, not their
                    // values, so it reads them inside its own scope. Selecting a vehicle goes
                    // through the view model.
                    LazyRow(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        content = VehicleSelectionLambda(vehicles, selectedVehicleId, viewModel, onOpenVehicles, 3) as LazyListScope.() -> Unit
                    )
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(12.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Demo-seed vehicles never show the assessment prompt, and neither does
                        // any vehicle once the user has dismissed it.
                        if (selectedVehicle != null && !selectedVehicle.isDemoSeed && !assessmentDismissed.value) {
                            AssessmentPromptCard(onStartAssessment, HomeAction(6), null)
                        }
                        if (selectedVehicle != null) {
                            VehicleShortcutCard(onOpenVehicleDetails)
                        }
                        // Exactly one of the two CardRenderer variants is composed: the
                        // add/open-vehicles card when there is no vehicle, or the health card for
                        // the selected vehicle.
                        if (selectedVehicle == null) {
                            SectionCard(
                                Modifier.fillMaxWidth(),
                                content = CardRenderer(0, onOpenVehicles, onAddVehicle)
                            )
                        } else {
                            SectionCard(
                                Modifier.fillMaxWidth(),
                                content = CardRenderer(1, selectedVehicle, vehicleHealth)
                            )
                        }
                        SectionCard(
                            Modifier.fillMaxWidth(),
                            content = ComposeContent4(onOpenHistory, onGoToScan, lastScanResult, scanHistory) as @Composable ColumnScope.() -> Unit
                        )
                        SectionCard(
                            Modifier.fillMaxWidth(),
                            content = ScreenLambda(onGoToScan, vehicleHealth, pendingMessage, 23) as @Composable ColumnScope.() -> Unit
                        )
                        SectionCard(
                            Modifier.fillMaxWidth(),
                            content = CardRenderer(2, onGoToMaintenance, maintenanceMessage)
                        )
                        Spacer(Modifier.height(24.dp))
                    }
                }
                // The dialog is placed last in the Box, so it is drawn above the scrolling column
                // rather than inside it.
                val message = pendingMessage.value
                if (message != null) {
                    // It is remembered without a key, so the same dismiss lambda is reused while
                    // the dialog stays in composition. The cast only matches StateSetterLambda's
                    // parameter type.
                    val onDismiss = remember { StateSetterLambda(pendingMessage as androidx.compose.runtime.MutableState<Any?>, 3) }
                    MessageDialog(message, onDismiss)
                }
            }
        }

        @JvmStatic
        @Composable
        fun LabeledValueTile(label: String, modifier: Modifier, value: String) {
            Column(
                modifier = modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color(0xFFF1F5F9))
                    .padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(label, color = AppColors.textSecondary, fontSize = 9.sp, fontWeight = FontWeight.SemiBold)
                Text(value, color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            }
        }

        @JvmStatic
        @Composable
        fun MaintenanceAlertCard(message: String, onClick: () -> Unit) {
            SectionCard(
                Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 2.dp),
                content = CardRenderer(3, onClick, message)
            )
        }

        @JvmStatic
        @Composable
        fun AdapterUpgradeCard(profile: DeviceProfile) {
            // Shown at most once per process.
            val shouldShow = remember { Flags.initialized.compareAndSet(false, true) }
            if (!shouldShow) {
                return
            }
            val context = LocalContext.current
            // Only the two generic profiles get the upgrade wording. Every other profile gets the
            // parallel-sensor wording, and both versions share the card styling and the
            // ContactCardLambda content.
            val isGenericAdapter = profile == DeviceProfile.GENERIC_LOW || profile == DeviceProfile.ELM327_BLE_GENERIC
            val title = if (isGenericAdapter) "Am\u00e9liorez votre exp\u00e9rience" else "Boostez \u00e0 5 capteurs simultan\u00e9s"
            val subtitle = if (isGenericAdapter) "Mecanix OBD 15 000 FCFA \u2014 adaptateur Premium BLE compatible"
            else "Mecanix OBD 15 000 FCFA \u2014 Premium BLE BT 4.0, 5 PIDs en parall\u00e8le"
            Card(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color(0xFFFFF8E1)),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
                content = ContactCardLambda(title, subtitle, context) as @Composable ColumnScope.() -> Unit
            )
        }

        @JvmStatic
        @Composable
        fun AiReportQuotaScreen(onUpgrade: () -> Unit, onDismiss: () -> Unit) {
            Column(Modifier.fillMaxSize().background(AppColors.screenBackground)) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(Brush.linearGradient(listOf(AppColors.gradientStart, AppColors.gradientEnd)))
                        .padding(horizontal = 16.dp, vertical = 14.dp)
                ) {
                    Column {
                        Text(
                            "Rapport IA indisponible",
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        Text(
                            "Quota atteint pour ce plan",
                            color = Color.White.copy(alpha = 0.55f),
                            fontSize = 12.sp
                        )
                    }
                }
                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    Text("IA", color = AppColors.primary, fontSize = 48.sp, fontWeight = FontWeight.ExtraBold)
                    Text(
                        "Vous avez utilis\u00e9 tous les rapports IA disponibles sur votre plan actuel. Votre quota se renouvelle automatiquement au d\u00e9but du mois.",
                        color = AppColors.textPrimary.copy(alpha = 0.85f),
                        fontSize = 15.sp
                    )
                    Text(
                        "Si votre compte b\u00e9n\u00e9ficie d'un plan sup\u00e9rieur, il s'applique automatiquement \u00e0 la connexion.",
                        color = AppColors.textPrimary.copy(alpha = 0.6f),
                        fontSize = 14.sp
                    )
                    Button(
                        onClick = onUpgrade,
                        modifier = Modifier.fillMaxWidth().height(56.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppColors.primary,
                            contentColor = Color.White
                        ),
                        content = ScreenComposablesZ9.upgradeButtonContent
                    )
                    TextButton(
                        onClick = onDismiss,
                        modifier = Modifier.fillMaxWidth(),
                        content = ScreenComposablesZ9.dismissButtonContent
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun PlanCard(tier: SubscriptionTier, entitlements: PlanEntitlements, isCurrent: Boolean) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        if (!isCurrent) 1.dp else 2.dp,
                        if (isCurrent) AppColors.primary else Color(0xFFE0E4EA),
                        RoundedCornerShape(16.dp)
                    )
                    .background(Color.White, RoundedCornerShape(16.dp))
                    .padding(16.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(tier.displayName, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    if (isCurrent) {
                        Text(
                            "Votre plan",
                            color = AppColors.primary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
                // Any price of zero or less reads as included, and any positive price reads as
                // code activation. The amount itself is never shown.
                val priceLabel = if (entitlements.priceMonthlyFcfa <= 0L) "Inclus" else "Activation par code"
                Text(priceLabel, color = AppColors.primary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.height(8.dp))
                val features = buildList {
                    // Int.MAX_VALUE is the only value shown as unlimited reports. Every other
                    // count, including 0, is printed as a number.
                    add(
                        if (entitlements.monthlyReports >= Int.MAX_VALUE) "Rapports IA illimit\u00e9s"
                        else "${entitlements.monthlyReports} rapport(s) IA / mois"
                    )
                    add("${entitlements.vehicleLimit} v\u00e9hicule(s)")
                    // The limit is checked before the unlimited flag, so an entitlement with limit
                    // 0 and vinDecodeUnlimited true still reads "non inclus". The DTC-clear and
                    // buying-assistant lines follow the same order.
                    add(
                        if (entitlements.vinDecodeMonthlyLimit <= 0) "D\u00e9codage VIN : non inclus"
                        else if (entitlements.vinDecodeUnlimited) "D\u00e9codage VIN illimit\u00e9"
                        else "${entitlements.vinDecodeMonthlyLimit} d\u00e9codage(s) VIN / mois"
                    )
                    add(
                        if (entitlements.dtcClearMonthlyLimit <= 0) "Effacement des codes : non inclus"
                        else if (entitlements.dtcClearUnlimited) "Effacement des codes illimit\u00e9"
                        else "${entitlements.dtcClearMonthlyLimit} effacement(s) de codes / mois"
                    )
                    add(
                        if (entitlements.intelligenceAccess) "Intelligence v\u00e9hicule incluse"
                        else "Intelligence v\u00e9hicule : non incluse"
                    )
                    add(
                        if (entitlements.buyingAssistantMonthly <= 0) "Assistant \u00e0 l'Achat : non inclus"
                        else if (entitlements.buyingAssistantUnlimited) "Assistant \u00e0 l'Achat illimit\u00e9"
                        else "${entitlements.buyingAssistantMonthly} Assistant \u00e0 l'Achat / mois"
                    )
                    // The shop line is left out when the discount is 0 or negative. The commission
                    // line that follows is always added.
                    if (entitlements.shopDiscountPercent > 0) {
                        add("Boutique \u2212" + entitlements.shopDiscountPercent + "%")
                    }
                    add("Commission parrainage \u00d7" + entitlements.commissionMultiplier)
                }
                for (feature in features) {
                    Text("\u2022 $feature", color = Color(0xFF5A6B7D), fontSize = 12.sp)
                }
            }
        }

        @JvmStatic
        @Composable
        fun VehicleShortcutCard(onClick: () -> Unit) {
            SectionCard(Modifier.fillMaxWidth(), content = ActionCardContent(onClick, 3))
        }

        @JvmStatic
        fun rectFromOriginAndSize(topLeft: Long, size: Long): c2.d_2 {
            val left = c2.c_2.d(topLeft)
            val top = c2.c_2.e(topLeft)
            val right = c2.c_2.d(topLeft) + c2.f_2.d(size)
            val bottom = c2.c_2.e(topLeft) + c2.f_2.b(size)
            return c2.d_2(left, top, right, bottom)
        }

        @JvmStatic
        @Composable
        fun SubscriptionScreen(viewModel: SubscriptionViewModel, onBack: () -> Unit) {
            val uiState = viewModel.uiState.collectAsState()
            val showActivationDialog = remember { mutableStateOf(false) }
            // The dialog is composed before the page column but in the same composable, so it
            // shows over the page whenever the flag is true.
            if (showActivationDialog.value) {
                val onDismissDialog = remember { StateToggleAction(showActivationDialog, 16) }
                val onCodeApplied = remember { StateToggleAction(showActivationDialog, 17) }
                LicenseDialog(onDismissDialog, onCodeApplied)
            }
            Column(Modifier.fillMaxSize()) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(Brush.linearGradient(listOf(Color(0xFFFF6B00), Color(0xFFC44CE3))))
                        .padding(horizontal = 8.dp, vertical = 12.dp)
                ) {
                    IconButton(onClick = onBack, content = u1.erased<@Composable () -> Unit>(SubscriptionLambdas.backLambda))
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(top = 40.dp, bottom = 16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            "Mon abonnement",
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        )
                        Spacer(Modifier.height(6.dp))
                        Text(
                            "Votre plan et les fonctionnalit\u00e9s associ\u00e9es",
                            color = Color.White.copy(alpha = 0.9f),
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // While loading, none of the plan content is composed, so the activation card, and
                // with it the way to open the dialog, is not available.
                if (uiState.value.loading) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = AppColors.primary)
                    }
                } else {
                    Column(
                        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        ActivePlanRow(uiState.value.currentTier)
                        // Tiers appear in enum declaration order, and the card whose tier equals
                        // uiState's current tier is the one marked as current.
                        for (tier in SubscriptionTier.entries) {
                            // A tier missing from the catalogue (a guest has none) shows the restrictive fallback.
                            PlanCard(tier, uiState.value.catalog.get(tier), uiState.value.currentTier == tier)
                        }
                        Text(
                            "Votre plan est activ\u00e9 par un code fourni par Mecanix. L'abonnement est rattach\u00e9 \u00e0 votre compte : connectez-vous avec le compte concern\u00e9 pour en b\u00e9n\u00e9ficier. La mise \u00e0 jour de votre plan est automatique.",
                            modifier = Modifier.padding(top = 8.dp),
                            color = Color(0xFF5A6B7D),
                            fontSize = 12.sp,
                            lineHeight = 18.sp
                        )
                        Spacer(Modifier.height(4.dp))
                        // remember keeps one lambda instance for this composition, so
                        // recompositions do not hand ActivationCodeCard a new callback.
                        val onActivateClick = remember { StateToggleAction(showActivationDialog, 18) }
                        ActivationCodeCard(onActivateClick)
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun SelectableChip(label: String, selected: Boolean, onClick: () -> Unit) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(if (selected) AppColors.primary else Color.White)
                    .border(
                        0.5.dp,
                        if (selected) AppColors.primary else AppColors.borderMuted,
                        RoundedCornerShape(12.dp)
                    )
                    .clickable(onClick = onClick)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                Text(
                    label,
                    color = if (selected) Color.White else AppColors.textPrimary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }

        @JvmStatic
        fun toAnalyticsBundles(list: ArrayList<AnalyticsEvent>): ArrayList<Bundle> {
            val arrayList = ArrayList<Bundle>()
            for (analyticsEvent in list) {
                val bundle = Bundle()
                bundle.putInt("event_type", analyticsEvent.eventType)
                bundle.putLong("event_timestamp", analyticsEvent.timestamp)
                arrayList.add(bundle)
            }
            return arrayList
        }

        @JvmStatic
        fun matchFrom(matcher: Matcher, from: Int, sequence: CharSequence): ki.h_2? {
            return if (matcher.find(from)) {
                ki.h_2(matcher, sequence)
            } else null
        }

        @JvmStatic
        suspend fun runMigrations(migrations: List<*>, dataStore: v4.i_2) {
            val cleanUps = ArrayList<suspend () -> Any?>()
            dataStore.a(a1.s2_2(migrations, cleanUps, null, 17))
            // Every clean-up runs; the first failure is rethrown with the others suppressed.
            var failure: Throwable? = null
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    val first = failure
                    if (first == null) {
                        failure = e
                    } else {
                        addSuppressedCompat(first, e)
                    }
                }
            }
            val first = failure
            if (first != null) {
                throw first
            }
        }

        @JvmStatic
        fun clampCapacity(value: Int, min: Int): Int {
            if (min > 1073741823) {
                throw IllegalArgumentException(
                    ia.e_2.A("min (%s) must be less than or equal to max (%s)", min, 1073741823)
                )
            }
            return maxOf(value, min).let { if (it < 1073741823) it else 1073741823 }
        }

        @JvmStatic
        fun addSuppressedCompat(throwable: Throwable, exception: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException for self-suppression, so the
            // same instance is ignored.
            if (throwable !== exception) {
                val num = wh.a_2.a
                // When wh.a_2.a is non-null and below 19, the reflective vh.a_2.a is used instead
                // and the method returns. If that is null, nothing is recorded.
                if (num != null && num.compareTo(19) < 0) {
                    val method = vh.a_2.a
                    method?.invoke(throwable, exception)
                    return
                }
                throwable.addSuppressed(exception)
            }
        }

        /**
         * Suspends until the observer resumes the continuation. Returns at once if currentState
         * is already at or past STARTED.
         */
        @JvmStatic
        suspend fun awaitLifecycleStarted(lifecycle: androidx.lifecycle.p_2) {
            // This early return registers no observer at all, so the finally block below has
            // nothing to remove.
            if (lifecycle.currentState >= androidx.lifecycle.o_2.STARTED) {
                return
            }
            var observer: androidx.lifecycle.u_2? = null
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val startObserver = StartedStateObserver(continuation, 0)
                    // The observer is stored before it is registered, so the finally block can
                    // hand it to removeObserver whether the wait resumes, is cancelled or fails.
                    observer = startObserver
                    lifecycle.addObserver(startObserver)
                }
            } finally {
                observer?.let { lifecycle.removeObserver(it) }
            }
        }

        @JvmStatic
        fun loadQuirkSettings(context: Context, bundle: Bundle): d0.g1_2 {
            val defaultEnabled =
                bundle.getBoolean("androidx.camera.core.quirks.DEFAULT_QUIRK_ENABLED", true)
            val quirkClassNames =
                loadQuirkClassNames(context, "androidx.camera.core.quirks.FORCE_ENABLED", bundle)
            val quirkClassNames2 =
                loadQuirkClassNames(context, "androidx.camera.core.quirks.FORCE_DISABLED", bundle)
            ia.e_2.q("QuirkSettingsLoader", "Loaded quirk settings from metadata:")
            val logTag = "  KEY_DEFAULT_QUIRK_ENABLED = $defaultEnabled"
            val logTag2 = "QuirkSettingsLoader"
            ia.e_2.q(logTag2, logTag)
            ia.e_2.q(logTag2, "  KEY_QUIRK_FORCE_ENABLED = ${Arrays.toString(quirkClassNames)}")
            ia.e_2.q(
                logTag2,
                "  KEY_QUIRK_FORCE_DISABLED = ${Arrays.toString(quirkClassNames2)}"
            )
            // Each loaded set is copied into a fresh HashSet before it is passed on.
            return d0.g1_2(
                defaultEnabled,
                HashSet(loadQuirkClasses(quirkClassNames)),
                HashSet(loadQuirkClasses(quirkClassNames2))
            )
        }

        @JvmStatic
        fun resolvePermissionStatus(context: Context, str: String): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            val packageName: String? = context.packageName
            // checkPermission returns -1, PackageManager.PERMISSION_DENIED, for a missing grant,
            // and the app-op checks are skipped in that case.
            if (context.checkPermission(str, pid, uid) == -1) {
                return -1
            }
            val permissionToOp: String? = AppOpsManager.permissionToOp(str)
            if (permissionToOp != null) {
                var targetPkg = packageName
                // Without a package name on the context, the first package registered for this uid
                // is used. A uid with no packages is treated as denied.
                if (packageName == null) {
                    val packagesForUid: Array<out String?>? = context.packageManager.getPackagesForUid(uid)
                    if (packagesForUid == null || packagesForUid.size <= 0) {
                        return -1
                    }
                    targetPkg = packagesForUid[0]
                }
                val mode = if (Process.myUid() != uid ||
                    !Objects.equals(context.packageName, targetPkg)
                ) {
                    context.getSystemService(AppOpsManager::class.java)
                        .noteProxyOpNoThrow(permissionToOp, targetPkg)
                } else if (Build.VERSION.SDK_INT >= 29) {
                    val appOps: AppOpsManager? = context.getSystemService(AppOpsManager::class.java)
                    val callingUid = Binder.getCallingUid()
                    var opMode = if (appOps == null) 1 else appOps.checkOpNoThrow(permissionToOp, callingUid, targetPkg)
                    if (opMode == 0) {
                        val opPackageName = a4.f_2.a(context)
                        opMode = if (appOps != null) appOps.checkOpNoThrow(permissionToOp, uid, opPackageName) else 1
                    }
                    opMode
                } else {
                    context.getSystemService(AppOpsManager::class.java)
                        .noteProxyOpNoThrow(permissionToOp, targetPkg)
                }
                // Only AppOpsManager.MODE_ALLOWED (0) counts as granted. Ignored, errored and
                // default modes all map to -2.
                return if (mode != 0) {
                    -2
                } else {
                    0
                }
            }
            return 0
        }

        // Combines cached and network headers: stale 1xx warnings are dropped and
        // end-to-end headers from the network response replace the cached ones.
        @JvmStatic
        fun mergeHeaders(cached: wi.q_2, network: wi.q_2): wi.q_2 {
            val builder = wi.p_2()
            var i = 0
            val size = cached.size
            while (i < size) {
                val name = cached.name(i)
                val value = cached.value(i)
                // A cached header is dropped if it is a Warning whose value starts with "1".
                // Otherwise it is kept when it is Content-Length, Content-Encoding or
                // Content-Type, when it is hop-by-hop, or when the network response has no header
                // of that name. For example, cached ETag "a" with network ETag "b" keeps only "b".
                if ((!"Warning".equals(name, ignoreCase = true) || !value.startsWith("1")) && ("Content-Length".equals(
                        name,
                        ignoreCase = true
                    ) || "Content-Encoding".equals(
                        name,
                        ignoreCase = true
                    ) || "Content-Type".equals(
                        name,
                        ignoreCase = true
                    ) || !isEndToEndHeader(name) || network[name] == null)
                ) {
                    builder.c(name, value)
                }
                i++
            }
            var j = 0
            val size2 = network.size
            // Network headers are added after all kept cached ones. The three content headers and
            // hop-by-hop headers are never taken from the network, so those always come from the
            // cache.
            while (j < size2) {
                val name = network.name(j)
                if (!"Content-Length".equals(name, ignoreCase = true) &&
                    !"Content-Encoding".equals(name, ignoreCase = true) &&
                    !"Content-Type".equals(
                        name,
                        ignoreCase = true
                    ) && isEndToEndHeader(name)
                ) {
                    builder.c(name, network.value(j))
                }
                j++
            }
            return builder.d()
        }
    }
}
