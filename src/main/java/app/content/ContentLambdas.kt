package app.content

import androidx.compose.runtime.Composer
import app.location.City

/** Contenus de boutons (portée, Composer, drapeaux) : kind 20 écrit le nom de la ville [value]. */
class ContentLambdas(private val value: Any?, private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            20 -> u1.ea_2.b((value as City).label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer as Composer, 0, 0, 131070)
            else -> throw IllegalStateException("ContentLambdas : contenu $kind absent")
        }
        return Unit
    }
}
