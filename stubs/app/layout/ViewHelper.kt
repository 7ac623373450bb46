// Shim: shrunk name of RecyclerView's ViewBoundsCheck.Callback, with the members app.result.TaggedResult calls.
package app.layout

import android.view.View
import android.view.ViewGroup

interface ViewHelper {
    val layoutManager: ViewGroup
    fun parentStart(): Int
    fun parentEnd(): Int
    fun childStart(view: View): Int
    fun childEnd(view: View): Int
}
