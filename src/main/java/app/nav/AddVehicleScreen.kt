/*
 * Renders the add-vehicle screen for a navigation entry: it turns the entry's optional prefill
 * argument into a FillAddVehicle action and passes it to AddVehicleScreen together with the
 * controller and three callbacks.
 */
package app.nav

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.buying.NavRouteHandler
import app.onboarding.AuthClickAction
import app.onboarding.AuthViewModel
import app.screens.NavRouteAction
import com.nordedex.congo.data.model.FormFillAction
import com.google.gson.Gson

class AddVehicleScreen(
    private val navController: r5.b0_2,
    private val loginCallback: NavRouteHandler,
    private val gson: Gson,
    private val authViewModel: AuthViewModel
) {
    @Composable
    operator fun invoke(composableScope: AnimatedContentScope, entry: r5.k) {
        val bundle = entry.arguments
        val decodedJson = bundle?.getString("prefill")
        val prefillForm = if (decodedJson != null) {
            // The string is decoded once with Uri.decode and then parsed by Gson. When the entry
            // has no arguments or no prefill key, prefillForm stays null and nothing is parsed.
            val decodedJsonString = Uri.decode(decodedJson)
            gson.fromJson(decodedJsonString, FormFillAction.FillAddVehicle::class.java)
        } else {
            null
        }
        // remember keeps one NavRouteAction across recompositions and rebuilds it only when
        // loginCallback changes.
        val loginCalback = remember(loginCallback) { NavRouteAction(navController, 5) }
        AddVehicleScreen(
            this.navController,
            prefillForm,
            loginCalback,
            NavigateCallback(this.navController, 16),
            AuthClickAction(this.authViewModel, 5)
        )
    }
}
