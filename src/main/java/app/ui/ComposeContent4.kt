/*
 * Implements one Compose content lambda, a Function3<Any?, Composer, Int, Unit>, whose kind field
 * picks which screen fragment Render draws. The fragments are DTC and VIN bottom sheets, a user
 * role row, dropdown fields, a vehicle form section, a camera VIN scanner, a navigation bar, a
 * live OBD card, an oil details card, a maintenance catch-up card and the profile screen. All
 * values travel in four untyped slots that the secondary constructors fill in a reordered pattern,
 * and each branch casts them back to the types it expects. invoke forwards the host's receiver or
 * argument as p1, which only kinds 3 to 7 read.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui

import app.ui.ScreenLambda
import app.admin.UserRole
import app.admin.roleColor
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import app.buying.NavRouteHandler
import androidx.camera.view.PreviewView
import catchup.CatchUpClick
import com.nordedex.congo.R
import com.nordedex.congo.data.model.OilCatalog
import com.nordedex.congo.data.model.OilSpec
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import app.permission.PermissionState
import com.google.accompanist.permissions.isGranted
import components.AiExplanation
import components.DtcSummary
import app.vehicle.FuelSelector
import components.PrimaryButton
import app.transition.SectionCard
import components.SectionTitle
import forms.FormSlots
import fuel.FuelSelection
import gearbox.GearboxAction
import app.maintenance.MaintenancePrediction
import app.maintenance.Obd2LiveData
import app.nav.NavigateRouteAction
import app.nav.FormFillHandler
import app.nav.NavigateCallback
import navbar.NavBarSlots
import app.ui4.NavTab
import app.ui4.NavTabClickAction
import app.ui4.navItemColors
import app.profile.ProfileScreen
import app.profile.ProfileViewModel
import ui.AppColors
import vehicle.AddVehicleSlots
import app.vehicle2.PreviewViewFactory
import vehicle.VinScanSlots
import components.LiveMetric

/** Inline compose helper; kind selects which render body runs. */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class, ExperimentalPermissionsApi::class)
class ComposeContent4(
    private val firstValue: Any?,
    private val thirdValue: Any?,
    private val secondValue: Any?,
    private val fourthValue: Any?,
    private val kind: Int
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * Kind 8 live-data card. The primary constructor takes its slots in the order firstValue,
     * thirdValue, secondValue, fourthValue. So onGoScanner lands in firstValue, liveData in
     * thirdValue, onOpenLive in secondValue and obdRunning in fourthValue, matching the casts in
     * renderLiveDataCard.
     */
    constructor(
        onOpenLive: () -> Unit,
        onGoScanner: () -> Unit,
        obdRunning: State<Boolean>,
        liveData: State<Obd2LiveData?>
    ) : this(onGoScanner, liveData, onOpenLive, obdRunning, 8)

    /**
     * Kind 7 navigation bar: currentRoute goes to firstValue, leftTabs to thirdValue, rightTabs to
     * secondValue and onTabSelected to fourthValue. renderNavigationBar draws thirdValue before
     * the centre item and secondValue after it, so the left tabs come first.
     */
    constructor(
        leftTabs: List<NavTab>,
        rightTabs: List<NavTab>,
        currentRoute: String,
        onTabSelected: NavRouteHandler
    ) : this(currentRoute, leftTabs, rightTabs, onTabSelected, 7)

    /**
     * Kind 5 VIN scanner: camera fills firstValue, controller thirdValue, scan secondValue and
     * vinText fourthValue. The branch reads vinText back as State<String>, which a MutableState
     * satisfies, so the scanner only displays the text and never writes it.
     */
    constructor(
        camera: PermissionState,
        scan: () -> Unit,
        controller: PreviewView,
        vinText: MutableState<String>
    ) : this(camera, controller, scan, vinText, 5)

    /**
     * Kind 11 has no branch of its own and is served by the else branch, together with any other
     * kind outside 0..10. onRetry fills secondValue and is read back as a NavHostController.
     */
    constructor(
        currentUser: ProfileViewModel,
        vehicle: NavRouteHandler,
        buyerMode: State<Boolean>,
        onRetry: NavHostController
    ) : this(currentUser, vehicle, onRetry, buyerMode, 11)

    /**
     * p1 is whatever the hosting slot supplies as receiver or argument: ColumnScope, RowScope,
     * PaddingValues or ExposedDropdownMenuBoxScope depending on kind. Render runs on the host's
     * composer. A kind used under the wrong host fails with ClassCastException on the first cast
     * during composition.
     */
    override fun invoke(p1: Any?, p2: Composer, p3: Int) = u1.runComposable(p2) { Render(p1) }

    /**
     * Casts the slots only inside the chosen branch, so the same slot holds a different type from
     * one kind to the next. Kinds 0, 1, 2, 3, 4, 6, 9 and 10 have no secondary constructor and
     * must be built with the primary one, in the slot order their branch casts. A mismatch
     * surfaces as ClassCastException when that branch first composes, not when the object is
     * built.
     */
    @Composable
    private fun Render(p1: Any?) {
        when (kind) {
            // DTC decoding bottom sheet
            0 -> {
                // The title uses the dtcCode slot, so it is drawn even while loading, before ui
                // holds any decoded data.
                val dtcCode = firstValue as String
                val decode = thirdValue as DtcDecodeViewModel
                val onClose = secondValue as () -> Unit
                // Reading ui.value in this branch subscribes Render to the decode state, so a
                // change of loading from true to false swaps the spinner for the decoded sections
                // on the next recomposition.
                val ui = fourthValue as State<DtcDecodeUi>
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 28.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Text(
                        "Décodage $dtcCode",
                        color = AppColors.TextPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // While loading, only the title, the spinner and the close button show; none
                    // of the decoded fields are read until loading turns false.
                    if (ui.value.loading) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(24.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator()
                        }
                    } else {
                        // The decoded view shows the summary, then code and title in smaller
                        // secondary text, then the sections inside one full-width card.
                        // AiExplanation follows, receiving decode::explainWithAi as a bound
                        // reference, so the request runs only when that component calls it.
                        DtcSummary(ui.value)
                        Text(ui.value.code, color = AppColors.TextSecondary, fontSize = 13.sp)
                        Text(ui.value.title, color = AppColors.TextSecondary, fontSize = 12.sp)
                        SectionCard(Modifier.fillMaxWidth()) {
                            DtcSections(ui.value)
                        }
                        // Explication par IA, à la demande
                        AiExplanation(ui.value, decode::explainWithAi)
                    }
                    // Aligned to the end through the enclosing Column's scope, and present in both
                    // the loading and the loaded state, so the sheet can always be closed.
                    TextButton(
                        onClick = onClose,
                        modifier = Modifier.align(Alignment.End),
                        content = DtcSheetSlots.close
                    )
                }
            }
            // VIN detected bottom sheet
            1 -> {
                // label is nullable; when it is null, both the label line and its 4 dp spacer are
                // skipped, leaving only the 10 dp gap between the title and the VIN line.
                val label = firstValue as String?
                val vin = thirdValue as String
                val onAdd = secondValue as () -> Unit
                val onDismiss = fourthValue as () -> Unit
                // navigationBarsPadding is applied before the 24 dp side and bottom padding, so
                // the buttons sit above the system navigation bar with the extra margin on top of
                // that inset.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .padding(horizontal = 24.dp)
                        .padding(bottom = 24.dp)
                ) {
                    Text(
                        "Véhicule détecté",
                        color = AppColors.TextPrimary,
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Black
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    label?.let { l ->
                        Text(l, color = AppColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    Text("VIN $vin", color = AppColors.TextSecondary, fontSize = 13.sp)
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        "Ce numéro n'est dans aucune fiche de votre garage. L'ajouter préremplit la marque et l'année, et permet d'enregistrer les prochains diagnostics dans son carnet.",
                        color = AppColors.TextSecondary,
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // Full-width 52 dp primary action whose content comes from VinPromptSlots.add.
                    // This branch only invokes onAdd and onDismiss and keeps no state of its own.
                    Button(
                        onClick = onAdd,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(52.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.Primary),
                        content = VinPromptSlots.add
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    TextButton(
                        onClick = onDismiss,
                        modifier = Modifier.fillMaxWidth(),
                        content = VinPromptSlots.dismiss
                    )
                }
            }
            // User row with role menu
            2 -> {
                // onRoleChange holds the role names listed in the menu, and onDelete is the
                // callback each menu item calls with the picked role. changeRole is the menu's
                // open flag, shared with the caller.
                val user = firstValue as UserRole
                val changeRole = thirdValue as MutableState<Boolean>
                val onRoleChange = secondValue as List<String>
                val onDelete = fourthValue as (String) -> Unit
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Avatar
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .background(roleColor(user.role)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The avatar letter is the first character of displayName in upper case,
                        // falling back to "?" when the name is empty; for example "admin" gives
                        // "A".
                        Text(
                            user.displayName.firstOrNull()?.uppercaseChar()?.toString() ?: "?",
                            color = Color.White,
                            style = MaterialTheme.typography.titleSmall
                        )
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    // Info
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            user.displayName,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // The email is capped to one line with an ellipsis. The info Column's
                        // weight of 1f gives it whatever width remains after the 40 dp avatar, the
                        // 12 dp spacer and the role chip.
                        Text(
                            user.email,
                            color = Color(0xFF888888),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // Rôle + actions
                    Box {
                        // Tapping the chip only opens the menu by setting changeRole. Its tint is
                        // the role colour at 15% alpha, the same colour the avatar uses solid.
                        AssistChip(
                            onClick = { changeRole.value = true },
                            label = { Text(user.role) },
                            colors = AssistChipDefaults.assistChipColors(
                                containerColor = roleColor(user.role).copy(alpha = 0.15f)
                            )
                        )
                        // The menu shares the chip's Box, so it anchors to the chip. Dismissing it
                        // from outside clears the flag, and an empty onRoleChange list gives an
                        // empty menu.
                        DropdownMenu(
                            expanded = changeRole.value,
                            onDismissRequest = { changeRole.value = false }
                        ) {
                            // Each item first hands its role to onDelete, then closes the menu;
                            // picking the role the user already has still calls onDelete.
                            onRoleChange.forEach { role ->
                                DropdownMenuItem(
                                    text = { Text(role) },
                                    onClick = {
                                        onDelete(role)
                                        changeRole.value = false
                                    }
                                )
                            }
                        }
                    }
                }
            }
            // Read-only dropdown field
            3 -> {
                // Needs the ExposedDropdownMenuBox scope as p1, because menuAnchor and
                // ExposedDropdownMenu are members of it; under any other host this cast throws
                // ClassCastException.
                val scope = p1 as ExposedDropdownMenuBoxScope
                val expanded = thirdValue as MutableState<Boolean>
                val selection = fourthValue as MutableState<String>
                with(scope) {
                    // The field is read-only with a no-op onValueChange, so its text changes only
                    // through the menu. It displays the firstValue slot, while a pick writes to
                    // the selection state held in fourthValue.
                    OutlinedTextField(
                        value = firstValue as String,
                        onValueChange = {},
                        modifier = Modifier
                            .fillMaxWidth()
                            .menuAnchor(),
                        readOnly = true,
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) }
                    )
                    // Each option writes itself into selection and then closes the menu. The open
                    // flag in thirdValue is shared with whatever opens the box, and dismissing
                    // sets it to false.
                    ExposedDropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false }
                    ) {
                        (secondValue as List<String>).forEach { option ->
                            DropdownMenuItem(
                                text = { Text(option) },
                                onClick = {
                                    selection.value = option
                                    expanded.value = false
                                }
                            )
                        }
                    }
                }
            }
            // Fuel and gearbox section of the vehicle form
            4 -> {
                // p1 is the ColumnScope of the enclosing form column. This branch emits straight
                // into that column with no wrapper and uses the scope only to align the gearbox
                // button.
                val scope = p1 as ColumnScope
                val fuel = firstValue as MutableState<String>
                val fuelLinked = thirdValue as MutableState<*>
                val gearbox = secondValue as MutableState<*>
                val gearboxLinked = fourthValue as MutableState<*>
                Text("Carburant", color = AppColors.TextSecondary, fontSize = 13.sp)
                Spacer(modifier = Modifier.height(6.dp))
                // remember without keys builds the FuelSelection once for this call site and keeps
                // it across recompositions, holding the fuel and fuelLinked states it captured on
                // first composition.
                FuelSelector(fuel.value, remember { FuelSelection(fuel, fuelLinked, 4) })
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    stringResource(R.string.add_vehicle_gearbox_label),
                    color = AppColors.TextSecondary,
                    fontSize = 13.sp
                )
                Spacer(modifier = Modifier.height(6.dp))
                // space = 0.dp packs the gearbox segments edge to edge across the full width.
                SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth(), space = 0.dp) {
                    GearboxSegments(gearbox, gearboxLinked)
                }
                // Like FuelSelection, the GearboxAction is remembered without keys, so the click
                // handler keeps the gearbox states from the first composition.
                TextButton(
                    onClick = remember { GearboxAction(gearbox, gearboxLinked, 5) },
                    modifier = with(scope) { Modifier.align(Alignment.End) },
                    content = AddVehicleSlots.gearboxButton
                )
            }
            // VIN camera scanner
            5 -> {
                // The host's PaddingValues are applied to the full-size Box, so the camera preview
                // and both overlays stay inside that padding.
                val padding = p1 as PaddingValues
                val camera = firstValue as PermissionState
                val scan = secondValue as () -> Unit
                val controller = thirdValue as PreviewView
                val vinText = fourthValue as State<String>
                Box(modifier = Modifier.fillMaxSize().padding(padding)) {
                    // The permission status is read on each composition. Until it is granted, a
                    // centred explanation and a button wired to scan take the place of the camera.
                    if (!camera.status.isGranted) {
                        Column(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(24.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text("Autorisez la caméra pour scanner le VIN.", textAlign = TextAlign.Center)
                            TextButton(onClick = scan, content = VinScanSlots.permissionButton)
                        }
                    } else {
                        // AndroidView calls the factory once to create its view. The PreviewView
                        // arrives through the constructor, so it is created outside this class and
                        // only hosted here.
                        AndroidView(factory = PreviewViewFactory(controller, 0), modifier = Modifier.fillMaxSize())
                        // This empty 90 dp box with a 2 dp primary border is centred with 24 dp
                        // side margins and draws a frame over the middle of the preview.
                        Box(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp)
                                .height(90.dp)
                                .border(2.dp, AppColors.Primary, RoundedCornerShape(12.dp))
                        )
                        // The bottom strip lays black at 55% alpha under the VIN text and a second
                        // scan button, keeping the text readable over the camera image.
                        Column(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .background(Color.Black.copy(alpha = 0.55f))
                                .padding(PaddingValues(horizontal = 20.dp, vertical = 16.dp)),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // vinText is read as State, so each new value recomposes this line
                            // alone within the overlay.
                            Text(
                                vinText.value,
                                color = Color.White,
                                fontSize = 13.sp,
                                textAlign = TextAlign.Center
                            )
                            TextButton(onClick = scan, content = VinScanSlots.overlayButton)
                        }
                    }
                }
            }
            // Kinds 6 and 7 cast the host's scope here, before calling the helper, so a wrong host
            // fails at this point rather than inside the helper.
            6 -> renderDropdownMenu(p1 as ExposedDropdownMenuBoxScope)
            7 -> renderNavigationBar(p1 as RowScope)
            // Kinds 8 to 10 ignore p1 and read only the four slots.
            8 -> renderLiveDataCard()
            9 -> renderOilDetailsCard()
            10 -> renderMaintenanceCard()
            // Settings screen on the app background
            else -> {
                val onRetry = secondValue as NavHostController
                val vehicle = thirdValue as NavRouteHandler
                // Reading buyerMode's value here, rather than passing the State on, subscribes
                // Render, so a change recomposes the whole profile screen with the new flag.
                val buyerMode = (fourthValue as State<Boolean>).value
                val currentUser = firstValue as ProfileViewModel
                // Only the two NavigateRouteAction callbacks are remembered, keyed on vehicle. The
                // eight NavigateCallback objects are built anew on every recomposition, so
                // ProfileScreen receives fresh callback instances each time.
                ProfileScreen(
                    currentUser,
                    buyerMode,
                    remember(vehicle) { NavigateRouteAction(vehicle, 4) as () -> Unit },
                    NavigateCallback(onRetry, 5),
                    NavigateCallback(onRetry, 6),
                    NavigateCallback(onRetry, 7),
                    NavigateCallback(onRetry, 8),
                    NavigateCallback(onRetry, 9),
                    NavigateCallback(onRetry, 10),
                    remember(vehicle) { NavigateRouteAction(vehicle, 5) as () -> Unit },
                    NavigateCallback(onRetry, 11),
                    NavigateCallback(onRetry, 12)
                )
            }
        }
    }

    /**
     * The same read-only dropdown as kind 3, but with a filled TextField, a label from
     * FormSlots.label and no selection state. A pick is reported through the onSelect callback in
     * fourthValue, and then the menu closes.
     */
    @Composable
    private fun renderDropdownMenu(scope: ExposedDropdownMenuBoxScope) {
        val expanded = thirdValue as MutableState<Boolean>
        val onSelect = fourthValue as (String) -> Unit
        with(scope) {
            TextField(
                value = firstValue as String,
                onValueChange = {},
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth(),
                readOnly = true,
                label = FormSlots.label,
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) }
            )
            ExposedDropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false }
            ) {
                (secondValue as List<String>).forEach { option ->
                    DropdownMenuItem(
                        text = { Text(option) },
                        onClick = {
                            onSelect(option)
                            expanded.value = false
                        }
                    )
                }
            }
        }
    }

    /**
     * Draws the left tabs, a disabled centre item and the right tabs into the host's RowScope. A
     * tab counts as selected only when currentRoute equals its route exactly, so "home/1" against
     * a route of "home" leaves that tab unselected.
     */
    @Composable
    private fun renderNavigationBar(scope: RowScope) {
        val currentRoute = firstValue as String
        val onTabSelected = fourthValue as NavRouteHandler
        with(scope) {
            for (tab in thirdValue as List<NavTab>) {
                val selected = currentRoute == tab.route
                // The click action is remembered per tab, keyed on onTabSelected and the tab, so
                // it is rebuilt only when either changes. The tab's labelRes string serves as both
                // the icon's content description and the visible label.
                NavigationBarItem(
                    selected = selected,
                    onClick = remember(onTabSelected, tab) { NavTabClickAction(onTabSelected, tab, 0) },
                    icon = { Icon(tab.icon, contentDescription = stringResource(tab.labelRes)) },
                    label = { Text(stringResource(tab.labelRes)) },
                    colors = navItemColors(currentComposer)
                )
            }
            // The centre item is a disabled, unselected placeholder with an empty onClick and no
            // label. Its icon comes from NavBarSlots.center, and it holds a slot between the two
            // tab groups.
            NavigationBarItem(
                selected = false,
                onClick = {},
                icon = NavBarSlots.center,
                enabled = false,
                label = null
            )
            for (tab in secondValue as List<NavTab>) {
                val selected = currentRoute == tab.route
                NavigationBarItem(
                    selected = selected,
                    onClick = remember(onTabSelected, tab) { NavTabClickAction(onTabSelected, tab, 1) },
                    icon = { Icon(tab.icon, contentDescription = stringResource(tab.labelRes)) },
                    label = { Text(stringResource(tab.labelRes)) },
                    colors = navItemColors(currentComposer)
                )
            }
        }
    }

    /**
     * Live OBD section: a session badge while obdRunning is true, then a hint or three metrics
     * depending on whether liveData holds a sample, then one button whose label and action both
     * follow obdRunning.
     */
    @Composable
    private fun renderLiveDataCard() {
        val obdRunning = fourthValue as State<Boolean>
        val liveData = thirdValue as State<Obd2LiveData?>
        val onOpenLive = secondValue as () -> Unit
        val onGoScanner = firstValue as () -> Unit
        SectionTitle(stringResource(R.string.home_live_data))
        Spacer(modifier = Modifier.height(8.dp))
        if (obdRunning.value) {
            Text(
                stringResource(R.string.home_obd_session_active),
                color = AppColors.Primary,
                fontSize = 12.sp,
                fontWeight = FontWeight.W900
            )
            Spacer(modifier = Modifier.height(6.dp))
        }
        // With no sample, the text is home_live_open_hint while a session runs and home_live_none
        // otherwise.
        if (liveData.value == null) {
            Text(
                if (obdRunning.value) stringResource(R.string.home_live_open_hint)
                else stringResource(R.string.home_live_none),
                color = AppColors.TextSecondary,
                fontSize = 12.sp
            )
        } else {
            // The three metrics share the row equally through weight 1f, and a missing reading
            // shows "—" rather than "null".
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                LiveMetric("RPM", Modifier.weight(1f), liveData.value?.rpm?.toString() ?: "—")
                LiveMetric("TEMP", Modifier.weight(1f), liveData.value?.coolantTemp?.toString() ?: "—")
                // BATT is formatted with one decimal, so 12.61 becomes "12.6". String.format uses
                // the default locale, so a French locale prints "12,6".
                LiveMetric(
                    "BATT",
                    Modifier.weight(1f),
                    liveData.value?.let { data -> String.format("%.1f", data.batteryVoltage) } ?: "—"
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        // When obdRunning is true, the button shows home_see_live and calls onOpenLive; when it is
        // false, it shows home_go_scanner and calls onGoScanner.
        PrimaryButton(
            if (obdRunning.value) stringResource(R.string.home_see_live)
            else stringResource(R.string.home_go_scanner),
            if (obdRunning.value) onOpenLive else onGoScanner
        )
    }

    /**
     * Brand, grade and type each live in a nullable MutableState owned by the caller and are set
     * by tapping one option. Nothing here clears a choice, so tapping the selected option writes
     * the same value again. The manufacturer spec is optional and, when present, offers to copy
     * its viscosity into grade.
     */
    @Composable
    private fun renderOilDetailsCard() {
        val spec = firstValue as OilSpec?
        val brand = thirdValue as MutableState<String?>
        val grade = secondValue as MutableState<String?>
        val type = fourthValue as MutableState<String?>
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(
                "🛢 DÉTAILS HUILE (optionnel)",
                color = AppColors.Primary,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.3.sp
            )

            Text("Marque", color = AppColors.TextSecondary, fontSize = 10.sp)
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Chips come from OilCatalog.BRANDS, and selection is plain string equality with
                // brand.value, so a null brand leaves every chip unselected.
                for (b in OilCatalog.BRANDS) {
                    FilterChip(
                        selected = brand.value == b,
                        onClick = { brand.value = b },
                        label = { Text(b) },
                        colors = FilterChipDefaults.filterChipColors(
                            containerColor = Color.White,
                            selectedContainerColor = AppColors.Primary.copy(alpha = 0.18f),
                            selectedLabelColor = AppColors.Primary
                        ),
                        border = FilterChipDefaults.filterChipBorder(
                            enabled = true,
                            selected = brand.value == b,
                            borderColor = if (brand.value == b) AppColors.Primary else AppColors.Border
                        )
                    )
                }
            }

            // The whole spec block, including the apply link, is skipped when spec is null.
            spec?.let { s ->
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    // Optional parts collapse to empty strings: viscosity "5W30" with no
                    // specification and a capacity of 4.5 reads "Préconisation constructeur : 5W30
                    // · 4.5 L".
                    val specification = s.specification?.let { sp -> " — $sp" } ?: ""
                    val capacity = s.capacityLiters?.let { c -> " · $c L" } ?: ""
                    Text(
                        "Préconisation constructeur : ${s.viscosity}$specification$capacity",
                        color = AppColors.Success,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The fallback viscosity and the note each show only when non-null and not
                    // blank, so a whitespace-only value adds no line.
                    s.alternativeViscosity?.takeIf { a -> a.isNotBlank() }?.let { alt ->
                        Text(
                            "Repli acceptable si introuvable : $alt",
                            color = AppColors.TextSecondary,
                            fontSize = 11.sp
                        )
                    }
                    s.note?.takeIf { n -> n.isNotBlank() }?.let { note ->
                        Text(note, color = AppColors.TextSecondary, fontSize = 11.sp)
                    }

                    // Bouton d'application EXPLICITE. Jamais automatique :
                    // l'utilisateur garde la main sur le champ.
                    if (grade.value != s.viscosity) {
                        // Shown only while grade differs from the spec viscosity. Tapping it
                        // writes that viscosity into grade, which makes the condition false and
                        // hides the link on the next recomposition.
                        Text(
                            "Appliquer ${s.viscosity}",
                            modifier = Modifier.clickable { grade.value = s.viscosity },
                            color = AppColors.Primary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            Text("Grade", color = AppColors.TextSecondary, fontSize = 10.sp)
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Grade chips follow the same rules as the brand chips, drawing from
                // OilCatalog.GRADES and comparing against grade.value.
                for (g in OilCatalog.GRADES) {
                    FilterChip(
                        selected = grade.value == g,
                        onClick = { grade.value = g },
                        label = { Text(g) },
                        colors = FilterChipDefaults.filterChipColors(
                            containerColor = Color.White,
                            selectedContainerColor = AppColors.Primary.copy(alpha = 0.18f),
                            selectedLabelColor = AppColors.Primary
                        ),
                        border = FilterChipDefaults.filterChipBorder(
                            enabled = true,
                            selected = grade.value == g,
                            borderColor = if (grade.value == g) AppColors.Primary else AppColors.Border
                        )
                    )
                }
            }

            // Garde-fou : un grade trop fluide ne doit jamais être remplacé
            // par une huile plus épaisse.
            if (OilCatalog.isLowViscosity(grade.value)) {
                // The warning follows grade.value on every recomposition: picking a grade that
                // OilCatalog.isLowViscosity accepts shows it, and picking any other grade hides
                // it.
                Text(
                    "Grade fluide, peu distribué localement. Ne le remplacez pas par une huile plus épaisse (10W40, 20W50) : votre moteur ne serait plus lubrifié à froid.",
                    color = AppColors.Warning,
                    fontSize = 11.sp
                )
            }

            Text("Type", color = AppColors.TextSecondary, fontSize = 10.sp)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Each type cell takes an equal share of the row through weight 1f. clickable
                // comes before padding in the modifier chain, so the whole bordered cell, padding
                // included, responds to taps.
                for (t in OilCatalog.TYPES) {
                    val selected = type.value == t
                    Text(
                        t,
                        modifier = Modifier
                            .weight(1f)
                            .clickable { type.value = t }
                            .border(
                                1.5.dp,
                                if (selected) AppColors.Primary else AppColors.Border,
                                RoundedCornerShape(10.dp)
                            )
                            .background(
                                if (selected) AppColors.Primary.copy(alpha = 0.12f) else Color.White,
                                RoundedCornerShape(10.dp)
                            )
                            .padding(horizontal = 4.dp, vertical = 8.dp)
                            .fillMaxWidth(),
                        color = if (selected) AppColors.Primary else AppColors.TextPrimary,
                        fontSize = 11.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }

            Text(
                "💡 Ces données améliorent les recommandations pour tous les utilisateurs",
                color = AppColors.TextSecondary,
                fontSize = 9.sp,
                fontStyle = FontStyle.Italic
            )
        }
    }

    /**
     * Catch-up card: the title, the task text from firstValue, and a button labelled with
     * formContext. Its click is a CatchUpClick over viewModel and result that is built anew on
     * each recomposition.
     */
    @Composable
    private fun renderMaintenanceCard() {
        val task = firstValue as String
        val viewModel = thirdValue as FormFillHandler
        val result = secondValue as MaintenancePrediction
        val formContext = fourthValue as String
        Column(modifier = Modifier.padding(14.dp)) {
            Text(
                stringResource(R.string.maint_catchup_title),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(task, color = AppColors.TextSecondary, fontSize = 13.sp)
            Spacer(modifier = Modifier.height(10.dp))
            Button(
                onClick = CatchUpClick(viewModel, result, 0),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.Primary)
            ) {
                Text(formContext)
            }
        }
    }
}
