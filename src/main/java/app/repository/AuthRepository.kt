package app.repository

import android.content.Context
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.location.Cities
import app.storage.DonglePrefs
import app.storage.GuestSessionPrefs
import com.nordedex.congo.data.model.UserModel
import com.nordedex.congo.workers.ScanReminderWorker
import com.nordedex.congo.workers.WelcomeNotificationWorker
import com.google.firebase.Timestamp
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Repository centralisé pour l'authentification et la gestion du profil utilisateur.
 *
 * Responsabilités :
 * - Création / mise à jour du document ad_users/{uid} dans Firestore à chaque connexion
 * - Gestion des sessions invité (signInAnonymously + mode local)
 * - Liaison d'un identifiant (credential) à un compte existant
 * - Vérification du rôle admin (claim Firebase + fallback email)
 * - Planification des notifications de rétention (WorkManager)
 */
class AuthRepository(
    private val context: Context,
    private val userRepository: UserRepository,
    private val donglePreferences: DonglePrefs,
    private val fieldServicesRepository: FieldServiceRepository,
    private val guestSession: GuestSessionPrefs
) {
    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()
    private val preferences = context.getSharedPreferences("nordedex_prefs", Context.MODE_PRIVATE)

    suspend fun signInWithPhoneCredential(credential: PhoneAuthCredential) {
        auth.signInWithCredential(credential).await()
        val user = auth.currentUser ?: throw IllegalStateException("OTP: user null")
        completeProfileSetup(user)
    }

    /** Ferme la session Firebase du compte connecté. */
    fun signOut() = auth.signOut()

    /** UID du compte connecté ou UID invité. */
    fun getUserId(): String = auth.currentUser?.uid ?: guestSession.getGuestUid().orEmpty()

    /**
     * Logique commune post-connexion :
     * 1. Crée ou met à jour le document ad_users/{uid} (upsertUserProfile)
     * 2. Enregistre le numéro de téléphone si disponible
     * 3. Planifie la notification de bienvenue (dans 3 jours)
     * Appelé par les connexions téléphone, email et Google et par l'inscription email.
     */
    suspend fun completeProfileSetup(user: FirebaseUser) {
        // Profile errors are logged and swallowed, so the sign-in itself still succeeds when
        // Firestore is unreachable.
        try {
            upsertUserProfile(user)

            val phone = user.phoneNumber
            if (!phone.isNullOrBlank()) {
                val data = mapOf("phoneE164" to phone)
                // This is a second write after the upsert. Merge adds only phoneE164 and leaves
                // every other field alone.
                firestore.collection("ad_users").document(user.uid)
                    .set(data, SetOptions.merge()).await()
            }
        } catch (e: Exception) {
            Log.e("NordeDex", "Profile creation failed: ${e.message}", e)
        }

        // This sits outside the try, so the welcome notification is queued even when profile
        // creation failed.
        val welcomeRequest = OneTimeWorkRequestBuilder<WelcomeNotificationWorker>()
            .setInitialDelay(3, TimeUnit.DAYS)
            .build()
        // KEEP leaves a pending request in place, so repeated sign-ins do not push the 3-day delay
        // back. The name is not per user, so it is one notification per device.
        WorkManager.getInstance(context)
            .enqueueUniqueWork("welcome_notification", ExistingWorkPolicy.KEEP, welcomeRequest)
    }

    suspend fun isAdminUser(): Boolean {
        val user = auth.currentUser ?: return false
        // Super-admin par email
        if (user.isEmailVerified && user.email == "admin@mail.example") return true
        return try {
            // With false the cached ID token may be used, so a role claim granted since then is
            // not seen until the token refreshes. Any failure counts as not admin.
            val token = user.getIdToken(false).await()
            token.claims["role"] == "admin"
        } catch (e: Exception) {
            false
        }
    }

    fun isGuestSession(): Boolean =
        auth.currentUser?.isAnonymous == true || isLocalGuest()

    /**
     * Vrai si l'utilisateur n'est pas connecté à Firebase
     * et que la session invité locale est active.
     */
    fun isLocalGuest(): Boolean =
        auth.currentUser == null && guestSession.isFirstRunDone()

    suspend fun linkCredentialToUser(
        user: FirebaseUser,
        credential: AuthCredential
    ): AuthOutcome {
        return try {
            user.linkWithCredential(credential).await()
            // The user is re-read after linking so the profile gets the linked email and name. It
            // falls back to the user passed in.
            val updatedUser = auth.currentUser ?: user
            try {
                upsertUserProfile(updatedUser)
            } catch (e: Exception) {
                Log.e("NordeDex", "Profile after link failed: ${e.message}", e)
            }
            // Success is reported even if the profile update after linking failed.
            AuthSuccess
        } catch (e: FirebaseAuthUserCollisionException) {
            // A collision means the credential already belongs to another account. It is returned
            // as a cancellation, not an error.
            AuthCancelled
        } catch (e: Exception) {
            Error(e.localizedMessage ?: "Liaison impossible")
        }
    }

    /**
     * Planifie un rappel de scan dans 90 jours pour le véhicule donné
     * (remplace le rappel déjà planifié pour ce véhicule).
     */
    fun scheduleScanReminder(vehicleId: String) {
        val reminderRequest = OneTimeWorkRequestBuilder<ScanReminderWorker>()
            .setInitialDelay(90, TimeUnit.DAYS)
            .setInputData(workDataOf("vehicleId" to vehicleId))
            .build()
        // REPLACE restarts the 90-day countdown on every call, keeping one reminder per vehicleId.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "scan_reminder_$vehicleId",
                ExistingWorkPolicy.REPLACE,
                reminderRequest
            )
    }

    /**
     * Unlike the other sign-ins, this does not queue the welcome notification.
     */
    suspend fun signInAnonymously() {
        auth.signInAnonymously().await()
        val user = auth.currentUser
            ?: throw IllegalStateException("Anonymous sign-in: user null")
        try {
            upsertUserProfile(user)
        } catch (e: Exception) {
            Log.e("NordeDex", "Anonymous profile failed: ${e.message}", e)
        }
    }

    suspend fun signInWithEmail(email: String, password: String) {
        // Only the email is trimmed; the password is sent exactly as typed.
        val credential = auth.signInWithEmailAndPassword(email.trim(), password).await()
        val user = credential.user ?: throw IllegalStateException("Email sign-in: user null")
        completeProfileSetup(user)
    }

    suspend fun signInWithGoogle(idToken: String) {
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        auth.signInWithCredential(credential).await()
        val user = auth.currentUser ?: throw IllegalStateException("Google sign-in: user null")
        completeProfileSetup(user)
    }

    /**
     * Connexion par le jeton de l'app Field (lien nordedex://auth) : renvoie l'uid quand le
     * profil ad_users/{uid} existe, sinon null.
     */
    suspend fun signInWithCustomToken(token: String): String? {
        val user = auth.signInWithCustomToken(token).await().user ?: return null
        return user.uid.takeIf { firestore.collection("ad_users").document(it).get().await().exists() }
    }

    suspend fun signUpWithEmail(email: String, password: String) {
        val credential = auth.createUserWithEmailAndPassword(email.trim(), password).await()
        val user = credential.user ?: throw IllegalStateException("Email sign-up: user null")
        // The verification mail is not awaited, so its failure never blocks profile setup.
        user.sendEmailVerification()
        completeProfileSetup(user)
    }

    /**
     * Crée ou met à jour le document ad_users/{uid} dans Firestore.
     *
     * Comportement :
     * - Nouveau compte  → crée le document complet avec les valeurs par défaut
     *   (geminiReportsPaid = 5, role = "user")
     * - Compte existant → met à jour seulement lastSeen, email, displayName, photoUrl
     *   (les compteurs et le rôle ne sont jamais écrasés)
     *
     * La désérialisation du profil existant est enveloppée dans runCatching.
     */
    suspend fun upsertUserProfile(user: FirebaseUser) {
        val uid = user.uid
        val now = System.currentTimeMillis()
        val snapshot = firestore.collection("ad_users").document(uid).get().await()
        // A missing document gives null here. A document that exists but fails to map raises
        // the mapping error, so its stored fields are left as they are.
        val existingProfile = runCatching { snapshot.toObject(UserModel::class.java) }
            .onFailure { Log.e("NordeDex", "upsertUserProfile: UserModel mapping failed", it) }
            .getOrElse { if (snapshot.exists()) throw it else null }
        val email = user.email
        val displayName = user.displayName
        val photoUrl = user.photoUrl?.toString()
        val docRef = firestore.collection("ad_users").document(uid)

        val profile = if (existingProfile != null) {
            val updatedProfile = existingProfile.copy(
                lastSeen = now,
                email = email ?: existingProfile.email,
                displayName = displayName ?: existingProfile.displayName,
                photoUrl = photoUrl ?: existingProfile.photoUrl
            )
            // lastSeen is always written. A null or blank email is skipped, so the stored email
            // stays.
            val mergeData = mutableMapOf<String, Any>("lastSeen" to now)
            // Email/displayName : écrits s'ils sont présents
            if (email != null && email.isNotBlank()) mergeData["email"] = email
            // The displayName falls back to the stored one, so a null name from auth rewrites the
            // same value.
            updatedProfile.displayName.takeIf { it.isNotBlank() }
                ?.let { mergeData["displayName"] = it }
            // photoUrl : écrit s'il est présent
            updatedProfile.photoUrl?.takeIf { it.isNotBlank() }
                ?.let { mergeData["photoUrl"] = it }
            // Merge writes only these keys, so role and counters keep their stored values.
            docRef.set(mergeData, SetOptions.merge()).await()
            // This returns the profile as read, and the dongle restore and counter sync below use
            // it.
            existingProfile
        } else {
            // ── Nouveau compte ────────────────────────────────────────────────
            // Quota = 1er du mois suivant
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("Africa/Brazzaville"))
            calendar.timeInMillis = now
            // Example: 15 March 10:30 in that zone becomes 15 April, then 1 April 00:00:00.000. 31
            // January becomes 28 or 29 February, then 1 February. Midnight is taken in
            // Africa/Brazzaville, not in UTC or the device zone.
            calendar.add(
                Calendar.MONTH,
                1
            ) // Ajoute 1 mois -> toujours le 1er du mois suivant
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val nextMonthFirstDay = calendar.timeInMillis

            val newProfile = UserModel(
                uid = uid,
                email = email ?: "",
                displayName = displayName ?: "",
                photoUrl = photoUrl,
                role = "user",
                geminiReportsUsed = 0,
                geminiReportsPaid = 0,
                paidCreditsRemaining = 0,
                createdAt = now,
                lastSeen = now,
                geminiQuotaResetAt = Timestamp(Date(nextMonthFirstDay))
            )

            // Document initial du nouveau compte, avec sa propre date de création
            val createdAtMillis = System.currentTimeMillis()
            // This gives the same date as above unless a month boundary in that zone passes
            // between the two clock reads.
            val resetCalendar = Calendar.getInstance(TimeZone.getTimeZone("Africa/Brazzaville"))
            resetCalendar.timeInMillis = createdAtMillis
            resetCalendar.add(Calendar.MONTH, 1)
            resetCalendar.set(Calendar.DAY_OF_MONTH, 1)
            resetCalendar.set(Calendar.HOUR_OF_DAY, 0)
            resetCalendar.set(Calendar.MINUTE, 0)
            resetCalendar.set(Calendar.SECOND, 0)
            resetCalendar.set(Calendar.MILLISECOND, 0)

            // Document initial + lastSeen
            val flatData = mapOf<String, Any>(
                "uid" to uid,
                "email" to (email ?: ""),
                "displayName" to newProfile.displayName,
                "photoUrl" to (newProfile.photoUrl ?: ""),
                "role" to "user",
                "geminiReportsUsed" to 0,
                "geminiReportsPaid" to 5,
                "paidCreditsRemaining" to 0,
                "aiUnlimited" to false,
                "createdAt" to createdAtMillis,
                "lastSeen" to createdAtMillis,
                "preferredCity" to Cities.defaultCity,
                "diagnosticLevel" to "novice",
                "subscriptionTier" to "free",
                "vehicleLimit" to 2,
                "geminiQuotaResetAt" to Timestamp(Date(resetCalendar.timeInMillis)),
                "consentDataAnonymized" to false,
                "consentMarketingPush" to true,
                "consentEntretienReminders" to true,
                "consentDtcAlerts" to true,
                "loyaltyPoints" to 0,
                "diagnosticsCount" to 0,
                "achievements" to emptyList<Any>(),
                "affiliateBonusReports" to 0,
                "referralCount" to 0
            ).toMutableMap()
            // lastSeen ends up as the time taken before the Firestore read, so it can be slightly
            // earlier than createdAt.
            flatData["lastSeen"] = now
            // Merge keeps any fields outside this map if the document appeared between the read
            // and this write.
            docRef.set(flatData, SetOptions.merge()).await()

            newProfile
        }

        // ── Restauration du dongle favori depuis le profil Firestore ─────────
        // Uniquement si aucun dongle favori n'est enregistré localement.
        if (!donglePreferences.hasFavoriteDongle()) {
            // The type defaults to "classic" and the name falls back to the address. A profile
            // without an address restores nothing.
            val profileAddr = profile.dongleMacAddress?.takeIf { it.isNotBlank() }
            val profileType = profile.dongleType?.takeIf { it.isNotBlank() } ?: "classic"
            if (profileAddr != null) {
                val profileName = profile.dongleAlias?.takeIf { it.isNotBlank() } ?: profileAddr
                donglePreferences.saveFavoriteDongle(profileAddr, profileName, profileType)
            }
        }
        // Synchronise le compteur Gemini en SharedPreferences
        preferences.edit().putInt("gemini_used_count", profile.geminiReportsUsed).apply()
    }

}
