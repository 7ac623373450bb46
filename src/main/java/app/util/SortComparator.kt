package app.util

import com.nordedex.congo.data.model.DtcKnowledge
import sorting.BaseComparator

/**
 * Ordre des fiches ad_dtc_knowledge : les modes 2 (lookupDtc) et 3 (lookupConfidence) classent
 * par score de confiance croissant.
 */
class SortComparator(@JvmField val mode: Int) : BaseComparator {
    override fun compare(a: Any?, b: Any?): Int =
        compareValues((a as DtcKnowledge).confidenceScore, (b as DtcKnowledge).confidenceScore)
}
