package app.onboarding

import com.google.firebase.auth.FirebaseUser

/** Compte invité qu'une connexion par téléphone remplacerait, en attente de la confirmation de l'utilisateur. */
class OverwriteUser(val user: FirebaseUser)
