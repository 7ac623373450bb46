package app.maintenance

/**
 * Entrée de la file hors ligne `pending_gemini_requests` ; la relance n'en lit aucun champ.
 */
class UidLookup
