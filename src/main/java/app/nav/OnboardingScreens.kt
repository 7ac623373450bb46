/*
 * These Compose screens cover the first-run flow and the setup of a new account. Each is a thin
 * shell: it holds UI state in remembered values and leaves decisions to shared actions.
 * ActionDispatcher leaves the slides and the permissions step, LoginRequestHandler takes the
 * acquisition answer, PostAuthSetup picks the next route, and ReferralSubmitAction saves the
 * location choice. The slides come from the fixed slides list, and the permission set comes from
 * onboardingPermissions, which depends on the running SDK level. Several screens cast their
 * NavController to NavHostController, so the controller passed in must be one.
 */
package app.nav

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.buying.ActionDispatcher
import app.core.AppContext
import app.location.CityRegistry
import app.location.Country
import app.location.Currency
import app.location.CurrencyZone
import app.onboarding.CountryDropdownContent
import app.onboarding.OnboardingButtons
import app.onboarding.OnboardingSlide
import app.onboarding.OtherCountryChoice
import app.onboarding.PermissionDoneAction
import app.onboarding.PostAuthSetup
import app.onboarding.ReferralSubmitAction
import app.onboarding.SponsorViewModel
import app.onboarding.ZoneSelector
import app.repository.UserRepository
import app.storage.AppPreferences
import app.storage.NordedexPreferences
import app.theme.AppColors
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.nordedex.congo.R
import kotlinx.coroutines.launch
import ad.ScreenComposables as SurveyScreens

/*
 * Routes d'AppNavGraph de l'accueil d'un nouvel utilisateur (« onboarding », « acquisition ») et de
 * la mise en route d'un compte (« post_auth_setup », « city_selection », « permissions »), chacune
 * faite des pièces de l'app : les boutons d'OnboardingButtons, le questionnaire de ScreenComposables,
 * PostAuthSetup, le choix de zone de ZoneScreens, ReferralSubmitAction et PermissionDoneAction.
 */

private val slides = listOf(
    OnboardingSlide(R.string.onboarding_slide_scan_title, R.string.onboarding_slide_scan_body, "🔌"),
    OnboardingSlide(R.string.onboarding_slide_report_title, R.string.onboarding_slide_report_body, "📋"),
    OnboardingSlide(R.string.onboarding_slide_garage_title, R.string.onboarding_slide_garage_body, "🚗"),
)

/** Sur l'écran de première ouverture, « Découvrir NordeDex » ouvre les diapositives. */
@Composable
fun OnboardingEntry(navController: NavController) {
    // The only thing on this screen is a bottom-centred button that pushes the onboarding route.
    Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.BottomCenter) {
        TextButton(onClick = { navController.navigate("onboarding") }) { Text(stringResource(R.string.onboarding_discover)) }
    }
}

/** Diapositives de présentation ; « Passer » ou « Commencer » mènent au questionnaire (ActionDispatcher 21). */
@Composable
fun OnboardingScreen(appContext: AppContext, navController: NavController) {
    // The page count is slides.size, so adding an entry to slides adds a page with no other
    // change.
    val pager = rememberPagerState { slides.size }
    val scope = rememberCoroutineScope()
    // The same dispatcher serves as the skip button's onClick and is called by the main button on
    // the last page, so skipping and finishing take one path.
    val finish = ActionDispatcher(21, appContext, navController)
    Column(Modifier.fillMaxSize().padding(24.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = finish, content = OnboardingButtons.onboardingSkipButton)
        }
        HorizontalPager(pager, Modifier.weight(1f)) { page -> OnboardingPage(slides[page]) }
        // With three slides, lastIndex is 2: on pages 0 and 1 the button scrolls forward, and on
        // page 2 it finishes. currentPage follows swipes too, so swiping to the end also turns the
        // button into "start".
        val last = pager.currentPage == slides.lastIndex
        Button(
            onClick = { if (last) finish() else scope.launch { pager.animateScrollToPage(pager.currentPage + 1) } },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            content = if (last) OnboardingButtons.onboardingStartButton else OnboardingButtons.onboardingNextButton,
        )
    }
}

