package com.nordedex.congo.service

/**
 * Levée quand la Cloud Function analyzeDtcReport répond RESOURCE_EXHAUSTED.
 */
class GeminiQuotaExceededException : Exception("Quota de rapports IA épuisé")
