/*
 * Sorts a chat message into one result type by testing keyword groups in a fixed order, returning
 * on the first match, or General when nothing matches.
 */
package app.chat

import app.buying.ui.AssessmentComposables
import java.util.Locale

object MessageClassifier {

    fun classify(text: String): AssessmentComposables {
        val low = text.lowercase(Locale.getDefault())

        // Ajout rapide d'entretien depuis le chat
        if (low.containsAny(
                "entretien", "vidange", "filtre", "bougie", "courroie", "frein",
                "enregistrer", "ajouter entretien", "j'ai fait", "viens de faire"
            )
        ) return LogService

        // Ajout véhicule depuis le chat
        if (low.containsAny(
                "ajouter vehicule", "nouveau vehicule", "enregistrer ma voiture",
                "j'ai une", "ma voiture est"
            )
        ) return AddVehicle

        // Order matters here. "code P0301 au scan" returns the scanner route, because "scan" is
        // tested before the P-code search.
        if (low.containsAny("scanner", "diagnostic", "scan")) return Navigate("scan", "le Scanner OBD2")
        if (low.containsAny("entretien", "rappels")) return Navigate("maintenance", "le Carnet d'entretien")

        // Searches the uppercased original text, so "p0420" matches too. Codes keep their message
        // order and any duplicates.
        val codes = Regex("P[0-9]{4}").findAll(text.uppercase(Locale.getDefault())).map { it.value }.toList()
        if (codes.isNotEmpty()) return DiagnosticQuestion(codes)

        return General
    }

    fun String.containsAny(vararg options: String) = options.any { this.contains(it) }
}
