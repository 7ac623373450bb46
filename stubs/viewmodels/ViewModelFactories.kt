// Shim: semantic alias viewmodels.ViewModelFactories.create = hilt-navigation-compose's createHiltViewModelFactory
// (HiltViewModelFactory for a back-stack entry, else null) in its lowered form.
package viewmodels

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import u1.runComposable

object ViewModelFactories {
    @JvmStatic fun create(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory? {
        var factory: ViewModelProvider.Factory? = null
        runComposable(composer) {
            factory = if (owner is NavBackStackEntry) HiltViewModelFactory(LocalContext.current, owner) else null
        }
        return factory
    }
}
