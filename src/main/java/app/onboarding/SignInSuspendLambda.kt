/*
 * Wraps AuthViewModel as a two-string suspend function. Mode 0 returns linkWithEmail's result, and
 * other modes call signOut and return Unit.
 */
package app.onboarding

internal class SignInSuspendLambda(private val owner: AuthViewModel, private val mode: Int) : suspend (String, String) -> Any? {
  override suspend fun invoke(first: String, second: String): Any? =
    when (mode) {
      0 -> owner.linkWithEmail(first, second)
      else -> {
        owner.signOut(first, second)
        Unit
      }
    }
}
