package app.buying.ui

import app.ui.ComposeTextLambda
import ads.ComposeScopes
import android.graphics.Path
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaKt
import com.nordedex.congo.data.model.BuyingAssessmentModel
import com.nordedex.congo.data.model.VehicleQuery
import d1.e1_2
import d1.u_2
import f3.v_2
import app.buying.BuyingAssessmentComposable
import app.buying.ComposableSingletonsSetA
import app.buying.PercentFraction
import app.transition.UiComposablesKt
import java.lang.reflect.Field
import app.buffer.ComposeHelpers
import app.ui.maintenance.IconActionRowContent
import app.ui.maintenance.MaintenanceCardContent
import q2.h0_2
import q2.y0_2
import u1.ea_2
import u1.g2_2
import u1.r5_2

internal object AssessmentComposables {

    var reflectionAvailable: Boolean = true
    var reflectedField: Field? = null
    var reflectedFieldFetched: Boolean = false

    // Icônes vectorielles mises en cache
    var firstCachedIcon: h2.f_2? = null
    var secondCachedIcon: h2.f_2? = null
    var thirdCachedIcon: h2.f_2? = null
    var fourthCachedIcon: h2.f_2? = null
    var fifthCachedIcon: h2.f_2? = null
    var sixthCachedIcon: h2.f_2? = null

