// R8's outline of androidx.core's soft-keyboard show (WindowInsetsControllerCompat): the posted
// runnable that asks the input method to show the keyboard for the focused view.
package views

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class ViewRunnable(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }
}
