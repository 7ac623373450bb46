// Shim: shrunk name of androidx.activity's ActivityResultLauncher; a(input) is launch(input).
package d

import androidx.activity.result.ActivityResultLauncher

typealias j = ActivityResultLauncher<*>

@Suppress("UNCHECKED_CAST")
fun j.a(input: Any?) = (this as ActivityResultLauncher<Any?>).launch(input)
