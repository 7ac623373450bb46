/*
 * Decides whether the signed-in account may use cloud storage and caches that answer per uid. It
 * resolves the user's location from their stored country or preferred city and returns that
 * location's cloudStorage flag. Signed-out callers get the inverse of the guest first-run flag. A
 * failed or missing user lookup yields false and leaves the cache untouched.
 */
package app.repository

import app.location.CityRegistry
import app.location.Currency
import app.location.CurrencyZone
import app.location.CountryLookup
import app.location.ResolvedLocation
import app.database.ChipSection
import app.storage.GuestSessionPrefs
import com.nordedex.congo.data.model.SubscriptionTier
import com.google.firebase.auth.FirebaseAuth

class AccessController(
    private val auth: FirebaseAuth,
    private val userRepository: UserRepository,
    private val guestSession: GuestSessionPrefs,
) {

    @Volatile private var cachedState: Cached? = null

    /** Indique si le compte courant a droit au cloud ; le résultat est mis en cache par uid. */
    suspend fun isPremium(): Boolean {
        // With no Firebase user, the result is true until the guest first run is marked done, and
        // false after that.
        val uid = auth.currentUser?.uid ?: return !guestSession.isFirstRunDone()
        cachedState?.takeIf { it.uid == uid }?.let { return it.cloud }

        // Exceptions from getUser are swallowed, so a network error reads as not premium. Nothing
        // is cached in that case, so the next call retries.
        val user = runCatching { userRepository.getUser(uid) }.getOrNull() ?: return false
        // The tier only matters for a country code missing from the registry. The other two
        // branches always set cloudStorage to true.
        val active = SubscriptionTier.fromKey(user.subscriptionTier).let { tier ->
            tier == SubscriptionTier.PLUS || tier == SubscriptionTier.PREMIUM
        }
        // Tries three sources in order: a registered country code, then any non-blank unregistered
        // code, then the country of preferredCity. A blank country fails the first two and ends in
        // the third.
        val location = user.country?.uppercase()?.let { code ->
            CityRegistry.countries.firstOrNull { it.code == code }?.let { country ->
                ResolvedLocation(
                    countryCode = country.code, label = country.label, zone = country.zone,
                    currency = ChipSection.deriveCurrency(user, country), language = "fr",
                    regulation = country, cloudStorage = true,
                )
            } ?: code.takeIf { it.isNotBlank() }?.let {
                // An unknown or null referenceZone falls back to FCFA. For example, an
                // unregistered "cm" with no zone gives XAF, "fr" and cloudStorage equal to active.
                val zone = CurrencyZone.all.find { it.code == user.referenceZone } ?: CurrencyZone.FCFA
                val currency = when (zone) {
                    CurrencyZone.FCFA -> Currency.XAF
                    CurrencyZone.CDF -> Currency.CDF
                    CurrencyZone.NGN -> Currency.NGN
                }
                ResolvedLocation(
                    countryCode = code, label = CountryLookup.countryLabel(code), zone = zone,
                    currency = currency,
                    language = when (zone) {
                        CurrencyZone.FCFA, CurrencyZone.CDF -> "fr"
                        CurrencyZone.NGN -> "en"
                    }, regulation = null, cloudStorage = active,
                )
            }
        } ?: CityRegistry.findCity(user.preferredCity)?.countryCode.let { code ->
            CityRegistry.findCountry(code).let { country ->
                ResolvedLocation(
                    country.code, country.label, country.zone, ChipSection.deriveCurrency(user, country),
                    "fr", country, true,
                )
            }
        }
        // The answer is cached only after a location was resolved, keyed by this uid.
        return location.cloudStorage.also { cachedState = Cached(uid, it) }
    }
}
