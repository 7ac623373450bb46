package app.maintenance

/**
 * Entrée de la file hors ligne `pending_gemini_requests` : la demande de rapport faite hors ligne,
 * que la relance envoie au retour du réseau.
 */
class UidLookup(val request: AiRequest? = null)
