// Shim: the shrunk names the certification cards give Compose's text constants: FontWeight.d = SemiBold,
// FontWeight.p = Bold (as f3.v_2), and the Typography styles in constructor order (h = titleMedium,
// k = bodyMedium, l = bodySmall).
package app.certification

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

val FontWeight.Companion.d: FontWeight get() = FontWeight.SemiBold
val FontWeight.Companion.p: FontWeight get() = FontWeight.Bold
val Typography.h: TextStyle get() = titleMedium
val Typography.k: TextStyle get() = bodyMedium
val Typography.l: TextStyle get() = bodySmall
