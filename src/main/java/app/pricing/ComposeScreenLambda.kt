/*
 * Composable content lambdas chosen by kind. Kind 0 draws the anti-overbilling header with an icon
 * and two texts, kind 1 the add-part-line content, and any other kind the add-labour label. The
 * companion holds one shared instance per kind, so callers reuse these objects instead of
 * allocating new lambdas.
 */
package app.pricing

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.ui5.DiagnosticUiHelpers
import u1.runComposable

class ComposeScreenLambda(private val kind: Int) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> { companion object { val glassCardHeader: app.pricing.ComposeScreenLambda = app.pricing.ComposeScreenLambda(0); val addPartLineLabel: app.pricing.ComposeScreenLambda = app.pricing.ComposeScreenLambda(1); val addLabourLabel: app.pricing.ComposeScreenLambda = app.pricing.ComposeScreenLambda(2); }
/**
 * The receiver argument is ignored; the composer and the changed mask arrive untyped and are cast
 * inside each branch.
 */
override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? = when (kind) {
0 -> {
val composer = composerArg as androidx.compose.runtime.Composer
val changed = (changedArg as Number).toInt()
// When the changed mask reports no new input and the composer is skipping, the earlier output is
// kept and the row is not emitted again.
if ((changed and 81) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else {
// Ligne : icône, espace, puis colonne de deux textes
runComposable(composer) {
Row(verticalAlignment = Alignment.CenterVertically) {
Icon(DiagnosticUiHelpers.headerIcon(), null, Modifier.size(22.dp), tint = ColorPalette.accent)
Spacer(Modifier.width(10.dp))
Column {
Text("Anti-surfacturation", color = ColorPalette.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
Text("Comparez chaque ligne avec le prix du marché (Brazzaville).", color = ColorPalette.textSecondary, fontSize = 12.sp)
}
}
}
}
Unit
}
1 -> {
val modifier = x1.l_2.a
val composer = composerArg as androidx.compose.runtime.Composer
val changed = (changedArg as Number).toInt()
if ((changed and 81) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else {
// Same skip check as kind 0; otherwise the Add outline icon and the "Ajouter une ligne pièce"
// label are passed to the calls below, in that order.
val addIcon = Icons.Outlined.Add
u1.h3_2.b(addIcon, null, androidx.compose.foundation.layout.c_2.m(modifier, 16f), 0L, composer, 432, 8)
di.a_2.d(androidx.compose.foundation.layout.c_2.p(modifier, 6f), composer, 6)
u1.ea_2.b("Ajouter une ligne pièce", null, 0L, 0L, null, f3.v_2.i, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131038)
}
Unit
}
else -> {
val composer = composerArg as androidx.compose.runtime.Composer
val changed = (changedArg as Number).toInt()
if ((changed and 81) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else {
// Only a label string is passed here, with no icon, unlike kind 1.
u1.ea_2.b("Ajouter la main d'œuvre", null, 0L, 0L, null, f3.v_2.i, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131038)
}
Unit
}
}
}
