package app.work

/**
 * Clé HMAC du transfert de carnet, chargée depuis Remote Config et gardée pour tout le processus.
 */
object ResponseParser {
    @JvmField
    var handoffHmacSecret: ByteArray? = null
}
