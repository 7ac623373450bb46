// Shim: shrunk name of AppCompatActivity's members above FragmentActivity. Its constructor's work
// (the "androidx:appcompat" state provider and the delegate's set-up) is inlined in the activities,
// so this class only keeps the delegate and forwards the lifecycle to it.
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.FragmentActivity

open class BaseActivity : FragmentActivity(), AppCompatCallback {
    private var appCompatDelegate: AppCompatDelegate? = null

    fun getDelegate(): AppCompatDelegate =
        appCompatDelegate ?: AppCompatDelegate.create(this, this).also { appCompatDelegate = it }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        getDelegate().onPostCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        getDelegate().onStart()
    }

    override fun onStop() {
        super.onStop()
        getDelegate().onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        getDelegate().onDestroy()
    }

    override fun onSupportActionModeStarted(mode: ActionMode) {}

    override fun onSupportActionModeFinished(mode: ActionMode) {}

    override fun onWindowStartingSupportActionMode(callback: ActionMode.Callback): ActionMode? = null
}
