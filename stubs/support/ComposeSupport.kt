// Shim: R8 outlines of lowered Compose code (not a library API): viewModel = lifecycle-viewmodel-compose's
// viewModel(modelClass, owner, factory, extras), closing the two groups the inlined hiltViewModel and viewModel
// opened; restartReplaceGroup, endNodeGroups (the ends of an inlined Row/Column/Box), concat.
package support

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

object ComposeSupport {
    @Suppress("DEPRECATION")
    @JvmStatic fun <T : ViewModel> viewModel(
        modelClass: Class<T>, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?, extras: CreationExtras,
        composer: Composer,
    ): ViewModel = (if (factory != null) ViewModelProvider.create(owner.viewModelStore, factory, extras)[modelClass]
    else ViewModelProvider.create(owner, extras = extras)[modelClass]).also {
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }

    /** Closes the current replace group, opens [key] and returns its remembered value. */
    @JvmStatic fun restartReplaceGroup(composer: Composer, key: Int): Any? {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    /** Closes the content group, the node and the two groups an inlined Row, Column or Box opened. */
    @Suppress("DEPRECATION")
    @JvmStatic fun endNodeGroups(composer: Composer) {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }

    @JvmStatic fun concat(value: Int, text: String): String = value.toString() + text
}
