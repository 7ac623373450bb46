/*
 * Submits the onboarding profile. It writes country fields to the user repository, optionally
 * writes the preferred language, and registers country presence. It then checks the referral code
 * and maps the outcome to an error or success message. Loading, error and success are Compose
 * states reset at the start, and the completion action runs only if neither an exception nor a
 * referral outcome set an error.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import app.location.Country
import app.location.Currency
import app.nav.NavigateAction
import app.referral.ReferralEmptyCode as ReferralEmpty
import app.referral.ReferralAlreadySponsored as ReferralIgnored
import app.referral.ReferralInvalidFormat
import app.referral.ReferralNotFound
import app.referral.ReferralSelf
import app.referral.ReferralSuccess
import com.nordedex.congo.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class SubmitProfileCoroutine(val userRepository: SponsorViewModel, val uid: String, val referralCode: String, val context: Context, val onComplete: NavigateAction, val loading: MutableState<Boolean>, val error: MutableState<String?>, val success: MutableState<String?>, val localMode: MutableState<Boolean>, val selection: MutableState<OtherCountryChoice>, val country: MutableState<Country>, val preferredCity: MutableState<String?>, val preferredCurrency: MutableState<Currency>, val languageChosen: MutableState<Boolean>, val preferredLanguage: MutableState<String?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = userRepository.userRepository
        // Clearing error and success first makes the final error check reflect only this run.
        loading.value = true
        error.value = null
        success.value = null
        try {
            val countryCode: String
            // Outside local mode, the code stores country, city and currency and clears
            // referenceZone to null. In local mode it stores the selection's ISO code, zone label
            // and acknowledgement instead.
            if (!localMode.value) {
                repository.mergeUserFields(
                    uid,
                    mapOf(
                        "country" to country.value.code,
                        "preferredCity" to preferredCity.value,
                        "preferredCurrency" to preferredCurrency.value.code,
                        "referenceZone" to null,
                    ),
                )
                countryCode = country.value.code
            } else {
                repository.mergeUserFields(
                    uid,
                    mapOf(
                        "country" to (selection.value.isoCode ?: ""),
                        "referenceZone" to selection.value.zone.label,
                        "localOnlyAcknowledged" to selection.value.acknowledged,
                    ),
                )
                // A missing ISO code becomes an empty string, both in the stored country field and
                // in the code passed to registerCountryPresence.
                countryCode = selection.value.isoCode ?: ""
            }
            if (languageChosen.value) {
                // A failed language update does not stop the profile submission
                runCatching {
                    repository.mergeUserFields(uid, mapOf("preferredLanguage" to preferredLanguage.value))
                }
            }
            // registerCountryPresence gets the same code that was written as "country" above.
            repository.registerCountryPresence(countryCode)
            // The referral check runs after the profile writes, so an invalid code shows an error
            // and blocks onComplete but does not undo the stored fields.
            when (userRepository.checkReferral(referralCode)) {
                // Empty and already-sponsored codes set no message and let completion go ahead.
                ReferralEmpty, ReferralIgnored -> Unit
                ReferralInvalidFormat -> error.value = context.getString(R.string.referral_format_invalid)
                ReferralNotFound -> error.value = context.getString(R.string.referral_code_not_found)
                ReferralSelf -> error.value = context.getString(R.string.referral_self)
                is ReferralSuccess -> success.value = context.getString(R.string.referral_code_valid)
            }
        } catch (e: Exception) {
            // On cancellation, loading is reset and the exception is rethrown, so onComplete is
            // skipped and the coroutine ends as cancelled.
            if (e is CancellationException) {
                loading.value = false
                throw e
            }
            // Any other exception becomes the error text, which also skips onComplete. Steps after
            // the failing call, including the referral check, do not run.
            error.value = e.localizedMessage ?: e.toString()
        }
        loading.value = false
        // Example: a ReferralSuccess outcome sets only success and leaves error null, so
        // onComplete runs.
        if (error.value == null) {
            onComplete()
        }
    }
}
