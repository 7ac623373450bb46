package app.buffer

import androidx.compose.runtime.Composer

/**
 * Morceaux de nœuds de mise en page que le réducteur a sortis des composables (voir ng.o_2).
 */
object ComposeNodeHelpers {
    /** Écriture du hachage de clé du nœud (comme Updater.set) : voir ng.o_2.o. */
    @JvmStatic
    fun updateCompositeKeyHash(hash: Int, composer: Composer, value: Int, block: Function2<*, Int, Unit>) =
        ng.o_2.o(hash, composer, value, block)

    /** Applique le modificateur au nœud puis ouvre le groupe de contenu [key] : voir ng.o_2.p. */
    @JvmStatic
    fun invokeContent(changed: Int, materializer: Function3<*, Composer, Int, *>, updater: Any, composer: Composer, key: Int) =
        ng.o_2.p(changed, materializer, updater, composer, key)
}
