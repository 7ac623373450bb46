package app.vehicle2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.helpers.AppHelpers

/**
 * Élément ajouté après les puces des véhicules de l'accueil : une puce qui ouvre la liste des
 * véhicules. Seul le genre 2 est appelé. Contenu d'élément de liste (portée, Composer, changed).
 */
class HomeSectionLambda(private val onOpen: () -> Unit, val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) =
        u1.runComposable(composer) { AppHelpers.SelectableChip("Mes véhicules", false, onOpen) }
}
