// Shim: shrunk name of core-splashscreen's SplashScreen implementation on Android 12 and later
// (the library itself picks the platform splash screen there).
package splash31

import android.app.Activity
import splash.SplashScreenController

class SplashScreenController31(activity: Activity) : SplashScreenController(activity)
