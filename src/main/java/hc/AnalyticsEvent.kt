package hc

/** Événement d'analyse en attente d'envoi : son type et son horodatage. */
class AnalyticsEvent(@JvmField val eventType: Int, @JvmField val timestamp: Long)
