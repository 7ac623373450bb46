package app.result

import java.security.PublicKey

object UiHelpers {
    /** Clé publique de vérification des rapports de réparation, lue une fois de res/raw. */
    @Volatile
    var publicKey: PublicKey? = null
}
