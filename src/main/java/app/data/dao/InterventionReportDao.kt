package app.data.dao

/**
 * Accès à la table `intervention_reports` : enregistrement d'un rapport, lecture des rapports
 * expirés et suppression par intervention.
 */
interface InterventionReportDao {
    /** Remplace le rapport de même interventionId. */
    suspend fun upsert(report: InterventionReportEntity)

    /** Les rapports dont l'expiration est passée à l'instant [now]. */
    suspend fun getExpiredReports(now: Long): List<InterventionReportEntity>

    suspend fun deleteByInterventionId(interventionId: String)

    /** Les rapports du véhicule [vehicleId], du plus récent au plus ancien. */
    suspend fun getReportsForVehicle(vehicleId: String): List<InterventionReportEntity>
}
