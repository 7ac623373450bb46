package ads

import app.target.Target

/** Éléments partagés des écrans ; ici la cible en attente d'une notification de rapport. */
object ScreenComposables {
    /** Rapport d'intervention touché dans une notification, consommé par MainActivity. */
    @JvmField
    var imageLoader: Target? = null
}
