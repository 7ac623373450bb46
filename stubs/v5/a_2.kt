// Stand-in: shrunk name v5.a_2, the ads measurement futures wrapper: a its manager, whose c registers an attribution
// source (uri, input event). Library-only code.
package v5

import android.net.Uri
import android.view.InputEvent

class a_2(@JvmField val a: Manager) {
    fun interface Manager {
        suspend fun c(source: Uri, inputEvent: InputEvent?): Any?
    }
}