    fun showAssessment(
        model: BuyingAssessmentModel,
        backgroundColor: Long,
        subtitle: String,
        onIconClick: ba.n_2,
        composer: Composer,
        changedFlags: Int
    ) {
        // Box, Column and Row are built inline here. Every group and node started below needs its
        // matching end in reverse order, or the composer's group structure no longer lines up.
        val startedComposer: Composer = composer.startRestartGroup(-2040819931)
        val vehicleQueried: VehicleQuery = model.vehicleQueried
        val overallScore: Int = model.output.overallScore
        val baseModifier: x1.l_2 = x1.l_2.a
        val filledModifier: x1.o_2 = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
        val cornerRadius: Float = 20f
        val backgroundModifier: x1.o_2 = androidx.compose.foundation.a_2.b(
            filledModifier, backgroundColor, k1.e_2.c(
                cornerRadius,
                cornerRadius
            )
        )
        val smallPadding: Float = 8f
        val largePadding: Float = 16f
        val paddedModifier: x1.o_2 = androidx.compose.foundation.layout.b_2.k(backgroundModifier, smallPadding, largePadding)
        startedComposer.startReplaceableGroup(733_328_855)
        val boxAlignment: x1.g_2 = x1.b_2.a
        val materializerChanged: Int = 0
        val boxPolicy: h0_2 = d1.n_2.c(boxAlignment, false, startedComposer, 0)
        startedComposer.startReplaceableGroup(-1_323_940_314)
        val boxKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(
            startedComposer, 0
        )
        val boxLocalMap: CompositionLocalMap =
            startedComposer.currentCompositionLocalMap
        val nodeFactory: s2.i_2 = s2.j.b
        val boxMaterializer: ComposableLambda = y0_2.h(paddedModifier)
        // A node may only be created under an applier; invalidApplier stops composition here
        // otherwise.
        if (startedComposer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        startedComposer.startReusableNode()
        // On first composition a new layout node is created; on recomposition the existing node at
        // this slot is reused.
        if (startedComposer.inserting) {
            startedComposer.createNode(nodeFactory)
        } else {
            startedComposer.useNode()
        }
        val boxUpdater: Composer = Updater.constructor_impl(
            startedComposer
        )
        val setMeasurePolicy: s2.h_2 = s2.j.f
        Updater.set_impl_2(
            boxUpdater,
            boxPolicy,
            setMeasurePolicy
        )
        val setLocalMap: s2.h_2 = s2.j.e
        Updater.set_impl_2(boxUpdater, boxLocalMap, setLocalMap)
        val setKeyHash: s2.h_2 = s2.j.g
        // The key hash is written only on insert or when it differs from the remembered one, which
        // avoids a write on every recomposition.
        if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxKeyHash) {
            ComposeHelpers.updateCompositeKeyHash(
                boxKeyHash,
                boxUpdater,
                boxKeyHash,
                setKeyHash
            )
        }
        ComposeHelpers.materializeAndStartGroup(startedComposer, boxMaterializer, startedComposer, materializerChanged, 2_058_660_585)
        startedComposer.startReplaceableGroup(-483_455_358)
        val columnPolicy: h0_2 = u_2.a(
            d1.i_2.c, x1.b_2.A, startedComposer, 0
        )
        startedComposer.startReplaceableGroup(-1_323_940_314)
        val columnKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(
            startedComposer, 0
        )
        val columnLocalMap: CompositionLocalMap =
            startedComposer.currentCompositionLocalMap
        val columnMaterializer: ComposableLambda = y0_2.h(
            baseModifier
        )
        if (startedComposer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        startedComposer.startReusableNode()
        if (startedComposer.inserting) {
            startedComposer.createNode(nodeFactory)
        } else {
            startedComposer.useNode()
        }
        // This is the same node setup as the box (measure policy, then composition locals), done
        // through a helper.
        val columnUpdater: Composer = ComposeHelpers.initNodeUpdater(startedComposer, columnPolicy, setMeasurePolicy, columnLocalMap, setLocalMap)
        if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
            ComposeHelpers.updateCompositeKeyHash(
                columnKeyHash,
                columnUpdater,
                columnKeyHash,
                setKeyHash
            )
        }
        ComposeHelpers.materializeAndStartGroup(startedComposer, columnMaterializer, startedComposer, materializerChanged, 2_058_660_585)
        val rowAlignment: x1.f_2 = x1.b_2.x
        startedComposer.startReplaceableGroup(693_286_680)
        val rowPolicy: h0_2 = e1_2.a(
            d1.i_2.a, rowAlignment, startedComposer, 48
        )
        startedComposer.startReplaceableGroup(-1_323_940_314)
        val rowKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(
            startedComposer, 0
        )
        val rowLocalMap: CompositionLocalMap =
            startedComposer.currentCompositionLocalMap
        val rowMaterializer: ComposableLambda = y0_2.h(
            baseModifier
        )
        if (startedComposer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        startedComposer.startReusableNode()
        if (startedComposer.inserting) {
            startedComposer.createNode(
                nodeFactory
            )
        } else {
            startedComposer.useNode()
        }
        val rowUpdater: Composer = ComposeHelpers.initNodeUpdater(
            startedComposer, rowPolicy, setMeasurePolicy, rowLocalMap, setLocalMap
        )
        if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash) {
            ComposeHelpers.updateCompositeKeyHash(
                rowKeyHash,
                rowUpdater,
                rowKeyHash,
                setKeyHash
            )
        }
        ComposeHelpers.materializeAndStartGroup(startedComposer, rowMaterializer, startedComposer, materializerChanged, 2_058_660_585)
        // onIconClick's bits sit under mask 0x1c00. Shifting by 9 moves them into the
        // first-argument slot of this call, and 0x30000 is added on top.
        g2_2.i(
            onIconClick,
            null,
            false,
            null,
            null,
            ComposableSingletonsSetA.iconButtonContent,
            startedComposer,
            changedFlags shr 9 and 0xe or 0x30000,
            30
        )
        val vehicleTitle: String =
            vehicleQueried.brand + " " + vehicleQueried.model + " " + vehicleQueried.year
        val contentColor: Long = d2.r_2.e
        val titleWeight: v_2 = v_2.p
        ea_2.b(
            vehicleTitle,
            null,
            contentColor,
            b0.d_2.B(
                15
            ),
            null,
            titleWeight,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            startedComposer,
            200_064,
            0,
            131_026
        )
        // This closes the Row: its materialize group, its node, then the two groups opened before
        // it. The texts below belong to the Column.
        startedComposer.endReplaceableGroup()
        startedComposer.endNode()
        startedComposer.endReplaceableGroup()
        startedComposer.endReplaceableGroup()
        // It reads as "<mileage> km • <price> FCFA", with both numbers passed through
        // formatWholeFrench.
        val vehicleDetails: String = f3.a_2.n(
            formatWholeFrench(vehicleQueried.mileageKm),
            " km \u2022 ",
            formatWholeFrench(vehicleQueried.askingPriceFcfa),
            " FCFA"
        )
        val detailsColor: Long = d2.r_2.c(0.9f, contentColor)
        val detailsFontSize: Long = b0.d_2.B(12)
        ea_2.b(
            vehicleDetails,
            androidx.compose.foundation.layout.b_2.l(
                baseModifier,
                largePadding,
                0.0f,
                2
            ),
            detailsColor,
            detailsFontSize,
            null,
            null,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            startedComposer,
            3_504,
            0,
            131_056
        )
        di.a_2.d(androidx.compose.foundation.layout.c_2.g(baseModifier, 12f), startedComposer, 6)
        ea_2.b(
            ComposeScopes.appendAndBuild(StringBuilder("Score : "), overallScore, " / 100"),
            androidx.compose.foundation.layout.b_2.l(
                baseModifier,
                largePadding,
                0.0f,
                2
            ),
            contentColor,
            0L,
            null,
            titleWeight,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            startedComposer,
            197_040,
            0,
            131_032
        )
        // PercentFraction is rebuilt only when overallScore changes, so the progress indicator
        // gets the same instance on every other recomposition.
        startedComposer.startReplaceGroup(-705_119_836)
        val changed: Boolean = startedComposer.changed(overallScore)
        var progressValue: Any? = startedComposer.rememberedValue()
        if (changed || progressValue === Composer.Empty) {
            progressValue = PercentFraction(overallScore, 0)
            startedComposer.updateRememberedValue(progressValue)
        }
        val progress: bi.a_2 = progressValue as bi.a_2
        startedComposer.endReplaceGroup()
        r5_2.c(
            progress,
            androidx.compose.foundation.layout.b_2.k(
                androidx.compose.foundation.layout.c_2.e(
                    baseModifier,
                    1.0f
                ), largePadding, smallPadding
            ),
            contentColor,
            d2.r_2.c(0.3f, contentColor),
            startedComposer,
            3_504,
            16
        )
        val subtitleWeight: v_2 = v_2.i
        // subtitle's bits sit under mask 0x380. Shifting by 6 moves them into the first-argument
        // slot of this text call.
        ea_2.b(
            subtitle,
            androidx.compose.foundation.layout.b_2.l(baseModifier, largePadding, 0.0f, 2),
            contentColor,
            0L,
            null,
            subtitleWeight,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            startedComposer,
            changedFlags shr 6 and 0xe or 0x301b0,
            0,
            131_032
        )
        val verdict: String = model.output.verdict
        val verdictColor: Long = d2.r_2.c(0.95f, contentColor)
        val verdictFontSize: Long = b0.d_2.B(13)
        val verdictLineHeight: Long = b0.d_2.B(18)
        ea_2.b(
            verdict,
            androidx.compose.foundation.layout.b_2.k(baseModifier, largePadding, smallPadding),
            verdictColor,
            verdictFontSize,
            null,
            null,
            null,
            0L,
            null,
            verdictLineHeight,
            0,
            false,
            0,
            0,
            null,
            startedComposer,
            3_504,
            6,
            130_032
        )
        // This closes the Column, then the Box, each as materialize group, node, then its two
        // groups.
        startedComposer.endReplaceableGroup()
        startedComposer.endNode()
        startedComposer.endReplaceableGroup()
        startedComposer.endReplaceableGroup()
        startedComposer.endReplaceableGroup()
        startedComposer.endNode()
        startedComposer.endReplaceableGroup()
        startedComposer.endReplaceableGroup()
        // The restart lambda reruns showAssessment with the same arguments and the caller's
        // changedFlags.
        val scope: ScopeUpdateScope? = startedComposer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(BuyingAssessmentComposable(model, backgroundColor, subtitle, onIconClick, changedFlags))
        }
    }

    /**
     * Returns false only for c2.c_2.d; every other value counts as specified.
     */
    fun isSpecifiedColor(value: Long): Boolean {
        val ignoredField: Int = c2.c_2.e
        return value != c2.c_2.d
    }

    fun showLabel(composer: Composer, changedFlags: Int, text: String) {
        val startedComposer: Composer = composer.startRestartGroup(-2_102_671_445)
        val dirty: Int
        // text owns bits 0xe. When the caller left them zero, an equality check records 4 for
        // changed or 2 for same.
        if (changedFlags and 0xe == 0) {
            dirty = (if (startedComposer.changed(text)) 4 else 2) or changedFlags
        } else {
            dirty = changedFlags
        }
        // Saute la recomposition si le texte n'a pas changé.
        if (dirty and 0xb == 2 && startedComposer.skipping) {
            startedComposer.skipToGroupEnd()
        } else {
            val labelWeight: v_2 = v_2.p
            val labelFontSize: Long = b0.d_2.B(14)
            ea_2.b(
                text,
                androidx.compose.foundation.layout.b_2.l(
                    x1.l_2.a,
                    0.0f,
                    8f,
                    1
                ),
                0L,
                labelFontSize,
                null,
                labelWeight,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                startedComposer,
                dirty and 0xe or 0x30c30,
                0,
                131_028
            )
        }
        // The restart lambda reruns showLabel with the same text and the caller's changedFlags.
        val scope: ScopeUpdateScope? = startedComposer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ComposeTextLambda(text, changedFlags, 6))
        }
    }

    /**
     * Returns rh.j.a when the element's key equals key, otherwise the element itself.
     */
    fun minusKey(element: rh.g_2, key: rh.h_2): rh.i_2 {
        return if (element.key == key) rh.j.a else element
    }

    /**
     * Carte cliquable avec icône vectorielle.
     */
    fun showCard(
        icon: h2.f_2,
        accentColor: Long,
        title: String,
        subtitle: String,
        onClick: bi.a_2,
        composer: Composer,
        changedFlags: Int
    ) {
        // Each parameter owns three bits of changedFlags: icon 0xe, accentColor 0x70, title 0x380,
        // subtitle 0x1c00, onClick 0xe000. Zero bits mean the caller gave no stability info. The
        // composer then compares the value itself and records 4 (changed) or 2 (same), shifted
        // into that slot.
        val startedComposer: Composer = composer.startRestartGroup(-1_079_045_488)
        var dirty: Int
        if (changedFlags and 0xe == 0) {
            dirty = (if (startedComposer.changed(icon)) 4 else 2) or changedFlags
        } else {
            dirty = changedFlags
        }
        if (changedFlags and 0x70 == 0) {
            dirty = dirty or (if (startedComposer.changed(accentColor)) 32 else 16)
        }
        if (changedFlags and 0x380 == 0) {
            dirty = dirty or (if (startedComposer.changed(title)) 256 else 128)
        }
        if (changedFlags and 0x1c00 == 0) {
            dirty = dirty or (if (startedComposer.changed(subtitle)) 2048 else 1024)
        }
        // Saute la recomposition si aucun paramètre n'a changé.
        if ((if (0xe000 and changedFlags == 0) dirty or (if (startedComposer.changedInstance(onClick)) 16384 else 8192) else dirty) and 0xb6db == 9362
            && startedComposer.skipping
        ) {
            // This is reached only when all five slots read "same" (9362 = 0x2492 under mask
            // 0xb6db) and the composer allows skipping. onClick is compared by instance, the other
            // four by equality.
            startedComposer.skipToGroupEnd()
        } else {
            UiComposablesKt.SurfaceContent(
                androidx.compose.foundation.a_2.e(
                    androidx.compose.foundation.layout.c_2.e(x1.l_2.a, 1.0f),
                    false,
                    onClick,
                    7
                ),
                ComposableLambdaKt.rememberComposableLambda(
                    1_151_200_216, true, MaintenanceCardContent(accentColor, icon, title, subtitle),
                    startedComposer, 54
                ),
                startedComposer,
                48
            )
        }
        // A scope is returned only when the body can be recomposed on its own. The stored lambda
        // reruns showCard with the same arguments and the caller's changedFlags.
        val scope: ScopeUpdateScope? = startedComposer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(IconActionRowContent(icon, accentColor, title, subtitle, onClick, changedFlags))
        }
    }

    /**
     * Applique les commandes du path data sur le [Path] natif.
     */
    fun applyPathData(nodes: Array<e4.e_2>, path: Path) {
        // Point courant, dernier point de contrôle et début du sous-chemin
        val coords = FloatArray(6)
        // Starting as 'm' means a leading S, s, T or t finds no earlier curve and takes no
        // mirrored control point. coords carries the current point (0, 1), the last control point
        // (2, 3) and the subpath start (4, 5) from one node to the next.
        var previousCommand: Char = 'm'
        for (node in nodes) {
            val command: Char = node.a
            val params: FloatArray = node.b
            var currentX: Float = coords[0]
            var currentY: Float = coords[1]
            var controlX: Float = coords[2]
            var controlY: Float = coords[3]
            var startX: Float = coords[4]
            var startY: Float = coords[5]
            // Number of floats one segment uses. params must hold a whole multiple of it, or
            // params[index + k] runs past the end. An arc takes 7 (rx, ry, rotation, large-arc
            // flag, sweep flag, x, y), and unknown letters fall back to 2.
            val step: Int
            when (command) {
                'A', 'a' -> step = 7
                'C', 'c' -> step = 6
                'H', 'V', 'h', 'v' -> step = 1
                'Q', 'S', 'q', 's' -> step = 4
                'Z', 'z' -> {
                    // Closing returns to the subpath start. The moveTo and the reset of current
                    // and control points make a following relative command start from there. Z
                    // usually has empty params, so the segment loop does not run for it.
                    path.close()
                    path.moveTo(startX, startY)
                    currentX = startX
                    controlX = currentX
                    currentY = startY
                    controlY = currentY
                    step = 2
                }
                else -> step = 2
            }
            var index = 0
            while (index < params.size) {
                val nextX: Float
                val nextY: Float
                when (command) {
                    'A' -> {
                        // Both arc flags count as true for any nonzero value.
                        e4.e_2.a(
                            path, currentX, currentY, params[index + 5], params[index + 6], params[index],
                            params[index + 1], params[index + 2], params[index + 3] != 0.0f, params[index + 4] != 0.0f
                        )
                        controlX = params[index + 5]
                        nextY = params[index + 6]
                        controlY = nextY
                        nextX = controlX
                    }
                    'C' -> {
                        path.cubicTo(
                            params[index], params[index + 1], params[index + 2],
                            params[index + 3], params[index + 4], params[index + 5]
                        )
                        nextX = params[index + 4]
                        nextY = params[index + 5]
                        controlX = params[index + 2]
                        controlY = params[index + 3]
                    }
                    'H' -> {
                        nextY = currentY
                        path.lineTo(params[index], nextY)
                        nextX = params[index]
                    }
                    'Q' -> {
                        path.quadTo(params[index], params[index + 1], params[index + 2], params[index + 3])
                        controlX = params[index]
                        controlY = params[index + 1]
                        nextX = params[index + 2]
                        nextY = params[index + 3]
                    }
                    'V' -> {
                        nextX = currentX
                        path.lineTo(nextX, params[index])
                        nextY = params[index]
                    }
                    'a' -> {
                        // A relative arc ends at the current point plus params 5 and 6. For
                        // example, current (10, 4) with deltas (3, -2) ends at (13, 2).
                        val endX = params[index + 5] + currentX
                        val endY = params[index + 6] + currentY
                        e4.e_2.a(
                            path, currentX, currentY, endX, endY, params[index], params[index + 1],
                            params[index + 2], params[index + 3] != 0.0f, params[index + 4] != 0.0f
                        )
                        nextX = currentX + params[index + 5]
                        nextY = currentY + params[index + 6]
                        controlX = nextX
                        controlY = nextY
                    }
                    'c' -> {
                        path.rCubicTo(
                            params[index], params[index + 1], params[index + 2],
                            params[index + 3], params[index + 4], params[index + 5]
                        )
                        // The control point is kept in absolute coordinates, so later reflection
                        // works the same after relative and absolute commands.
                        controlX = params[index + 2] + currentX
                        controlY = params[index + 3] + currentY
                        // The relative branches move the current point inside the branch, and
                        // nextX/nextY just copy it.
                        currentX += params[index + 4]
                        currentY += params[index + 5]
                        nextX = currentX
                        nextY = currentY
                    }
                    'h' -> {
                        path.rLineTo(params[index], 0.0f)
                        currentX += params[index]
                        nextX = currentX
                        nextY = currentY
                    }
                    'q' -> {
                        path.rQuadTo(params[index], params[index + 1], params[index + 2], params[index + 3])
                        controlX = params[index] + currentX
                        controlY = params[index + 1] + currentY
                        currentX += params[index + 2]
                        currentY += params[index + 3]
                        nextX = currentX
                        nextY = currentY
                    }
                    'v' -> {
                        path.rLineTo(0.0f, params[index])
                        currentY += params[index]
                        nextX = currentX
                        nextY = currentY
                    }
                    'L' -> {
                        path.lineTo(params[index], params[index + 1])
                        nextX = params[index]
                        nextY = params[index + 1]
                    }
                    'M' -> {
                        nextX = params[index]
                        nextY = params[index + 1]
                        // Pairs after the first in one M node are implicit line-to segments, as
                        // SVG path data defines. Only the first pair moves and sets the subpath
                        // start.
                        if (index > 0) {
                            path.lineTo(nextX, nextY)
                        } else {
                            path.moveTo(nextX, nextY)
                            startX = nextX
                            startY = nextY
                        }
                    }
                    'S' -> {
                        // For a smooth cubic, the first control point is the last control point
                        // mirrored about the current point. This happens only right after C, c, S
                        // or s; otherwise it is the current point itself. For example, current
                        // (10, 10) and control (8, 6) give (12, 14). currentX/Y temporarily hold
                        // that mirrored point.
                        if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                            currentX = currentX * 2.0f - controlX
                            currentY = currentY * 2.0f - controlY
                        }
                        path.cubicTo(
                            currentX, currentY, params[index], params[index + 1],
                            params[index + 2], params[index + 3]
                        )
                        controlX = params[index]
                        controlY = params[index + 1]
                        nextX = params[index + 2]
                        nextY = params[index + 3]
                    }
                    'T' -> {
                        // This is the same mirroring for smooth quadratics, only after Q, q, T or
                        // t. The mirrored point is the curve's control point, so it is stored for
                        // a following T.
                        if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q' || previousCommand == 'T') {
                            currentX = currentX * 2.0f - controlX
                            currentY = currentY * 2.0f - controlY
                        }
                        path.quadTo(currentX, currentY, params[index], params[index + 1])
                        nextX = params[index]
                        nextY = params[index + 1]
                        controlX = currentX
                        controlY = currentY
                    }
                    'l' -> {
                        path.rLineTo(params[index], params[index + 1])
                        currentX += params[index]
                        currentY += params[index + 1]
                        nextX = currentX
                        nextY = currentY
                    }
                    'm' -> {
                        val deltaX = params[index]
                        currentX += deltaX
                        val deltaY = params[index + 1]
                        currentY += deltaY
                        // This follows the same rule as M in relative form. The first pair moves
                        // and sets the subpath start, and later pairs draw relative lines.
                        if (index <= 0) {
                            path.rMoveTo(deltaX, deltaY)
                            nextX = currentX
                            startX = nextX
                            nextY = currentY
                            startY = nextY
                        } else {
                            path.rLineTo(deltaX, deltaY)
                            nextX = currentX
                            nextY = currentY
                        }
                    }
                    's' -> {
                        val reflectedX: Float
                        val reflectedY: Float
                        // Relative reflection is the offset current minus control. With no
                        // preceding cubic it is zero, so the first control point equals the
                        // current point.
                        if (previousCommand != 'c' && previousCommand != 's' && previousCommand != 'C' && previousCommand != 'S') {
                            reflectedX = 0.0f
                            reflectedY = 0.0f
                        } else {
                            reflectedY = currentY - controlY
                            reflectedX = currentX - controlX
                        }
                        path.rCubicTo(
                            reflectedX, reflectedY, params[index], params[index + 1],
                            params[index + 2], params[index + 3]
                        )
                        controlX = params[index] + currentX
                        controlY = params[index + 1] + currentY
                        currentX += params[index + 2]
                        currentY += params[index + 3]
                        nextX = currentX
                        nextY = currentY
                    }
                    't' -> {
                        val reflectedX: Float
                        val reflectedY: Float
                        if (previousCommand != 'q' && previousCommand != 't' && previousCommand != 'Q' && previousCommand != 'T') {
                            reflectedY = 0.0f
                            reflectedX = 0.0f
                        } else {
                            reflectedX = currentX - controlX
                            reflectedY = currentY - controlY
                        }
                        path.rQuadTo(reflectedX, reflectedY, params[index], params[index + 1])
                        // controlX/Y keep the mirrored control point in absolute coordinates for a
                        // following t or T.
                        controlY = reflectedY + currentY
                        nextX = currentX + params[index]
                        currentY += params[index + 1]
                        controlX = reflectedX + currentX
                        nextY = currentY
                    }
                    else -> {
                        nextX = currentX
                        nextY = currentY
                    }
                }
                // previousCommand is updated per segment, so repeated S or T segments inside one
                // node reflect off each other.
                index += step
                currentX = nextX
                currentY = nextY
                previousCommand = command
            }
            // These are written back so the next node continues from this point, control point and
            // subpath start.
            coords[0] = currentX
            coords[1] = currentY
            coords[2] = controlX
            coords[3] = controlY
            coords[4] = startX
            coords[5] = startY
            // This also covers nodes with empty params, where the segment loop never sets it.
            previousCommand = node.a
        }
    }

}