/** Une page : l'icône, le titre et la description, centrés (52, 22 et 15 sp). */
@Composable
private fun OnboardingPage(slide: OnboardingSlide) {
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        Text(slide.iconLabel, fontSize = 52.sp)
        Spacer(Modifier.height(16.dp))
        // Color(ULong) reads the AppColors value as Compose's packed colour form.
        Text(stringResource(slide.titleRes), color = Color(AppColors.titleText.toULong()), fontSize = 22.sp,
            fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Spacer(Modifier.height(12.dp))
        Text(stringResource(slide.bodyRes), Modifier.padding(horizontal = 12.dp), color = Color(AppColors.bodyText.toULong()),
            fontSize = 15.sp, textAlign = TextAlign.Center)
    }
}

/** « Comment avez-vous connu NordeDex ? » : la source choisie (« unknown » si passée), puis la connexion. */
@Composable
fun AccountAcquisitionScreen(appContext: AppContext, navController: NavController) {
    // The cast fails with an exception if the controller passed in is not a NavHostController.
    val onDone = LoginRequestHandler(appContext, navController as NavHostController)
    // The second value the survey reports is ignored; a skipped survey reports a null source,
    // which is sent on as "unknown".
    SurveyScreens.AcquisitionSourceScreen { source, _ -> onDone(source ?: "unknown", null) }
}

/** Une fois le compte créé, PostAuthSetup choisit la suite : véhicule, ville, autorisations ou tableau de bord. */
@Composable
fun PostAuthSetupScreen(navController: NavController) {
    val context = LocalContext.current
    val host = navController as NavHostController
    // Keyed on Unit, this runs once on entry. PostAuthSetup gets four navigation callbacks, the
    // preferences and a user repository, and is the one that decides which callback to call.
    LaunchedEffect(Unit) {
        PostAuthSetup.resolveAndNavigate(
            NavigateCallback(host, 24), NavigateCallback(host, 23), NavigateCallback(host, 21), NavigateCallback(host, 22),
            NordedexPreferences(context), UserRepository(),
        )
    }
    // This text shows until PostAuthSetup navigates away.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text(stringResource(R.string.post_auth_preparing)) }
}

