/*
 * Composes one of two header contents chosen by `index`. Index 0 emits a row node holding a box
 * (with the play-arrow vector) and a column of two texts from string resources. Any other index
 * emits a single text from a string resource, passed `tint`. Every layout node follows the same
 * Composer sequence: start a keyed replaceable group, build the measure policy, start a reusable
 * node, create it when inserting or reuse it otherwise, then store policy, composition locals and
 * compound key hash on it. The class itself is the composable lambda, so an instance is passed
 * wherever `(Composer, Int) -> Unit` content is expected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import com.nordedex.congo.R
import u1.ea_2
import u1.h3_2

/** Index 0 draws the "try" header row tinted with [tint]; any other index draws the critical-priority label. */
class AuthHeaderContent(val tint: Long, val index: Int) : (Composer, Int) -> Unit {

    /**
     * `changed` carries the caller's change flags for this call; the only parameter state this
     * body reads is the two constructor values, which are fixed per instance.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // When the flags report nothing changed and the composer allows skipping, the content
        // recorded last time is kept as is and the whole body is bypassed.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (index) {
            0 -> {
                val paddingHorizontal = 14f
                val paddingVertical = 12f
                val modifier = x1.l_2.a
                val rowModifier = androidx.compose.foundation.layout.b_2.k(modifier, paddingHorizontal, paddingVertical)
                val verticalAlignment = x1.b_2.x
                // Group keys must be identical on every composition so the slot table lines the
                // row up with its previous content; changing a key makes Compose discard and
                // re-insert the subtree.
                composer.startReplaceableGroup(693286680)
                val rowPolicy = d1.e1_2.a(d1.i_2.a, verticalAlignment, composer, 48)
                composer.startReplaceableGroup(-1323940314)
                // Hash and locals are read before the node starts, so they describe this call site
                // rather than the node being emitted.
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val nodeFactory = s2.j.b
                val rowContent = q2.y0_2.h(rowModifier)
                // `invalidApplier()` throws, so composition stops here if the composer's applier
                // is not an `Applier`.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // On first composition at this position a new node is built from `nodeFactory`; on
                // recomposition the existing node is reused, so state attached to it survives.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val rowComposer = composer
                val setMeasurePolicy = s2.j.f
                // `Updater.set` runs the setter only when inserting or when the value differs from
                // the one stored, so an unchanged policy or local map costs no node update.
                Updater<s2.k>(rowComposer).set(rowPolicy, setMeasurePolicy)
                val setCompositionLocals = s2.j.e
                Updater<s2.k>(rowComposer).set(rowLocals, setCompositionLocals)
                val setCompositeKeyHash = s2.j.g
                // The key hash is written on insertion and again only when it differs from the
                // remembered one, keeping saved state tied to the right position.
                if (rowComposer.inserting || rowComposer.rememberedValue() != rowKeyHash) {
                    ng.o_2.o(rowKeyHash, rowComposer, rowKeyHash, setCompositeKeyHash)
                }
                ng.o_2.r(composer, rowContent, composer, 0, 2058660585)

                // The icon box reuses the same base `modifier` as the row; the `tint` field is
                // applied only here in this branch, together with `backgroundShape`.
                val clippedModifier = ad.e0_2.y(androidx.compose.foundation.layout.c_2.m(modifier, 36f), k1.e_2.a)
                val backgroundShape = d2.c0_2.a
                val iconBoxModifier = androidx.compose.foundation.a_2.b(clippedModifier, tint, backgroundShape)
                val center = x1.b_2.e
                composer.startReplaceableGroup(733328855)
                val boxPolicy = d1.n_2.c(center, false, composer, 6)
                composer.startReplaceableGroup(-1323940314)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxContent = q2.y0_2.h(iconBoxModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                // The box receives the same policy, locals and setters the row applied by hand,
                // via `ng.o_2.e`, and the returned composer is used for the hash check.
                val boxComposer = ng.o_2.e(composer, boxPolicy, setMeasurePolicy, boxLocals, setCompositionLocals)
                if (boxComposer.inserting || boxComposer.rememberedValue() != boxKeyHash) {
                    ng.o_2.o(boxKeyHash, boxComposer, boxKeyHash, setCompositeKeyHash)
                }
                ng.o_2.r(composer, boxContent, composer, 0, 2058660585)
                // The play arrow vector is built once and cached.
                var playArrow = zf.c_2.i
                // The check is for null only, so the builder runs on the first index-0 composition
                // and every later call, from any instance, reuses the stored vector.
                if (playArrow == null) {
                    // The vector is named "Rounded.PlayArrow" with a 24 by 24 size and viewport,
                    // matching the coordinates the path commands use.
                    val builder = h2.e_2("Rounded.PlayArrow", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val defaultFillType = h2.h0_2.a
                    val fill = d2.j0(d2.r_2.b)
                    // Path commands are drawn in insertion order, so reordering these adds changes
                    // the shape; `h2.j.c` is appended last.
                    val path = ArrayList<Any>(32)
                    path.add(h2.n_2(8.0f, 6.82f))
                    path.add(h2.z(10.36f))
                    path.add(h2.s_2(0.0f, 0.79f, 0.87f, 1.27f, 1.54f, 0.84f))
                    path.add(h2.u_2(8.14f, -5.18f))
                    path.add(h2.s_2(0.62f, -0.39f, 0.62f, -1.29f, 0.0f, -1.69f))
                    path.add(h2.m_2(9.54f, 5.98f))
                    path.add(h2.k(8.87f, 5.55f, 8.0f, 6.03f, 8.0f, 6.82f))
                    path.add(h2.j.c)
                    h2.e_2.a(builder, path, 0, fill)
                    // The built vector is written back to the shared field so the null check above
                    // succeeds next time.
                    playArrow = builder.b()
                    zf.c_2.i = playArrow
                }
                val iconTint = d2.r_2.e
                h3_2.b(playArrow, null, androidx.compose.foundation.layout.c_2.m(modifier, 20f), iconTint, composer, 3504, 0)
                ad.i_2.u(composer)

                // The column is a sibling of the icon box inside the row, set apart from it by
                // `paddingVertical` (12f) as its first offset value.
                val columnModifier = androidx.compose.foundation.layout.b_2.n(modifier, paddingVertical, 0.0f, 0.0f, 0.0f, 14)
                composer.startReplaceableGroup(-483455358)
                val columnPolicy = d1.u_2.a(d1.i_2.c, x1.b_2.A, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnContent = q2.y0_2.h(columnModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val columnComposer = ng.o_2.e(composer, columnPolicy, setMeasurePolicy, columnLocals, setCompositionLocals)
                if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
                    ng.o_2.o(columnKeyHash, columnComposer, columnKeyHash, setCompositeKeyHash)
                }
                ng.o_2.r(composer, columnContent, composer, 0, 2058660585)
                // The title is loaded through the composer, so it follows the current resource
                // configuration.
                val title = e0.d_2.P(R.string.auth_try_title, 0, composer)
                val titleColor = d2.c0_2.c(4279983648L)
                val titleWeight = f3.v_2.i
                ea_2.b(
                    title, null, titleColor, b0.d_2.B(14), null, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 200064, 0, 131026
                )
                ea_2.b(
                    e0.d_2.P(R.string.auth_try_subtitle, 0, composer), null, d2.c0_2.c(4281236786L),
                    b0.d_2.B(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0,
                    131058
                )
                ad.i_2.A(composer)
            }
            else -> {
                // This branch handles every index other than 0, negatives included; `tint` goes to
                // this text as its third argument.
                val label = e0.d_2.P(R.string.maint_priority_critical, 0, composer)
                val labelPadding = androidx.compose.foundation.layout.b_2.k(x1.l_2.a, 8f, 4f)
                val fontSize = b0.d_2.B(10)
                ea_2.b(
                    label, labelPadding, tint, fontSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 3120, 0, 131056
                )
            }
        }
    }
}
