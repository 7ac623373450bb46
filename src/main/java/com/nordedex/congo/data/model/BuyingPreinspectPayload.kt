/*
 * Turns a buying assessment into a compact summary and encodes it as URL-safe Base64 JSON.
 * fromAssessment copies the vehicle fields, trims the assessment output to a few flags, checklist
 * points and model issues, and stamps the current time. toBase64 then serializes the whole object
 * with Gson. Every field has a default, so the class can also be built with no arguments.
 */
package com.nordedex.congo.data.model

import android.util.Base64
import com.google.gson.Gson
import java.time.Instant

/**
 * Payload de pré-inspection achat, sérialisable en JSON puis en Base64.
 */
data class BuyingPreinspectPayload(
    val type: String = TYPE,
    val v: String = "1",
    val assessmentId: String = "",
    val brand: String = "",
    val model: String = "",
    val year: Int = 0,
    val km: Int = 0,
    val askingPriceFcfa: Long = 0,
    val sellerLocation: String = "",
    val fuel: String? = null,
    val transmission: String? = null,
    val overallScore: Int = 0,
    val recommendation: String = "",
    val verdict: String = "",
    val redFlags: List<BuyingPreinspectFlag> = emptyList(),
    val checkedInspectionPoints: List<String> = emptyList(),
    val knownModelIssues: List<String> = emptyList(),
    val recommendInspection: Boolean = false,
    val generatedAt: String = "",
) {
    /**
     * Serializes to JSON and Base64-encodes the UTF-8 bytes. URL_SAFE uses '-' and '_' instead of
     * '+' and '/', and NO_WRAP leaves out line breaks, so the result stays on one line.
     */
    fun toBase64(): String {
        val json = Gson().toJson(this)
        return Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)
    }

    companion object {
        const val TYPE = "buying_preinspect"

        fun fromAssessment(
            assessment: BuyingAssessmentModel,
            checkedPointLabels: List<String> = emptyList(),
        ): BuyingPreinspectPayload {
            val v = assessment.vehicleQueried
            val out = assessment.output
            // On a Boolean key, descending order puts the critical flags first, and the stable
            // sort keeps the original order within each group. For example, 7 flags with 2
            // critical give both critical flags, then the first 3 others.
            val topFlags = out.redFlags
                .sortedByDescending { it.severity == "critical" }
                .take(5)
                .map { BuyingPreinspectFlag(it.title, it.severity) }
            // Sans points cochés : au plus 3 points critiques/importants par catégorie, 8 au total
            val checked = checkedPointLabels.ifEmpty {
                // For example, 4 categories with 3 qualifying points each give 12 labels,
                // formatted as "category: label". Trimming to 8 keeps 3 + 3 + 2 from the first
                // categories.
                out.inspectionChecklist.flatMap { cat ->
                    cat.points
                        .filter { it.severity == "critical" || it.severity == "important" }
                        .take(3)
                        .map { "${cat.category}: ${it.label}" }
                }.take(8)
            }
            // A blank fuel or transmission becomes null, and known issues are capped at 5.
            // generatedAt is the current UTC instant in ISO-8601 text.
            return BuyingPreinspectPayload(
                assessmentId = assessment.id,
                brand = v.brand,
                model = v.model,
                year = v.year,
                km = v.mileageKm,
                askingPriceFcfa = v.askingPriceFcfa,
                sellerLocation = v.sellerLocation,
                fuel = v.fuelType.takeIf { it.isNotBlank() },
                transmission = v.transmissionType.takeIf { it.isNotBlank() },
                overallScore = out.overallScore,
                recommendation = out.recommendation,
                verdict = out.verdict,
                redFlags = topFlags,
                checkedInspectionPoints = checked,
                knownModelIssues = out.knownModelIssues.take(5),
                recommendInspection = out.recommendInspection,
                generatedAt = Instant.now().toString(),
            )
        }
    }
}
