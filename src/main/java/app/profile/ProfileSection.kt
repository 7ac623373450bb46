package app.profile

/** Sections repliables de l'écran profil, dans l'ordre de [ProfileMenuAction]. */
enum class ProfileSection {
    SUBSCRIPTION,
    REFERRAL,
    IDENTITY,
    PREFERENCES,
    NOTIFICATIONS,
    PRIVACY,
    PROGRESSION,
}
