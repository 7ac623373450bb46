package app.pricing

import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import app.ui.CardScope
import app.ui.ColorPalette
import app.ui.NodeFactory
import app.ui5.DiagnosticUiHelpers

/**
 * Composable content lambdas selected by kind: 0 is the header card, 1 the add-part-line label
 * with icon, any other value the labour label.
 */
class ComposeScreenLambda(private val kind: Int) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> { companion object { val glassCardHeader: app.pricing.ComposeScreenLambda = app.pricing.ComposeScreenLambda(0); val addPartLineLabel: app.pricing.ComposeScreenLambda = app.pricing.ComposeScreenLambda(1); val addLabourLabel: app.pricing.ComposeScreenLambda = app.pricing.ComposeScreenLambda(2); }
override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? = when (kind) {
0 -> {
val modifier = x1.l_2.a
val composer = composerArg as androidx.compose.runtime.Composer
val changed = (changedArg as Number).toInt()
val noChanges = 0
// Masked change flags equal to 16 mean no input changed, so a skipping composer jumps over the
// whole group.
if ((changed and 81) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else {
// Ligne : icône, espace, puis colonne de deux textes
composer.startReplaceableGroup(693286680)
// Row measure policy. The group keys below must be started in the same order on every composition.
val rowPolicy = d1.e1_2.a(d1.i_2.a, x1.b_2.x, composer, 48)
composer.startReplaceableGroup(-1323940314)
val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
val localMap = composer.currentCompositionLocalMap
val nodeConstructor = s2.j.b
val rowContent = q2.y0_2.h(modifier)
// Emitting a layout node needs an applier. Without one, invalidApplier is called first.
if (composer.applier == null) {
ComposablesKt.invalidApplier()
}
composer.startReusableNode()
// A new node is created only while inserting. On recomposition the existing node is reused.
if (composer.inserting) {
composer.createNode(nodeConstructor)
} else {
composer.useNode()
}
val composer1 = Updater.constructor_impl(composer)
val setMeasurePolicy = s2.j.f
Updater.set_impl_2(composer1, rowPolicy, setMeasurePolicy)
val setLocalMap = s2.j.e
Updater.set_impl_2(composer1, localMap, setLocalMap)
val setKeyHash = s2.j.g
// The key hash is written only on first insertion or when it differs from the remembered one.
if (composer1.inserting || composer1.rememberedValue() != keyHash) {
NodeFactory.updateCompositeKeyHash(keyHash, composer1, keyHash, setKeyHash)
}
rowContent.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, noChanges)
composer.startReplaceableGroup(2058660585)
val icon = DiagnosticUiHelpers.headerIcon()
val tint = ColorPalette.accent
u1.h3_2.b(icon, null, androidx.compose.foundation.layout.c_2.m(modifier, 22f), tint, composer, 3504, 0)
di.a_2.d(androidx.compose.foundation.layout.c_2.p(modifier, 10f), composer, 6)
// Nested column holding the title and subtitle. It reuses the node constructor and setters of the
// row.
composer.startReplaceableGroup(-483455358)
val columnPolicy = d1.u_2.a(d1.i_2.c, x1.b_2.A, composer, 0)
composer.startReplaceableGroup(-1323940314)
val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
val columnLocalMap = composer.currentCompositionLocalMap
val columnContent = q2.y0_2.h(modifier)
if (composer.applier == null) {
ComposablesKt.invalidApplier()
}
composer.startReusableNode()
if (composer.inserting) {
composer.createNode(nodeConstructor)
} else {
composer.useNode()
}
val composer2 = NodeFactory.updateNode(composer, columnPolicy, setMeasurePolicy, columnLocalMap, setLocalMap)
if (composer2.inserting || composer2.rememberedValue() != columnKeyHash) {
NodeFactory.updateCompositeKeyHash(columnKeyHash, composer2, columnKeyHash, setKeyHash)
}
NodeFactory.invokeContent(composer, columnContent, composer, noChanges, 2058660585)
u1.ea_2.b("Anti-surfacturation", null, ColorPalette.textPrimary, b0.d_2.B(14), null, f3.v_2.p, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026)
u1.ea_2.b("Comparez chaque ligne avec le prix du marché (Brazzaville).", null, ColorPalette.textSecondary, b0.d_2.B(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)
CardScope.endGroups(composer)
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
// Icône Outlined.Add construite une seule fois puis mise en cache
var addIcon = md.d_2.e
if (addIcon == null) {
val builder = h2.e_2("Outlined.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
val fill = d2.j0(d2.r_2.b)
val path = d0.j1_2(1, 0.toByte())
path.m(19.0f, 13.0f)
path.j(-6.0f)
path.s(6.0f)
path.j(-2.0f)
path.s(-6.0f)
path.i(5.0f)
path.s(-2.0f)
path.j(6.0f)
path.r(5.0f)
path.j(2.0f)
path.s(6.0f)
path.j(6.0f)
path.s(2.0f)
path.d()
h2.e_2.a(builder, path.b, 0, fill)
addIcon = builder.b()
md.d_2.e = addIcon
}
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
u1.ea_2.b("Ajouter la main d'œuvre", null, 0L, 0L, null, f3.v_2.i, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131038)
}
Unit
}
}
}
