package app.shared

import app.maintenance.MaintenancePrediction

/**
 * Lambdas partagées, choisies par leur numéro. 29 : clé de tri des prévisions d'entretien, les km
 * restants (la plus proche échéance d'abord).
 */
class SharedLambdas(private val id: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (id) {
        29 -> (p as MaintenancePrediction).kmRemaining
        else -> throw IllegalArgumentException("SharedLambdas($id)")
    }
}
