// Shim: shrunk name of coil-gif's animation callback (animatable2CallbackOf; coil-gif is not served, so it is
// written here): runs onStart when the animated drawable starts and onEnd when it ends.
package app.gif

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable

class c_2(private val onStart: Function0<Unit>?, private val onEnd: Function0<Unit>?) : Animatable2.AnimationCallback() {
    override fun onAnimationStart(drawable: Drawable?) {
        onStart?.invoke()
    }

    override fun onAnimationEnd(drawable: Drawable?) {
        onEnd?.invoke()
    }
}
