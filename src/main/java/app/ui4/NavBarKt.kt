/*
 * Renders the bottom navigation bar. `BottomNavBar` is a restartable composable: it builds dirty
 * flags from its parameters, skips when nothing changed, and otherwise builds four `NavTab`
 * entries split into two lists. The home and person vector icons are built lazily and cached in
 * shared static fields. It then emits a box holding a bar, whose content is a `ComposeContent4`
 * lambda over both lists, and a scan control wired to `onScanClick`. After the group ends it
 * registers a recompose scope that calls `BottomNavBar` again. `navItemColors` builds a colour set
 * from the palette's selected colour and `navContainerColor`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import app.ui.ComposeContent4
import com.nordedex.congo.R
import ads.ComposeScopes
import app.buying.NavRouteHandler
import outlined.ComposeOutlines
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.DirectionsCar
import app.database.ChipSection
import theme.ColorPalette
import ui.AppUtils

/**
 * Computed once when the file's top-level state is initialised, then shared by every
 * `navItemColors` call.
 */
val navContainerColor: Long = d2.c0_2.c(4287273904L)

fun BottomNavBar(
    vehicleName: String,
    routeHandler: NavRouteHandler,
    onScanClick: Function0<Unit>,
    onDoubleTapHistory: x1.o_2,
    composer: Composer,
    i1: Int,
) {
    val groupComposer = composer.startRestartGroup(-1163515147)
    // Each parameter gets a bit field in the dirty flags: 0xe for `vehicleName` (4 if changed, 2
    // if same), 0x70 for `routeHandler` (32 or 16), and 0x380 for `onScanClick` (256 or 128). A
    // field is tested only when the caller left it zero.
    var dirty = if ((i1 and 0xe) == 0) {
        (if (groupComposer.changed(vehicleName)) 4 else 2) or i1
    } else {
        i1
    }
    if ((i1 and 0x70) == 0) {
        dirty = dirty or (if (groupComposer.changedInstance(routeHandler)) 32 else 16)
    }
    // The field for `onDoubleTapHistory` is forced to 0xc00 without comparing the argument.
    val dirty2 = (if ((i1 and 0x380) == 0) {
        dirty or (if (groupComposer.changedInstance(onScanClick)) 256 else 128)
    } else {
        dirty
    }) or 0xc00
    val appliedModifier: x1.o_2
    // With i1 = 0 and nothing changed, dirty2 is 2|16|128|0xc00 = 3218, and 3218 & 0x16db = 1170,
    // so the body is skipped. If `vehicleName` changed, its field is 4 instead of 2, the mask
    // gives 1168, and the bar recomposes.
    if ((dirty2 and 0x16db) == 1170 && groupComposer.skipping) {
        groupComposer.skipToGroupEnd()
        // The value replayed by the restart lambda is the caller's `onDoubleTapHistory` after a
        // skip, but `x1.l_2.a` after a full run.
        appliedModifier = onDoubleTapHistory
    } else {
        // The home icon is built only the first time and stored in `ChipSection.homeIcon`, so
        // later compositions reuse the same vector instance.
        var navTab2: h2.f_2? = ChipSection.homeIcon
        if (navTab2 == null) {
            val homeBuilder = h2.e_2("Filled.Home", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = h2.h0_2.a
            val black = d2.r_2.b
            val fill = d2.j0(black)
            val path = d0.j1_2(1, 0.toByte())
            path.m(10.0f, 20.0f)
            path.s(-6.0f)
            path.j(4.0f)
            path.s(6.0f)
            path.j(5.0f)
            path.s(-8.0f)
            path.j(3.0f)
            path.k(12.0f, 3.0f)
            path.k(2.0f, 12.0f)
            path.j(3.0f)
            path.s(8.0f)
            path.d()
            h2.e_2.a(homeBuilder, path.b, 0, fill)
            navTab2 = homeBuilder.b()
            ChipSection.homeIcon = navTab2
        }
        // Each tab pairs a route string with a string resource and an icon. Dashboard and vehicles
        // go into the first list; garage and profile go into the second.
        val navTab = NavTab("dashboard", R.string.nav_home, navTab2)
        val vehiclesIcon = Icons.Filled.DirectionsCar
        val navTabArray = arrayOf(
            navTab,
            NavTab("vehicles", R.string.nav_vehicles, vehiclesIcon),
        )
        val navTabList = listOf(*navTabArray)
        val garageIcon = Icons.Filled.Build
        val garage = NavTab("garage", R.string.nav_garage, garageIcon)
        // Same build-once caching as the home icon, using `AppUtils.personIcon` as the shared
        // slot.
        var navTab3: h2.f_2? = AppUtils.personIcon
        if (navTab3 == null) {
            val personBuilder = h2.e_2("Filled.Person", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = h2.h0_2.a
            val black = d2.r_2.b
            val fill = d2.j0(black)
            val path = ComposeOutlines.startPath(12.0f, 12.0f)
            path.g(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f)
            path.p(-1.79f, -4.0f, -4.0f, -4.0f)
            path.p(-4.0f, 1.79f, -4.0f, 4.0f)
            path.p(1.79f, 4.0f, 4.0f, 4.0f)
            path.d()
            path.m(12.0f, 14.0f)
            path.g(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f)
            path.s(2.0f)
            path.j(16.0f)
            path.s(-2.0f)
            path.g(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f)
            path.d()
            h2.e_2.a(personBuilder, path.b, 0, fill)
            navTab3 = personBuilder.b()
            AppUtils.personIcon = navTab3
        }
        val navTabList1 = listOf(*arrayOf(garage, NavTab("profile", R.string.nav_profile, navTab3)))

        // Box holding the navigation bar and the floating scan button
        groupComposer.startReplaceableGroup(733328855)
        val boxPolicy = d1.n_2.c(x1.b_2.a, false, groupComposer, 0)
        groupComposer.startReplaceableGroup(-1323940314)
        val keyHash = groupComposer.compoundKeyHash
        val localMap = groupComposer.currentCompositionLocalMap
        val nodeConstructor = s2.j.b
        val baseModifier = x1.l_2.a
        val boxMaterializer = q2.y0_2.h(baseModifier)
        if (groupComposer.applier == null) {
            invalidApplier()
        }
        groupComposer.startReusableNode()
        if (groupComposer.inserting) {
            groupComposer.createNode(nodeConstructor)
        } else {
            groupComposer.useNode()
        }
        val boxUpdater = Updater<s2.k>(groupComposer)
        boxUpdater.set(boxPolicy, s2.j.f)
        boxUpdater.set(localMap, s2.j.e)
        val setKeyHash = s2.j.g
        // As in the row layouts elsewhere, the box's key hash is rewritten only when inserting or
        // when the remembered hash differs.
        if (groupComposer.inserting || groupComposer.rememberedValue() != keyHash) {
            ComposeOutlines.setCompositeKeyHash(keyHash, groupComposer, keyHash, setKeyHash)
        }
        ComposeOutlines.applyMaterializer(
            0,
            boxMaterializer,
            SkippableUpdater<s2.k>(groupComposer),
            groupComposer,
            2058660585,
        )
        // The colour-scheme read is wrapped in trace events only while a trace is running, so
        // nothing is recorded otherwise.
        if (isTraceInProgress()) {
            traceEventStart(
                -561618718, 0, -1,
                "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)",
            )
        }
        // Reads the composition local through the composer and casts it to `u1.v1_2`. Its surface
        // colour becomes the bar colour, passed on with elevation 8.
        val colorScheme = groupComposer.consume(u1.x1_2.a) as u1.v1_2
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        val barColor = colorScheme.surface.value.toLong()
        val elevation = 8f
        u1.x4_2.a(
            null, barColor, 0L, elevation, null,
            composableLambda(
                groupComposer, -543315614, true, ComposeContent4(navTabList, navTabList1, vehicleName, routeHandler),
            ),
            groupComposer, 199680,
        )
        val topCenter = x1.b_2.b
        // The scan control's modifier starts from top-center alignment on the base modifier and
        // then applies -28f in the second position.
        val fabModifier = androidx.compose.foundation.layout.b_2.h(
            androidx.compose.foundation.layout.a_2.a.a(baseModifier, topCenter),
            0.0f, -28f, 1,
        )
        val fabColor = ColorPalette.scanButtonColor
        val fabElevation = u1.w2_2.a(elevation, 4f, groupComposer, 54, 12)
        // Shifting dirty2 right by 6 moves the `onScanClick` field (0x380) into the low 0xe slot.
        // For example, changed 256 becomes 4 and same 128 becomes 2.
        u1.d3_2.a(
            onScanClick, fabModifier, k1.e_2.a, fabColor, 0L, fabElevation, null, ComposableHolderA.second,
            groupComposer, ((dirty2 shr 6) and 0xe) or 0xc00c00, 80,
        )
        ComposeScopes.endGroups(groupComposer)
        appliedModifier = baseModifier
    }
    // `endRestartGroup` returns null when no recompose scope is needed. Otherwise the lambda
    // re-invokes with i1 | 1 so the restart runs the body instead of skipping.
    val scope = groupComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> BottomNavBar(vehicleName, routeHandler, onScanClick, appliedModifier, c, updateChangedFlags(i1 or 1)) }
    }
}

/**
 * Wrapped in a replace group so the colour call keeps a stable slot. The selected colour fills
 * both selected slots, `navContainerColor` fills both unselected ones, and the indicator comes
 * from `selectedColor` combined with 0.12f.
 */
fun navItemColors(composer: Composer): u1.p4_2 {
    composer.startReplaceGroup(213617829)
    val selectedColor = ColorPalette.navSelectedColor
    val indicatorColor = d2.r_2.c(0.12f, selectedColor)
    val unselectedColor = navContainerColor
    val colors = u1.g2_2.z(
        selectedColor,
        selectedColor,
        indicatorColor,
        unselectedColor,
        unselectedColor,
        composer,
        28086,
        96,
    )
    composer.endReplaceGroup()
    return colors
}
