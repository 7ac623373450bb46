package app.shared

import app.maintenance.MaintenancePrediction

/** Sélecteurs partagés, choisis par leur numéro. 29 : kilomètres restants d'une prévision. */
class SharedLambdas(private val kind: Int) : (Any?) -> Comparable<*>? {
    override fun invoke(item: Any?): Comparable<*>? = when (kind) {
        29 -> (item as MaintenancePrediction).kmRemaining
        else -> throw IllegalArgumentException("kind $kind")
    }
}
