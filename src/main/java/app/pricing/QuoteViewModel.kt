/*
 * Checks the lines of a repair quote against a catalogue of part prices and publishes a summary of
 * the results. At construction the view model collects the catalogue from the repository. Each new
 * catalogue, each addLine call and each editLine call runs recalculate, which rebuilds the whole
 * assessment from the current lines and references. Part lines are matched to catalogue entries by
 * fuzzy keyword scoring in matchReference, and labor lines are never matched. Observers read the
 * results through three read-only StateFlows, each backed by a mutable one.
 */
package app.pricing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.funnel.FunnelTracker
import app.quote.AssessmentItem
import app.quote.LineAssessment
import app.quote.PartPriceReference
import app.quote.QuoteAssessment
import app.quote.QuoteLine
import app.quote.TextNormalizer
import app.repository.FirestoreProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class QuoteViewModel(
    internal val partsPriceRepository: FirestoreProvider,
    funnelTracker: FunnelTracker
) : ViewModel() {

    /**
     * Holds the latest catalogue. Each emission replaces it completely, and it stays empty until
     * the first one arrives.
     */
    internal val _references = MutableStateFlow<List<PartPriceReference>>(emptyList())
    val references: StateFlow<List<PartPriceReference>> = _references.asStateFlow()

    internal val _lines = MutableStateFlow<List<QuoteLine>>(emptyList())
    val lines: StateFlow<List<QuoteLine>> = _lines.asStateFlow()

    /**
     * Stays null until recalculate first runs, either on the first catalogue emission or on the
     * first change to the lines.
     */
    private val _summary = MutableStateFlow<QuoteAssessment?>(null)
    val summary: StateFlow<QuoteAssessment?> = _summary.asStateFlow()

    init {
        // Suivi du tunnel de conversion : entrée dans le module.
        funnelTracker.trackEvent("quote_verification_started")

        // Chargement du catalogue de prix des pièces.
        viewModelScope.launch {
            // Each emission runs recalculate again, so lines entered before the catalogue arrived
            // are assessed once prices exist.
            partsPriceRepository.getPartsCatalogue().collect { list ->
                _references.value = list
                recalculate()
            }
        }
    }

    fun addLine(label: String, isLabor: Boolean) {
        // A new line has no price, so it counts as OK if it is labor and UNKNOWN otherwise, until
        // an edit supplies a price.
        _lines.value = _lines.value + QuoteLine(label = label, quantity = 1, unitPriceFcfa = null, isLabor = isLabor)
        recalculate()
    }

    fun editLine(index: Int, update: QuoteLine.() -> QuoteLine) {
        // An index outside the list is ignored and nothing is recalculated.
        if (index !in _lines.value.indices) return
        // The update lambda receives the current line and returns its replacement, for example
        // editLine(2) { copy(quantity = 3) }.
        _lines.value = _lines.value.mapIndexed { i, ln -> if (i == index) ln.update() else ln }
        recalculate()
    }

    fun recalculate() {
        val catalog = _references.value
        val assessed = _lines.value.map { line ->
            val total = line.unitPriceFcfa?.let { it * line.quantity.coerceAtLeast(1) } ?: 0L
            val matched = if (line.isLabor) null else matchReference(line.label, catalog)

            // A line with no match or no price gets no ratio and no overcharge.
            val assessment = if (matched == null || line.unitPriceFcfa == null) {
                LineAssessment(line, matched, if (line.isLabor) AssessmentItem.OK else AssessmentItem.UNKNOWN, null, 0L)
            } else {
                val entered = line.unitPriceFcfa
                val typical = matched.typicalPriceFcfa
                // A typical price of zero or less cannot serve as a ratio base, so the line gets
                // UNKNOWN.
                if (typical <= 0) {
                    LineAssessment(line, matched, AssessmentItem.UNKNOWN, null, 0L)
                } else {
                    val ratio = entered.toDouble() / typical
                    // The checks run in order. With a typical price of 10000 and a max of 12000:
                    // 11000 gives a ratio of 1.1, so OK. 20000 is above 18000, so TRES_CHER. 15000
                    // is above 12000, so OVERPRICED. 12000 gives a ratio of 1.2 but is not above
                    // the max, so HIGH.
                    val verdict = when {
                        ratio <= 1.15 -> AssessmentItem.OK
                        entered > matched.maxPriceFcfa * 1.5 -> AssessmentItem.TRES_CHER
                        entered > matched.maxPriceFcfa -> AssessmentItem.OVERPRICED
                        else -> AssessmentItem.HIGH
                    }
                    // Le surcoût se mesure par rapport au prix typique, quel que soit le verdict.
                    val over = if (entered > typical) (entered - typical) * line.quantity.coerceAtLeast(1) else 0L
                    // With a typical price of 10000, an entered price of 11000 and quantity 2, the
                    // overcharge is 2000 even though the verdict is OK.
                    LineAssessment(line, matched, verdict, ratio, over)
                }
            }
            Triple(total, assessment.overchargeFcfa, assessment)
        }

        val total = assessed.sumOf { it.first }
        val overcharge = assessed.sumOf { it.second }
        // Only matched, priced part lines count as assessed, and labor lines are left out here.
        val assessedLines = assessed.mapNotNull { if (it.third.verdict != AssessmentItem.UNKNOWN && !it.third.line.isLabor) it.third else null }

        // Détermine le niveau d'alerte général en prenant l'anomalie la plus critique de la liste.
        val worst = assessedLines.maxOfOrNull { it.verdict.ordinal }?.coerceAtLeast(AssessmentItem.OK.ordinal)
            ?: AssessmentItem.OK.ordinal
        // The worst verdict is the highest ordinal among the assessed lines, never below the
        // ordinal of OK. When no line is assessed, the summary reports UNKNOWN.
        _summary.value = QuoteAssessment(
            lines = ArrayList(assessed.map { it.third }),
            totalFcfa = total,
            totalOverchargeFcfa = overcharge,
            worstVerdict = if (assessedLines.isEmpty()) AssessmentItem.UNKNOWN else AssessmentItem.entries[worst],
            assessedCount = assessedLines.size,
            unknownCount = assessed.count { it.third.verdict == AssessmentItem.UNKNOWN && !it.third.line.isLabor }
        )
    }

    /**
     * Returns the highest-scoring reference with a score of at least 0.45, or null. On a tie the
     * earlier catalogue entry is kept.
     */
    private fun matchReference(label: String, catalog: List<PartPriceReference>): PartPriceReference? {
        val normalized = TextNormalizer.normalize(label)
        if (normalized.isBlank()) return null
        // Analyse floue (fuzzy matching) basée sur la similarité lexicale des mots-clés.
        var best: Pair<PartPriceReference, Double>? = null
        catalog.forEach { ref ->
            val norm = TextNormalizer.normalize(label)
            val keywords = TextNormalizer.extractKeywords(label)
            var score = 0.0
            if (keywords.isNotEmpty()) {
                // The first synonym that hits ends the loop. It scores 0.90 plus a tenth of its
                // coverage, or 0.95 when the label contains the synonym.
                for (syn in ref.synonyms) {
                    val synNorm = TextNormalizer.normalize(syn)
                    val synKeywords = TextNormalizer.extractKeywords(syn)
                    val matchesToSyn = keywords.count { it in synKeywords }
                    if (matchesToSyn > 0) {
                        // Divides the matching label keywords by the synonym's keyword count. For
                        // example, 4 of 5 keywords gives 0.80 and a score of 0.98.
                        val synScore = matchesToSyn.toDouble() / synKeywords.size
                        if (synScore >= 0.80) {
                            score = 0.90 + (synScore * 0.10)
                            break
                        }
                    }
                    if (synNorm.isNotBlank() && norm.contains(synNorm)) {
                        score = 0.95
                        break
                    }
                }
            }
            
            // Below 0.90 no synonym hit, so the score falls back to weighted keyword overlap with
            // the reference name.
            if (score < 0.90) {
                val refKeywords = TextNormalizer.extractKeywords(ref.name)
                score = if (keywords.isEmpty() || refKeywords.isEmpty()) {
                    0.0
                } else {
                    val common = keywords.intersect(refKeywords)
                    if (common.isEmpty()) {
                        0.0
                    } else {
                        // Keywords of four characters or fewer weigh 0.60. For example, {frein,
                        // disque} against {disque, avant} gives 1.0 / 3.0, about 0.33, which is
                        // below the threshold.
                        val commonWeight = common.sumOf { if (it.length <= 4) 0.60 else 1.0 }
                        val unionWeight = (keywords + refKeywords).distinct().sumOf { if (it.length <= 4) 0.60 else 1.0 }
                        if (unionWeight == 0.0) 0.0 else commonWeight / unionWeight
                    }
                }
            }
            
            if (score >= 0.45 && (best == null || score > best!!.second)) {
                best = ref to score
            }
        }
        return best?.first
    }
}