/**
 * Pays (ou « Autre pays » et sa zone monétaire), ville, devise et code parrain ; ReferralSubmitAction
 * les enregistre, puis mène aux autorisations (NavigateAction 2), sauf si le code parrain est refusé.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CityManagementScreen(navController: NavController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val sponsor = hiltViewModel<SponsorViewModel>()
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val success = remember { mutableStateOf<String?>(null) }
    val otherCountry = remember { mutableStateOf(false) }
    // The other-country choice starts in the FCFA zone with nothing else chosen, and is used only
    // while otherCountry is true.
    val choice = remember { mutableStateOf(OtherCountryChoice(null, CurrencyZone.FCFA, false)) }
    // The default country is the registry's first entry, so first() throws if
    // CityRegistry.countries is empty.
    val country = remember { mutableStateOf<Country>(CityRegistry.countries.first()) }
    val city = remember { mutableStateOf<String?>(null) }
    val currency = remember { mutableStateOf(Currency.XAF) }
    val languageChosen = remember { mutableStateOf(false) }
    val language = remember { mutableStateOf<String?>(null) }
    val menuOpen = remember { mutableStateOf(false) }
    val code = remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.city_selection_title), fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.your_country_label))
        // The menu's open flag is shared with CountryDropdownContent, which also writes the picked
        // country or switches on the other-country mode.
        ExposedDropdownMenuBox(expanded = menuOpen.value, onExpandedChange = { menuOpen.value = it }) {
            CountryDropdownContent(otherCountry, country, menuOpen)(this)
        }
        // In other-country mode, the zone selector replaces the city and currency pickers.
        if (otherCountry.value) {
            ZoneSelector(choice.value) { choice.value = it }
        } else {
            // Une ville et une devise du pays choisi ; la devise suit le pays tant qu'elle n'en est pas une.
            LaunchedEffect(country.value) {
                // If XAF is the current currency and the new country does not list it, the
                // currency becomes that country's first one; first() throws if a country has no
                // currencies.
                if (currency.value !in country.value.currencies) currency.value = country.value.currencies.first()
                // A city that is not in the new country is cleared, which disables Continue until
                // a city of that country is picked.
                if (CityRegistry.citiesInCountry(country.value.code).none { it.id == city.value }) city.value = null
            }
            Text(stringResource(R.string.city_selection_city))
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A city's chip marks it selected by id; tapping it stores that id.
                CityRegistry.citiesInCountry(country.value.code).forEach { c ->
                    FilterChip(selected = city.value == c.id, onClick = { city.value = c.id }, label = { Text(c.label) })
                }
            }
            Text(stringResource(R.string.city_selection_currency))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                country.value.currencies.forEach { cur ->
                    FilterChip(selected = currency.value == cur, onClick = { currency.value = cur }, label = { Text(cur.code) })
                }
            }
        }
        OutlinedTextField(value = code.value, onValueChange = { code.value = it }, label = { Text(stringResource(R.string.city_selection_referral)) },
            singleLine = true, modifier = Modifier.fillMaxWidth())
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        success.value?.let { Text(it) }
        // The action is rebuilt on each recomposition, so the loading snapshot and the code value
        // it captures are always the current ones. It also receives the state holders it writes:
        // loading, error and success.
        Button(
            onClick = ReferralSubmitAction(
                loading.value, scope, sponsor, code.value, context, NavigateAction(navController, 2), loading, error, success,
                otherCountry, choice, country, city, currency, languageChosen, language,
            ),
            enabled = !loading.value && (otherCountry.value || city.value != null),
            modifier = Modifier.fillMaxWidth().height(52.dp),
            content = OnboardingButtons.actionContinueButton,
        )
    }
}

/**
 * Bluetooth et localisation (adaptateur OBD), notifications, caméra et micro. Accordées, ou remises
 * à plus tard, l'étape est faite (PermissionDoneAction) et ActionDispatcher 24 reprend la route en
 * attente ; un refus reste sur l'écran avec son explication.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionsScreen(navController: NavController) {
    val context = LocalContext.current
    val prefs = remember { AppPreferences(context) }
    val onDone = ActionDispatcher(24, context, navController)
    val denied = remember { mutableStateOf(false) }
    // The callback gets each permission mapped to whether it was granted. All granted completes
    // the step with argument 0; any refusal sets denied and the screen stays.
    val permissions = rememberMultiplePermissionsState(onboardingPermissions) { results ->
        if (results.values.all { it }) PermissionDoneAction(prefs, onDone, 0).invoke() else denied.value = true
    }
    Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.Center, Alignment.CenterHorizontally) {
        Text(stringResource(R.string.permissions_title), fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(12.dp))
        Text(stringResource(R.string.permissions_body), textAlign = TextAlign.Center)
        if (denied.value) {
            Spacer(Modifier.height(12.dp))
            Text(stringResource(R.string.permissions_denied), color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center)
        }
        Spacer(Modifier.height(24.dp))
        Button(onClick = { permissions.launchMultiplePermissionRequest() }, modifier = Modifier.fillMaxWidth(),
            content = OnboardingButtons.permissionsActivateButton)
        // "Later" calls the same completion action with argument 1 and never asks for the
        // permissions.
        TextButton(onClick = { PermissionDoneAction(prefs, onDone, 1).invoke() }, content = OnboardingButtons.permissionsLaterButton)
    }
}

/**
 * The list is built once, when the file's values are first initialised. Below API 31 it holds 3
 * entries (location, camera, microphone). API 31 and 32 add the two Bluetooth permissions for 5
 * entries, and API 33 and above add notifications for 6.
 */
private val onboardingPermissions: List<String> = buildList {
    if (Build.VERSION.SDK_INT >= 31) addAll(listOf("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"))
    add("android.permission.ACCESS_FINE_LOCATION")
    if (Build.VERSION.SDK_INT >= 33) add("android.permission.POST_NOTIFICATIONS")
    addAll(listOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO"))
}
