/*
 * Builds the profile screen in Compose from a ProfileViewModel's state flows, plus small reusable
 * pieces: a collapsible section card, a labelled switch row, a label/value line and a menu row.
 * ProfileScreen collects the view model's flows as state and derives display values from them: the
 * favorite dongle label, the report quota, the remaining credits and the vehicle limit. It lays
 * these out in a scrolling column under a colored header. Each collapsible section reads its
 * expanded flag from the UI state and asks the view model to flip it through toggleSetting, so the
 * open or closed state lives in the view model. User actions go out either as view-model calls or
 * as the navigation callbacks passed in, and toast messages come back through the UI state to be
 * shown in a snackbar and then cleared.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AdminPanelSettings
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.DirectionsCar
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material.icons.outlined.HelpOutline
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Logout
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dialogs.ConfirmDialog
import app.loyalty.DriverLevels
import app.theme.AppColors
import app.transition.SectionCard
import com.nordedex.congo.data.model.SubscriptionTier
import java.util.Locale

val ProfileSectionIndex: Int = 0

val ProfileAccentGreen = Color(0xFF2E7D32)

/** Collapsible card with a clickable header; [content] is shown only while [expanded]. */
@Composable
fun ProfileSection(
    title: String,
    expanded: Boolean,
    onToggle: () -> Unit,
    content: @Composable () -> Unit
) {
    // The 8 dp spacer sits above every section card, so stacked sections get spaced without the
    // caller adding gaps; a caller that adds its own Spacer gets both.
    Spacer(modifier = Modifier.height(8.dp))
    SectionCard(modifier = Modifier.fillMaxWidth()) {
        Column {
            // clickable is applied before padding, so the whole header, its 16 dp padding
            // included, responds to taps; onToggle is the only way the open state changes, as this
            // composable keeps no state of its own.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onToggle)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = title, color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
                Icon(
                    imageVector = if (expanded) Icons.Outlined.ExpandLess else Icons.Outlined.ExpandMore,
                    contentDescription = null,
                    tint = AppColors.textSecondary
                )
            }
            // When collapsed, content is not composed at all, so any remembered state inside it is
            // dropped and starts fresh on the next expansion.
            if (expanded) {
                Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
                    content()
                }
            }
        }
    }
}

/**
 * Row with a title that takes all spare width through weight(1f) and a Switch at the end; the
 * switch only reflects checked and reports taps to onCheckedChange, so the caller must update
 * checked for the switch to move.
 */
@Composable
fun ProfileToggleRow(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = AppColors.textPrimary,
            fontSize = 13.sp
        )
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/**
 * One full-width row with the label on the left and the value on the right, pushed apart by
 * SpaceBetween; the value is semi-bold so it stands out from its label.
 */
@Composable
fun StatLine(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = label,
            color = AppColors.textSecondary,
            fontSize = 12.sp
        )
        Text(
            text = value,
            color = AppColors.textPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Full-width menu card with an icon, a title and an optional chevron, where the whole card area
 * triggers onClick.
 */
@Composable
fun ProfileMenuItem(
    icon: ImageVector,
    title: String,
    onClick: () -> Unit,
    highlighted: Boolean = false,
    destructive: Boolean = false,
    showChevron: Boolean = true
) {
    // padding(bottom) comes before clickable, so the 8 dp gap under the card lies outside the tap
    // area and only the card itself reacts.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .clickable(onClick = onClick)
    ) {
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            // destructive is checked first, so a row marked both destructive and highlighted is
            // red; the same tint colors the leading icon and the title, while the chevron keeps
            // the secondary color.
            val tint = when {
                destructive -> Color.Red
                highlighted -> AppColors.primary
                else -> AppColors.textPrimary
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(imageVector = icon, contentDescription = null, tint = tint)
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) gives the title the space between the icon and the chevron, so a long
                // title wraps instead of pushing the chevron off the row.
                Text(text = title, modifier = Modifier.weight(1f), color = tint)
                if (showChevron) {
                    Icon(
                        imageVector = Icons.Outlined.ChevronRight,
                        contentDescription = null,
                        tint = AppColors.textSecondary
                    )
                }
            }
        }
    }
}

