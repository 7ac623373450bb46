// Shim: shrunk name of AppCompatActivity's saved-state provider ("androidx:appcompat"): saves the
// AppCompat delegate's state.
package state

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry
import base.BaseActivity

class DelegateStateProvider(private val activity: BaseActivity) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle = Bundle().also { activity.getDelegate().onSaveInstanceState(it) }
}
