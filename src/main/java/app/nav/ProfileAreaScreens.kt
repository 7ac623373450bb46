/*
 * Builds the profile-area pages: a shared header with a back button and a title, the settings
 * page, the help page and the about page. The settings and about pages stack that header and their
 * content in one scrolling column. Every navigation and link callback is a NavigateAction or
 * ExternalLinkAction object, built from the NavController or Context plus an integer that picks
 * the target inside that class. The chosen language lives in two places: LocaleManager, which
 * keeps and applies it, and a remembered state on the settings page that mirrors it for the
 * picker.
 */
package app.nav

import app.core.AppContext
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Bluetooth
import androidx.compose.material.icons.outlined.HelpOutline
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.buying.ui.AssessmentComposables
import app.locale.LocaleManager
import app.profile.ProfileMenuItem
import app.repository.HelpResourceRepository
import app.screens.ExternalLinkAction
import app.theme.AppColors
import app.ui.maintenance.MaintenanceViewModel
import app.ui4.languagePicker
import app.util.AppUtils
import com.google.firebase.auth.FirebaseAuth
import com.nordedex.congo.R

/** En-tête des pages du profil : retour et titre. */
@Composable
internal fun PageHeader(title: String, onBack: () -> Unit) {
    // Vertical centring keeps the back button and the larger bold title on one baseline row across
    // the full width.
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The button only calls onBack, so each page decides where "back" leads through the action
        // it passes in.
        TextButton(onClick = onBack) { Text("Retour") }
        Text(title, color = AppColors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * « settings » : la langue de l'application (gardée et appliquée par LocaleManager), puis les
 * entrées vers l'adaptateur OBD, l'aide et « À propos ».
 */
@Composable
fun SettingsScreen(navController: NavController, appContext: AppContext) {
    val context = LocalContext.current
    // The state is seeded from LocaleManager once, when the page enters composition. A language
    // changed elsewhere shows here only after the page is composed again from scratch.
    val language = remember { mutableStateOf(LocaleManager.currentLanguage()) }
    // The whole column scrolls, so the menu entries below the language picker stay reachable on
    // short screens.
    Column(Modifier.fillMaxSize().background(Color(0xFFF4F6F8)).verticalScroll(rememberScrollState())) {
        PageHeader("Param\u00e8tres", NavigateAction(navController, 0))
        Column(Modifier.padding(horizontal = 16.dp)) {
            Text(stringResource(R.string.settings_app_language), color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
            Text(stringResource(R.string.settings_app_language_help), color = AppColors.textSecondary, fontSize = 12.sp)
            Spacer(Modifier.height(8.dp))
            // LocaleManager.setLanguage runs first, then the local state is set. The picker
            // therefore shows the new choice on the next recomposition, and if setLanguage throws,
            // the state keeps the old value.
            languagePicker(language.value, {
                LocaleManager.setLanguage(context, it)
                language.value = it
            })
            Spacer(Modifier.height(16.dp))
            // Each menu entry gets its own NavigateAction, told apart only by the integer passed
            // with the controller.
            ProfileMenuItem(Icons.Outlined.Bluetooth, "Mon adaptateur OBD", NavigateAction(navController, 18))
            ProfileMenuItem(Icons.Outlined.HelpOutline, "Aide & support", NavigateAction(navController, 17))
            ProfileMenuItem(Icons.Outlined.Info, "\u00c0 propos", NavigateAction(navController, 19))
        }
    }
}

/** « help » : les articles d'aide (ad_help_resources, repli embarqué) et le contact. */
@Composable
fun HelpScreen(navController: NavController) {
    val context = LocalContext.current.applicationContext
    // The factory runs only when the current owner has no MaintenanceViewModel yet, so the
    // repository and FirebaseAuth are wired once per owner. The application context is used
    // because the view model can outlive the activity.
    val viewModel = viewModel { MaintenanceViewModel(HelpResourceRepository(context), FirebaseAuth.getInstance()) }
    AssessmentComposables.AssessmentHost(viewModel, NavigateAction(navController, 23))
}

/** « about » : l'application et sa version, la politique de confidentialité et la suppression du compte. */
@Composable
fun AboutScreen(navController: NavController) {
    // The activity context from LocalContext is what both ExternalLinkAction buttons receive.
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().background(Color(0xFFF4F6F8)).verticalScroll(rememberScrollState())) {
        PageHeader("\u00c0 propos", NavigateAction(navController, 20))
        // The about content is drawn inside the same scrolling column, between the header and the
        // two link buttons.
        AppUtils.showAboutScreen(currentComposer, 0)
        Column(Modifier.padding(horizontal = 16.dp)) {
            TextButton(onClick = ExternalLinkAction(context, 10)) { Text("Politique de confidentialit\u00e9") }
            TextButton(onClick = ExternalLinkAction(context, 9)) { Text("Demander la suppression de mon compte") }
        }
    }
}