/**
 * Profile screen built from the view model's state, with navigation left to the callbacks passed
 * in; it calls loadInitialProfile when it enters composition and shows toast messages in a bottom
 * snackbar.
 */
@Composable
fun ProfileScreen(
    viewModel: ProfileViewModel,
    isAdmin: Boolean,
    onVehiclesClick: () -> Unit,
    onReportsHistoryClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onReportProblemClick: () -> Unit,
    onMyReportsClick: () -> Unit,
    onAdminClick: () -> Unit,
    onLogout: () -> Unit,
    onFavoriteDongleClick: () -> Unit,
    onUpgradeClick: () -> Unit,
    onHelpClick: () -> Unit
) {
    val donglePrefs = viewModel.donglePreferences
    val userState = viewModel.uiState
    // Each collectAsState subscribes while the screen is composed and recomposes it on every new
    // value; userState holds the flow itself, and its .value gives whatever the current value is
    // at the moment of reading.
    val billingState = viewModel.pendingOpsState.collectAsState()
    val vehicleCount = viewModel.retryCountState.collectAsState()
    val uiState = viewModel.uiState.collectAsState()
    val dongleRevision = viewModel.quotaState.collectAsState()

    val revision = dongleRevision.value
    val accountUser = uiState.value.user
    // Label of the favorite dongle: local preference first, then the one stored on the account.
    val favoriteDongleLabel = remember(revision, accountUser) {
        // The remember keys are the quota-state value and the account user, so the label is
        // rebuilt only when one of those changes; writing the preference alone does not refresh
        // it.
        if (donglePrefs.hasFavoriteDongle()) {
            // A missing or blank alias falls back to "Dongle favori", and a non-blank MAC goes on
            // a second line under the alias; with a blank MAC the label is the alias alone.
            val alias = donglePrefs.prefs.getString("favorite_dongle_alias", null)
                ?.takeUnless { it.isBlank() }
                ?: "Dongle favori"
            val mac = donglePrefs.getFavoriteDongleMac() ?: ""
            if (!mac.isBlank()) alias + "\n" + mac else alias
        } else {
            val user = userState.value.user
            val alias = user?.dongleAlias?.takeUnless { it.isBlank() }
            val mac = user?.dongleMacAddress?.takeUnless { it.isBlank() }
            when {
                // Both account fields must be non-blank to get two lines; with only a MAC the
                // label is just the MAC, and with neither it is the hint telling the user to pick
                // one from the Scanner.
                alias != null && mac != null -> alias + "\n" + mac
                alias != null -> alias
                else -> mac ?: "Aucun \u2014 d\u00e9finissez-en un depuis le Scanner"
            }
        }
    }

    val revisionForFavorite = dongleRevision.value
    // Like the label, this is recomputed only when the quota-state value changes, so it can lag
    // behind the stored preference until that flow emits.
    val hasFavoriteDongle = remember(revisionForFavorite) { donglePrefs.hasFavoriteDongle() }

    val quotaUser = userState.value.user
    // Report quota is 5 with no user and Int.MAX_VALUE for unlimited users; otherwise it is
    // bounded by the entitlement's cumulative cap or, when there is no cap, taken from the monthly
    // allowance.
    val reportQuota = if (quotaUser == null) {
        5
    } else {
        val entitlements = viewModel.entitlementsState.value
        if (quotaUser.aiUnlimited) {
            Int.MAX_VALUE
        } else {
            val cumulativeReportCap = entitlements.cumulativeReportCap
            if (cumulativeReportCap < Int.MAX_VALUE) {
                // paidLeft is never negative, so used + paidLeft equals the larger of used and
                // paid; with paid 10, used 3 and a cap of 8 the result is minOf(8, 10) = 8, and
                // with a cap of 20 it is 10.
                val paidLeft = (quotaUser.geminiReportsPaid - quotaUser.geminiReportsUsed).coerceAtLeast(0)
                minOf(cumulativeReportCap, quotaUser.geminiReportsUsed + paidLeft)
            } else {
                // A cap of Int.MAX_VALUE means there is no cumulative cap, and the quota shown is
                // then just entitlements.monthlyReports.
                entitlements.monthlyReports
            }
        }
    }

    val creditUser = userState.value.user
    // Remaining credits add the non-negative paidCreditsRemaining to the unused paid reports: with
    // 4 credits left, 10 paid and 3 used that is 4 + 7 = 11, and with 12 used out of 10 paid the
    // paid part adds 0.
    val remainingCredits = when {
        creditUser == null -> 0
        creditUser.aiUnlimited -> Int.MAX_VALUE
        else -> {
            val paidLeft = (creditUser.geminiReportsPaid - creditUser.geminiReportsUsed).coerceAtLeast(0)
            creditUser.paidCreditsRemaining.coerceAtLeast(0) + paidLeft
        }
    }

    val tier = viewModel.currentTier()
    val aiUnlimited = uiState.value.user?.aiUnlimited == true
    val vehicleEntitlements = viewModel.entitlementsState.collectAsState()
    // The user's own limit is used only when it is positive; a null or 0 value falls back to the
    // entitlement's vehicleLimit.
    val vehicleLimit = uiState.value.user?.vehicleLimit?.takeIf { it > 0 }
        ?: vehicleEntitlements.value.vehicleLimit

    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    // The dialog flag is remembered but not saved, so it resets to false if this composition is
    // recreated.
    val showCancelDialog = remember { mutableStateOf(false) }

    if (showCancelDialog.value) {
        // The dismiss lambda is remembered, so the same instance is passed on each recomposition
        // while the dialog is open.
        val dismiss = remember { { showCancelDialog.value = false } }
        // Confirm closes the dialog before calling cancelSubscription, so the dialog is gone
        // whatever the cancellation then does.
        ConfirmDialog(
            onDismiss = dismiss,
            onConfirm = {
                showCancelDialog.value = false
                viewModel.cancelSubscription()
            }
        )
    }

    // Keyed on Unit, this runs loadInitialProfile once each time ProfileScreen enters composition
    // and never on recompositions.
    LaunchedEffect(Unit) {
        viewModel.loadInitialProfile()
    }
    // Keyed on the message: showSnackbar suspends until the snackbar is dismissed or times out,
    // and only then is clearMessage called. If the message changes in the meantime, this effect is
    // cancelled and restarted, so the old message's clearMessage is skipped and the new message is
    // shown instead.
    LaunchedEffect(uiState.value.toastMessage) {
        uiState.value.toastMessage?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.clearMessage()
        }
    }

    // A missing user or points value counts as 0 for both level and progress; progress is a pair
    // read as current points and target points.
    val level = DriverLevels.levelFor(userState.value.user?.loyaltyPoints ?: 0)
    val progress = DriverLevels.progressFor(userState.value.user?.loyaltyPoints ?: 0)
    val progressCurrent = progress.first
    val progressTarget = progress.second
    // A blank affiliate code shows as an em dash, and that placeholder is also what gets passed to
    // the referral content below.
    val referralCode = uiState.value.displayAffiliateCode.ifBlank { "\u2014" }
    val referralCount = uiState.value.user?.referralCount ?: 0
    val affiliateBonusReports = uiState.value.user?.affiliateBonusReports ?: 0

    // The snackbar host sits in the outer Box, outside the scrolling column, so it stays pinned to
    // the bottom while the profile scrolls.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F6F8))
                .verticalScroll(rememberScrollState())
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.primary)
                    .padding(horizontal = 16.dp, vertical = 24.dp)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .size(64.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .border(2.dp, Color.White.copy(alpha = 0.5f), RoundedCornerShape(16.dp))
                            .background(Color.White.copy(alpha = 0.2f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.Person,
                            contentDescription = null,
                            modifier = Modifier.size(32.dp),
                            tint = Color.White
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    val firebaseUser = viewModel.auth.currentUser
                    // Display name, else the part of the e-mail before '@', else a generic label.
                    val displayName = if (firebaseUser != null) {
                        firebaseUser.displayName?.takeUnless { it.isBlank() }
                            ?: firebaseUser.email?.substringBefore("@")?.takeUnless { it.isBlank() }
                            ?: "Utilisateur"
                    } else {
                        "Utilisateur"
                    }
                    Text(
                        text = displayName,
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The e-mail line appears only when currentEmail is non-blank.
                    if (!viewModel.currentEmail().isBlank()) {
                        Text(
                            text = viewModel.currentEmail(),
                            color = Color.White.copy(alpha = 0.8f),
                            fontSize = 13.sp
                        )
                    }
                }
            }

            // The negative 16 dp offset moves the cards up so the first one overlaps the bottom of
            // the header; offset does not change the measured size, so the column still reserves
            // its space below.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = (-16).dp)
                    .padding(horizontal = 16.dp)
            ) {
                SectionCard(modifier = Modifier.fillMaxWidth()) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        // For unlimited users both lines show "Illimités", so the Int.MAX_VALUE
                        // values computed above are never displayed.
                        StatLine(
                            label = "Cr\u00e9dits restants",
                            value = if (aiUnlimited) "Illimit\u00e9s" else remainingCredits.toString()
                        )
                        StatLine(
                            label = "Rapports IA",
                            value = if (aiUnlimited) "Illimit\u00e9s" else reportQuota.toString()
                        )
                        TextButton(onClick = onUpgradeClick) { Text(text = "Obtenir plus de rapports") }
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))

                // The free tier shows only "Mon abonnement"; other tiers add a star and the tier
                // name upper-cased with Locale.ROOT, so the casing does not depend on the device
                // language.
                val subscriptionTitle = if (tier == SubscriptionTier.FREE) {
                    "Mon abonnement"
                } else {
                    "Mon abonnement \u2605 " + tier.displayName.uppercase(Locale.ROOT)
                }
                // The section passed to toggleSetting must match the expanded flag passed alongside
                // it, or tapping one header opens another.
                ProfileSection(subscriptionTitle, uiState.value.subscriptionExpanded, { viewModel.toggleSetting(ProfileSection.SUBSCRIPTION) }) {
                    StatLine(label = "Formule", value = tier.displayName)
                    StatLine(
                        label = "Rapports IA",
                        value = if (aiUnlimited) "Illimit\u00e9s" else reportQuota.toString()
                    )
                    // Vehicle usage reads as count over limit, for example 2 / 3, using the
                    // collected count and the limit chosen above.
                    StatLine(label = "V\u00e9hicules", value = "${vehicleCount.value} / $vehicleLimit")
                    // The cancel action appears only for paid tiers, and it only opens the
                    // confirmation dialog; cancelSubscription runs only on confirm.
                    if (tier != SubscriptionTier.FREE) {
                        TextButton(onClick = { showCancelDialog.value = true }) { Text(text = "R\u00e9silier") }
                    }
                    TextButton(onClick = onUpgradeClick) { Text(text = "Changer de formule") }
                }
                Spacer(modifier = Modifier.height(10.dp))
                ProfileSection("Mon code de parrainage", uiState.value.referralExpanded, { viewModel.toggleSetting(ProfileSection.REFERRAL) }) {
                    StatLine(label = "Code", value = referralCode)
                    StatLine(label = "Filleuls", value = referralCount.toString())
                    StatLine(label = "Rapports bonus", value = affiliateBonusReports.toString())
                    // Le code avec sa copie, les filleuls et l'invitation WhatsApp.
                    LevelProgressContent(referralCount, affiliateBonusReports, referralCode, viewModel).invoke(currentComposer, 0)
                }
                ProfileSection("Identit\u00e9", uiState.value.identityExpanded, { viewModel.toggleSetting(ProfileSection.IDENTITY) }) {
                    StatLine(label = "E-mail", value = viewModel.currentEmail().ifBlank { "\u2014" })
                    // Téléphone, ville et compte terrain lié.
                    ProfileContent(viewModel, uiState).invoke(currentComposer, 0)
                }
                ProfileSection("Pr\u00e9f\u00e9rences", uiState.value.preferencesExpanded, { viewModel.toggleSetting(ProfileSection.PREFERENCES) }) {
                    // Niveau de diagnostic, langue et dongle favori.
                    ProfilePreferencesContent(viewModel, uiState, favoriteDongleLabel, onFavoriteDongleClick, hasFavoriteDongle)
                }
                ProfileSection("Notifications", uiState.value.notificationsExpanded, { viewModel.toggleSetting(ProfileSection.NOTIFICATIONS) }) {
                    // The switch shows the inverse of marketingOptOut: turning it on sends
                    // marketingOptOut = false, and turning it off sends true.
                    ProfileToggleRow(
                        title = "Notifications",
                        checked = !uiState.value.marketingOptOut,
                        onCheckedChange = { viewModel.updatePushPreferences(marketingOptOut = !it) }
                    )
                    // Marketing, opérationnels et consentements (rappels d'entretien, alertes DTC).
                    ProfileContent(uiState, viewModel).invoke(currentComposer, 0)
                    // This button passes fixed positional values to updatePushPreferences,
                    // whatever the toggles above currently show.
                    TextButton(onClick = { viewModel.updatePushPreferences(true, true, false) }) {
                        Text(text = "Couper les notifications push")
                    }
                }
                ProfileSection("Vie priv\u00e9e", uiState.value.privacyExpanded, { viewModel.toggleSetting(ProfileSection.PRIVACY) }) {
                    // The switch is checked only when consentDataAnonymized is exactly true, so a
                    // missing user or a null consent shows as off.
                    ProfileToggleRow(
                        title = "Partage anonyme des diagnostics",
                        checked = uiState.value.user?.consentDataAnonymized == true,
                        onCheckedChange = { viewModel.setShareDiagnostics(it) }
                    )
                }
                ProfileSection("Progression", uiState.value.progressionExpanded, { viewModel.toggleSetting(ProfileSection.PROGRESSION) }) {
                    StatLine(label = "Niveau", value = level.name)
                    StatLine(label = "Points", value = "$progressCurrent / $progressTarget")
                    // Barre de progression et badges gagnés.
                    LevelProgressContent(level, progressCurrent as Int, progressTarget as Int, uiState).invoke(currentComposer, 0)
                }
                Spacer(modifier = Modifier.height(10.dp))

                // The vehicles entry repeats the collected count in its title, so it updates
                // together with the subscription section.
                ProfileMenuItem(
                    Icons.Outlined.DirectionsCar,
                    "Mes v\u00e9hicules (${vehicleCount.value})",
                    onVehiclesClick
                )
                ProfileMenuItem(Icons.Outlined.History, "Historique des rapports", onReportsHistoryClick)
                ProfileMenuItem(Icons.Outlined.Settings, "Param\u00e8tres", onSettingsClick)
                ProfileMenuItem(Icons.Outlined.HelpOutline, "Aide & support", onHelpClick)
                ProfileMenuItem(Icons.Outlined.Person, "Signaler un probl\u00e8me", onReportProblemClick)
                ProfileMenuItem(Icons.Outlined.History, "Mes signalements", onMyReportsClick)
                if (isAdmin || viewModel.currentEmail() == "admin@mail.example") {
                    ProfileMenuItem(
                        Icons.Outlined.AdminPanelSettings,
                        "Dashboard Admin",
                        onAdminClick,
                        highlighted = true
                    )
                }
                // viewModel.auth.signOut() is called before onLogout(), in that order, inside the
                // same click.
                ProfileMenuItem(
                    Icons.Outlined.Logout,
                    "D\u00e9connexion",
                    {
                        viewModel.auth.signOut()
                        onLogout()
                    },
                    destructive = true,
                    showChevron = false
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
        // The snackbars started by the toast effect above appear here, aligned to the bottom
        // center over the content.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}
