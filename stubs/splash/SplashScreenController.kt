// Shim: shrunk name of core-splashscreen's SplashScreen implementation (before Android 12);
// installs the real SplashScreen on the activity.
package splash

import android.app.Activity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

open class SplashScreenController(val activity: Activity) {
    private var splashScreen: SplashScreen? = null

    fun install() {
        splashScreen = activity.installSplashScreen()
    }

    /** Runs [callback] when the splash screen leaves, then removes its view. */
    fun setCallback(callback: Runnable) {
        splashScreen?.setOnExitAnimationListener { provider ->
            callback.run()
            provider.remove()
        }
    }
}
