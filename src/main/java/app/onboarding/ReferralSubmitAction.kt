/*
 * Handles the submit tap on the referral form. It first checks that a Firebase user is signed in
 * and that no submission is already running. It then launches SubmitProfileCoroutine with that
 * user's uid, the full referral code and every form state holder. invoke returns nothing, so any
 * outcome can reach the screen only through those holders or the other objects passed in.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import app.location.Country
import app.location.Currency
import app.nav.NavigateAction
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ReferralSubmitAction(
    private val isSubmitting: Boolean,
    private val scope: CoroutineScope,
    private val form: SponsorViewModel,
    private val fullReferralCode: String,
    private val context: Context,
    private val repository: NavigateAction,
    private val nameState: MutableState<Boolean>,
    private val referralError: MutableState<String?>,
    private val phoneState: MutableState<String?>,
    private val emailState: MutableState<Boolean>,
    private val passwordState: MutableState<OtherCountryChoice>,
    private val currencyState: MutableState<Country>,
    private val languageState: MutableState<String?>,
    private val selectedCurrency: MutableState<Currency>,
    private val languageTouched: MutableState<Boolean>,
    private val submitState: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // With no signed-in user the tap is ignored and nothing is shown.
        val currentUser = FirebaseAuth.getInstance().currentUser
        if (currentUser != null) {
            val uid = currentUser.uid
            if (uid != null && !isSubmitting) {
                scope.launch(
                    block = SubmitProfileCoroutine(
                        form,
                        uid,
                        fullReferralCode,
                        context,
                        repository,
                        nameState,
                        referralError,
                        phoneState,
                        emailState,
                        passwordState,
                        currencyState,
                        languageState,
                        selectedCurrency,
                        languageTouched,
                        submitState
                    )
                )
            }
        }
    }
}
