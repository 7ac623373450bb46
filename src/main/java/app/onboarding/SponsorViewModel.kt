package app.onboarding

import androidx.lifecycle.ViewModel
import app.referral.ReferralAlreadySponsored
import app.referral.ReferralEmptyCode
import app.referral.ReferralInvalidFormat
import app.referral.ReferralNotFound
import app.referral.ReferralResult
import app.referral.ReferralSelf
import app.referral.ReferralSuccess
import app.repository.UserRepository
import app.repository.VehicleApi
import app.vehicle.uid.UidUtils
import com.nordedex.congo.data.model.UserModel
import com.google.firebase.auth.FirebaseAuth
import kotlin.coroutines.cancellation.CancellationException

public class SponsorViewModel(
  val userRepository: UserRepository,
  private val vehicleRepository: VehicleApi,
  private val auth: FirebaseAuth,
) : ViewModel() {
  /**
   * Vérifie un code de parrainage et le rattache au profil du filleul si valide. Renvoie
   * un [ReferralResult] qui guide le feedback affiché à l'utilisateur.
   *
   * Logique :
   * 1. Refus si code vide ou format invalide (validé par [UidUtils]). Le préfixe `AD-`
   *    est ajouté s'il manque.
   * 2. Refus si l'utilisateur a déjà un [UserModel.affiliateOf] non vide (1 parrain max).
   * 3. Lookup : `UserRepository.resolveAffiliateCode`.
   * 4. Refus si le code est celui de l'utilisateur lui-même (auto-parrainage).
   * 5. Si trouvé : merge `affiliateOf = sponsorEmail` dans le doc du filleul, retour
   *    success avec le nom du parrain.
   * 6. Si non trouvé ou en cas d'erreur : [ReferralNotFound].
   */
  public suspend fun checkReferral(code: String): ReferralResult {
    val normalized = code.trim().uppercase()
    if (normalized.isBlank()) return ReferralEmptyCode
    // The prefix is added only when missing, so "ab12" and "AD-AB12" both become "AD-AB12" before
    // validation.
    val fullCode = if (!normalized.startsWith("AD-")) "AD-$normalized" else normalized
    if (!UidUtils.isValidUid(fullCode)) return ReferralInvalidFormat

    // A missing signed-in user or stored profile is reported as ReferralNotFound, not as a
    // distinct error.
    val uid = auth.currentUser?.uid ?: return ReferralNotFound
    val user: UserModel = userRepository.getUser(uid) ?: return ReferralNotFound
    val affiliateOf = user.affiliateOf
    if (affiliateOf != null && !affiliateOf.isBlank()) return ReferralAlreadySponsored

    // Any exception thrown by the lookup, except cancellation, maps to ReferralNotFound.
    val response = runCatching { userRepository.resolveAffiliateCode(fullCode) }
      .getOrElse { if (it is CancellationException) throw it; return ReferralNotFound }

    // Only a Boolean true counts here. A missing key or the string "true" does not.
    if (response["selfReferral"] == true) return ReferralSelf
    if (response["found"] != true) return ReferralNotFound

    val sponsorEmail = response["sponsorEmail"] as? String ?: ""
    if (sponsorEmail.isBlank()) return ReferralNotFound

    val myEmail = (auth.currentUser?.email ?: "").trim().lowercase()
    if (!myEmail.isBlank() && myEmail == sponsorEmail.trim().lowercase()) return ReferralSelf

    // This is the method's only write, reached after every check passes. Unlike the lookup, an
    // exception here is not caught and reaches the caller.
    userRepository.mergeUserFields(uid, mapOf("affiliateOf" to sponsorEmail.trim().lowercase()))

    // A missing or blank sponsor name falls back to a generic label.
    val sponsorName = (response["sponsorName"] as? String)?.takeIf { !it.isBlank() } ?: "ton ami"
    return ReferralSuccess(sponsorName)
  }
}
