package app.onboarding

/** Mode du formulaire d'authentification : connexion à un compte existant ou création d'un compte. */
enum class AuthMode { SignIn, SignUp }

/** L'écran de connexion nomme le même mode LoginMode. */
typealias LoginMode = AuthMode
