/*
 * Plain value holder for decode usage against a limit, plus tier, optional reset time and a
 * free-decode flag.
 */
package com.nordedex.congo.data.model.vin

/**
 * Every property has a default, so a no-argument call yields a result that is not blocked and
 * carries empty lists and a zero-count free-tier quota.
 */
data class VinDecodeResult(
    val blocked: Boolean = false,
    val reason: String? = null,
    val profile: VinDecodeProfile? = null,
    val engine: VinDecodeEngine? = null,
    val matchedProducts: List<VinMatchedProduct> = emptyList(),
    val genericFamilies: List<VinGenericFamily> = emptyList(),
    val vinFamilyKey: String? = null,
    val quota: VinDecodeQuota = VinDecodeQuota(),
    val partial: Boolean = false,
    val fromLocalCache: Boolean = false
)
