package app.auth.result

/**
 * Issue de la vérification d'un lien de rapport de réparation : [ValidResult] (signé),
 * [UnsignedResult], signature invalide ou lien absent.
 */
sealed class RepairReportVerificationResult {
    object InvalidSignature : RepairReportVerificationResult()

    object MissingLink : RepairReportVerificationResult()
}
