package app.ui2

/** Relit le lien d'invitation au partage d'un véhicule (exampleapp://vehicle-share?t=…). */
object ShareLinkParser {
    private const val PREFIX = "exampleapp://vehicle-share?t="

    /** Jeton de l'invitation, ou null si le texte n'est pas un lien de partage valable. */
    fun extractToken(link: String): String? =
        link.trim().takeIf { it.startsWith(PREFIX) }?.substring(PREFIX.length)?.substringBefore('&')?.takeIf { it.isNotBlank() }
}
