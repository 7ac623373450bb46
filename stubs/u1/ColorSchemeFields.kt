// Shim: shrunk field u1.v1_2.c (material3's ColorScheme.primaryContainer) as the packed colour Java
// call sites hand on, since Java cannot call ColorScheme's value-class getters.
@file:JvmName("ColorSchemeFields")
package u1

import androidx.compose.material3.ColorScheme

fun c(scheme: ColorScheme): Long = packed(scheme.primaryContainer)
