package app.referral

/** Issue d'une vérification de code de parrainage (voir SponsorViewModel.checkReferral). */
sealed interface ReferralResult

data object ReferralEmptyCode : ReferralResult

data object ReferralInvalidFormat : ReferralResult

data object ReferralAlreadySponsored : ReferralResult

data object ReferralNotFound : ReferralResult

data object ReferralSelf : ReferralResult

/** Code accepté : [sponsorName] est le nom du parrain affiché au filleul. */
data class ReferralSuccess(val sponsorName: String) : ReferralResult
