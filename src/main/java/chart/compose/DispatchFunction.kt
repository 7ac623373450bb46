/*
 * Function reference that uses kind to pick one of four actions on its bound receiver. Kind 0
 * converts sp to pixels on a Context, kinds 1 and 2 write text into a license activation view
 * model, and any other kind changes the language on a profile view model. Each branch casts the
 * receiver to the type it needs, so kind and receiver type must match. The view model branches
 * return Unit, and the conversion returns the pixel float.
 */
package chart.compose

import android.content.Context
import android.util.TypedValue
import java.util.Locale
import app.activation.LicenseActivationUiState
import license.LicenseActivationViewModel
import app.locale.LocaleManager
import app.profile.ProfileSyncJob
import app.profile.ProfileUiState
import app.profile.ProfileViewModel

class DispatchFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    kind: Int,
) : kotlin.jvm.internal.j(arity, flags, owner, boundReceiver, name, signature), Function1<Any?, Any?> {

    val kind: Int = kind

    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        return when (kind) {
            0 -> {
                val spValue = (p1 as Number).toFloat()
                val context = receiver as Context
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the value is scaled to pixels with the
                // display metrics.
                TypedValue.applyDimension(2, spValue, context.resources.displayMetrics)
            }
            1 -> {
                val text = p1 as String
                val viewModel = receiver as LicenseActivationViewModel
                val uiState = viewModel.uiState
                // The state is read again and its copy rebuilt on each pass, looping until
                // uiState.m accepts the value just read together with its copy.
                do {
                    val current = uiState.value
                } while (
                    !uiState.m(
                        current,
                        LicenseActivationUiState.copyOf(
                            current as LicenseActivationUiState, null, null, null, null, text, false, null, null, null, false, 943
                        )
                    )
                )
                unit
            }
            2 -> {
                val text = p1 as String
                val viewModel = receiver as LicenseActivationViewModel
                // Input is upper-cased with Locale.ROOT and reduced to letters, digits and
                // hyphens. For example, "ab-12 c!" becomes "AB-12C", which then goes with 20 to
                // ki.m_2.j1.
                val upper = text.uppercase(Locale.ROOT)
                val builder = StringBuilder()
                val length = upper.length
                for (i in 0 until length) {
                    val next = upper[i]
                    if (Character.isLetterOrDigit(next) || next == '-') {
                        builder.append(next)
                    }
                }
                val filtered = builder.toString()
                val uiState = viewModel.uiState
                do {
                    val current = uiState.value
                } while (
                    !uiState.m(
                        current,
                        LicenseActivationUiState.copyOf(
                            current as LicenseActivationUiState, null, ki.m_2.j1(20, filtered), null, null, null, false, null, null, null, false, 957
                        )
                    )
                )
                unit
            }
            else -> {
                val language = p1 as String
                val viewModel = receiver as ProfileViewModel
                val uiState = viewModel.uiState
                // An unsupported language, or one already preferred, changes nothing. Repeated
                // selections therefore neither apply the locale again nor start another
                // ProfileSyncJob.
                if (LocaleManager.isSupported(language) && (uiState.value as ProfileUiState).preferredLanguage != language) {
                    do {
                        val current = uiState.value
                        val updated = ProfileUiState.copyOf(
                            current as ProfileUiState, null, 0, 0, false, false, false, false, false, false, false, null, null, false, false, language, false, 98303
                        )
                    } while (!uiState.m(current, updated))
                    // The state is updated first; then the locale is applied and a ProfileSyncJob
                    // for the language is handed to mi.d0_2.w.
                    LocaleManager.setLanguage(viewModel.context, language)
                    mi.d0_2.w(androidx.lifecycle.v0_2.i(viewModel), null, null, ProfileSyncJob(viewModel, language, null, 2), 3)
                }
                unit
            }
        }
    }
}
