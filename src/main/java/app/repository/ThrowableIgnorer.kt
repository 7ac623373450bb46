package app.repository

/** Ignore silencieusement l'échec reçu. */
object ThrowableIgnorer : (Throwable) -> Unit {
    /**
     * Fits any (Throwable) -> Unit callback, such as onFailure.
     */
    override fun invoke(throwable: Throwable) {}
}
