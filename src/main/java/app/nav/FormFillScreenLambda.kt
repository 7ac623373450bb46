/*
 * Shows the maintenance log entry screen for a back-stack entry, optionally prefilled. The
 * `prefill` argument is percent-decoded and parsed by the injected Gson into a FillLogService.
 * When the argument is absent, prefill is null. The back and save callbacks come from the same
 * navController with codes 27 and 28.
 */
package app.nav

import android.net.Uri
import android.os.BaseBundle
import androidx.compose.runtime.Composer
import app.onboarding.AuthClickAction
import app.onboarding.AuthViewModel
import com.nordedex.congo.data.model.FormFillAction
import com.google.gson.Gson

/** Écran de saisie d'entretien, prérempli depuis l'argument JSON encodé `prefill`. */
class FormFillScreenLambda(
    val navController: r5.b0_2,
    val gson: Gson,
    val dataSource: AuthViewModel,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        var _entry: r5.k = (p2 as r5.k)
        var _composer: Composer = (p3 as Composer)
        var _args: BaseBundle? = _entry.a()
        var _prefill: String? = _args?.getString("prefill")
        var _log: FormFillAction.FillLogService? = if (_prefill != null) {
            // Uri.decode turns escapes such as %7B back into { before parsing. No catch surrounds
            // this call, so malformed JSON throws out of composition instead of giving null.
            gson.fromJson(Uri.decode(_prefill), FormFillAction.FillLogService::class.java)
        } else {
            null
        }
        MaintenanceFillLogScreen(
            navController = navController,
            prefill = _log,
            onBack = NavigateAction(navController, 27),
            onSaved = NavigateAction(navController, 28),
            onCreateDocNow = AuthClickAction(dataSource, 8),
            composer = _composer,
            changed = 8,
        )
        return kotlin.Unit
    }
}
