// Shim: shrunk name of androidx.transition's ViewUtils API 29 helper (transition alpha of a view).
package app.transition

import android.view.View

object e0_2 {
    /** View.getTransitionAlpha() */
    @JvmStatic fun a(view: View): Float = view.transitionAlpha

    /** View.setTransitionAlpha(alpha) */
    @JvmStatic fun b(view: View, alpha: Float) {
        view.transitionAlpha = alpha
    }
}
