package app.repository

/** Issue d'une liaison d'identifiant à un compte : réussite, annulation (identifiant déjà pris) ou [Error]. */
sealed class AuthOutcome

object AuthSuccess : AuthOutcome()

object AuthCancelled : AuthOutcome()
