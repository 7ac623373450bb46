// Shim: semantic alias owners.ViewModelStoreOwners.current = LocalViewModelStoreOwner.current in its lowered form.
package owners

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import u1.runComposable

object ViewModelStoreOwners {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun current(composer: Composer, changed: Int): ViewModelStoreOwner? {
        var owner: ViewModelStoreOwner? = null
        // owner stays null unless runComposable runs this block.
        runComposable(composer) { owner = LocalViewModelStoreOwner.current }
        return owner
    }
}
