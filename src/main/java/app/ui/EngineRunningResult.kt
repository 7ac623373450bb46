package app.ui

/** Moteur en marche, avec le [message] à afficher. */
data class EngineRunningResult(val message: String) : ScanStep {
    /**
     * toString is overridden to print the short name EngineRunning instead of EngineRunningResult.
     */
    override fun toString(): String = "EngineRunning(message=$message)"
}
