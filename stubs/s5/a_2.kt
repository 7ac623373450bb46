// Stand-in: shrunk name s5.a_2, navigation-compose's back stack entry id view model (internal there):
// a the entry's saveable state key, kept in its SavedStateHandle; b the state holder, whose state for
// that key goes when the entry's view models are cleared.
package s5

import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference
import java.util.UUID

class a_2(handle: SavedStateHandle) : ViewModel() {
    @JvmField val a: UUID = handle.get<UUID>("SaveableStateHolder_BackStackEntryKey")
        ?: UUID.randomUUID().also { handle["SaveableStateHolder_BackStackEntryKey"] = it }
    @JvmField var b: WeakReference<SaveableStateHolder>? = null

    override fun onCleared() {
        b?.get()?.removeState(a)
        b?.clear()
    }
}
