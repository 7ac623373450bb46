// Shim: shrunk type names of material3 (u1.r7_2 SnackbarHostState, u1.p0_2 ButtonColors, u1.ga_2 Typography,
// u1.v1_2 ColorScheme, u1.p4_2 NavigationBarItemColors, u1.y6_2 SingleChoiceSegmentedButtonRowScope).
package u1

typealias r7_2 = androidx.compose.material3.SnackbarHostState
typealias p0_2 = androidx.compose.material3.ButtonColors
typealias ga_2 = androidx.compose.material3.Typography
typealias v1_2 = androidx.compose.material3.ColorScheme
typealias p4_2 = androidx.compose.material3.NavigationBarItemColors
typealias y6_2 = androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
