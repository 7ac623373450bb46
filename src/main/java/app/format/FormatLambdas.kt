package app.format

/**
 * Formateurs passés à joinToString. Kind 4 : un badge (identifiant, icône) montre son icône quand
 * son identifiant est parmi [values] (les badges gagnés), un cadenas sinon.
 */
class FormatLambdas(private val values: List<*>, private val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence {
        val badge = item as Pair<*, *>
        return if (badge.first in values) badge.second.toString() else "\uD83D\uDD12"
    }
}
