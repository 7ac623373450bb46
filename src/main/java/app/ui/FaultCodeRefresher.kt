package app.ui

/** Relecture des codes défaut, lancée par la connexion OBD (voir [app.maintenance.ObdSuspendLambda]). */
fun interface FaultCodeRefresher {
    suspend operator fun invoke(): Any?
}
