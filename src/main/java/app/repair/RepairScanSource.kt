package app.repair

/** Nom sous lequel le graphe de navigation reçoit le modèle de vue des rapports de réparation. */
typealias RepairScanSource = RepairReportViewModel
