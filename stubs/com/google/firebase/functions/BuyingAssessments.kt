// Part of the Cloud Functions stand-in: generateBuyingAssessment's report, which the server draws from a
// model, worked out here from what the app sends (vehicleQuery and context): a market value from the
// car's age and mileage, a score, red flags, an inspection checklist for its fuel, gearbox and roads,
// the documents and questions, the negotiation and the running costs over 12, 24 and 36 months.
package com.google.firebase.functions

import java.util.Calendar

/**
 * Turns a vehicle query and an optional context into one report map in a single call to output,
 * keeping nothing between calls. A missing or non-numeric year, mileage or price counts as 0, so a
 * missing year gives an age clamped to 40. A missing price turns off the overpricing flag and
 * makes the fair price equal the market value. The market value and overpricing percentage feed
 * the flags and score. The score picks the recommendation, the inspection advice and, when the
 * price is not above market, the negotiation margin.
 */
internal object BuyingAssessments {
    private fun point(label: String, how: String, severity: String = "important") =
        mapOf("label" to label, "howToCheck" to how, "severity" to severity)

    private fun fcfa(value: Long) = String.format(java.util.Locale.FRANCE, "%,d", value).replace('\u202f', ' ')

    fun output(query: Map<*, *>, context: Map<*, *>?): Map<String, Any?> {
        fun number(key: String) = (query[key] as? Number)?.toLong() ?: 0L
        val age = (Calendar.getInstance().get(Calendar.YEAR) - number("year")).coerceIn(0, 40)
        val km = number("mileageKm")
        val price = number("askingPriceFcfa")
        val diesel = query["fuelType"].toString().equals("diesel", ignoreCase = true)
        val rough = context?.get("drivingConditions") == "rough"
        // A new car of the local market loses 10 % a year, and 5 FCFA a kilometre driven.
        val market = (Math.round(15_000_000 * Math.pow(0.9, age.toDouble())) - km * 5).coerceAtLeast(500_000) / 10_000 * 10_000
        val overPercent = if (price > 0) ((price - market) * 100 / market).toInt() else 0
        val flags = listOfNotNull(
            if (overPercent >= 30) mapOf("title" to "Prix très au-dessus du marché", "severity" to "critical",
                "description" to "Le prix demandé (${fcfa(price)} FCFA) dépasse de $overPercent % la valeur estimée (${fcfa(market)} FCFA).") else null,
            if (age > 0 && km / age > 30_000) mapOf("title" to "Kilométrage élevé pour l'âge", "severity" to "warning",
                "description" to "${fcfa(km / age)} km par an en moyenne.") else null,
            if (age >= 3 && km < age * 5_000) mapOf("title" to "Kilométrage anormalement bas", "severity" to "warning",
                "description" to "Vérifiez le compteur : ${fcfa(km)} km en $age ans.") else null,
        )
        val score = (100 - age * 2 - km / 10_000 * 2 - (if (overPercent >= 30) 15 else 0) - flags.size * 5).coerceIn(0, 100).toInt()
        val margin = if (price > market) ((price - market) * 100 / price).toInt().coerceIn(5, 50) else (100 - score) / 5
        val checklist = listOf(
            mapOf("category" to "Moteur", "points" to listOfNotNull(
                point("Démarrage à froid", "Moteur froid, écoutez le démarrage et le ralenti.", "critical"),
                if (diesel) point("Fumée à l'accélération", "Accélérez franchement : une fumée noire ou bleue signale injecteurs ou turbo.", "critical")
                else point("Bruit de distribution", "Écoutez le haut moteur au ralenti puis à 2 000 tr/min."),
                if (km > 150_000) point("Courroie de distribution", "Demandez la facture du dernier remplacement.", "critical") else null)),
            mapOf("category" to "Boîte", "points" to listOf(
                if (query["transmissionType"] == "manuelle") point("Embrayage", "Démarrez en 3e : un moteur qui ne cale pas indique un embrayage usé.")
                else point("Passage des rapports à chaud", "Après 15 min de route, les rapports doivent passer sans à-coup."))),
            mapOf("category" to "Train roulant", "points" to listOfNotNull(
                point("Amortisseurs", "Appuyez sur chaque coin : la caisse doit se stabiliser aussitôt."),
                if (rough) point("Rotules et silentblocs", "Sur piste, écoutez les claquements dans les trous.", "critical") else null)),
            mapOf("category" to "Carrosserie", "points" to listOf(
                point("Rouille sous caisse", "Regardez longerons et bas de caisse.", "minor"))),
        )
        // A year at the use's mileage: fuel at 7 litres (diesel 6) per 100 km, upkeep growing with age.
        val yearlyKm = when (context?.get("intendedUseCase")) { "work" -> 30_000L; "family" -> 12_000L; "resale" -> 8_000L; else -> 15_000L }
        val fuel = yearlyKm * (if (diesel) 6 else 7) * 795 / 100
        val upkeep = 250_000L + age * 25_000L + km / 1_000 * 500
        fun cost(months: Int): Map<String, Any?> {
            val parts = listOf(fuel, upkeep, 150_000L, upkeep / 2).map { it * months / 12 }
            return mapOf("fuelFcfa" to parts[0], "maintenanceFcfa" to parts[1], "insuranceFcfa" to parts[2], "unexpectedFcfa" to parts[3],
                "totalFcfa" to parts.sum(), "monthlyCostFcfa" to parts.sum() / months)
        }
        return mapOf(
            "overallScore" to score,
            "recommendation" to when { score >= 70 -> "acheter"; score >= 45 -> "negocier"; else -> "eviter" },
            "verdict" to "${query["brand"]} ${query["model"]} ${query["year"]} : $score/100" + if (overPercent >= 30) ", prix à renégocier" else "",
            "redFlags" to flags,
            "inspectionChecklist" to checklist,
            "documentsToRequest" to listOf("Carte grise au nom du vendeur", "Factures d'entretien", "Certificat de dédouanement", "Attestation d'assurance"),
            "questionsToAskSeller" to listOf("Depuis quand avez-vous ce véhicule ?", "Quand a eu lieu la dernière vidange ?", "Le véhicule a-t-il été accidenté ?"),
            "marketValueFcfa" to market,
            "fairPriceFcfa" to if (price > 0) minOf(price, market) else market,
            "negotiationMarginPercent" to margin,
            "negotiationLevers" to flags.map { it["title"] },
            "exploitationCost12m" to cost(12), "exploitationCost24m" to cost(24), "exploitationCost36m" to cost(36),
            "recommendInspection" to (score < 70 || flags.isNotEmpty()),
            "inspectionJustification" to if (flags.isNotEmpty()) "${flags.size} signal(aux) d'alerte à faire vérifier par un technicien." else "Score sous 70 : une inspection lève les doutes.",
        )
    }
}
