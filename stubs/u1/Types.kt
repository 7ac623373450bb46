// Shim: shrunk type names of material3 (u1.r7_2 SnackbarHostState).
package u1

typealias r7_2 = androidx.compose.material3.SnackbarHostState
