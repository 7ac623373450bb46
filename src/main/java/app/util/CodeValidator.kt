package app.util

/** Un code de parrainage ou d'activation se partage quand il a au moins une lettre ou un chiffre. */
object CodeValidator {
    fun isValid(code: String?): Boolean = code != null && code.any { it.isLetterOrDigit() }
}
