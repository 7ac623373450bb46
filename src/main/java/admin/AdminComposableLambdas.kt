/*
 * Implements a two-argument function whose behaviour is fixed by the index it was built with.
 * invoke treats its first argument as a Compose Composer and its second as change flags, then
 * either skips or emits content for that index. Most branches do one of two things: lazily build
 * and cache a vector, or get one from another call, and pass it to h3_2.b; or resolve a string and
 * pass it to ea_2.b. Indices 8 and 9 open a layout node by hand and compose several children
 * inside it. The companion holds eighteen shared instances, and the built vectors live in fields
 * outside this class. The suppressions let the file use members that Kotlin would otherwise reject
 * as invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package admin

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invalidApplier

import com.nordedex.congo.R

import admin.ui.AdminTab
import d0.j1_2

import d1.e1_2

import q2.y0_2

import u1.ea_2
import u1.h3_2

// Bodies of the admin screen's composable lambdas, selected by index
class AdminComposableLambdas(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Both arguments are cast without checks, so a caller passing anything other than a Composer
     * and a Number gets a ClassCastException. Every branch ends by returning Unit, so callers can
     * treat each instance as a Unit-returning composable body.
     */
    override operator fun invoke(o1: Any?, o2: Any?): Any? {
        // Indices 0 through 16 each have their own case. Index 17, and any other value including
        // negatives, falls to else, which is what acquisitionTabIcon depends on.
        when (index) {
            0 -> {
                val composer = o1 as Composer
                // This is the skip test used by every branch. For example, o2 = 2 gives 2 and 0xb
                // = 2, and o2 = 6 gives 6 and 0xb = 2, so both skip when the composer is skipping.
                // o2 = 3 gives 3, so the body runs. The body also runs whenever composer.skipping
                // is false.
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    // Skipping jumps to the end of the current group, so the content from the
                    // previous composition stays in place unchanged.
                    composer.skipToGroupEnd()
                } else {
                    // The cached vector is read first, and the build below runs only while this
                    // field is still null.
                    var vector = di.a_2.d
                    if (vector == null) {
                        // The builder gets the name "Outlined.Dashboard" and four 24.0f values.
                        // The same argument shape is reused by every inline vector build in this
                        // file.
                        val imageVectorB = h2.e_2("Outlined.Dashboard", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = h2.h0_2.a
                        val fill = d2.j0(d2.r_2.b)
                        val path = j1_2(1, 0.toByte())
                        // Path commands are recorded in call order, so reordering or dropping one
                        // changes the outline. Each d() call is followed by an m call that starts
                        // the next run.
                        path.m(19.0f, 5.0f)
                        path.s(2.0f)
                        path.j(-4.0f)
                        path.k(15.0f, 5.0f)
                        path.j(4.0f)
                        path.m(9.0f, 5.0f)
                        path.s(6.0f)
                        path.k(5.0f, 11.0f)
                        path.k(5.0f, 5.0f)
                        path.j(4.0f)
                        path.n(10.0f, 8.0f)
                        path.s(6.0f)
                        path.j(-4.0f)
                        path.s(-6.0f)
                        path.j(4.0f)
                        path.m(9.0f, 17.0f)
                        path.s(2.0f)
                        path.k(5.0f, 19.0f)
                        path.s(-2.0f)
                        path.j(4.0f)
                        path.m(21.0f, 3.0f)
                        path.j(-8.0f)
                        path.s(6.0f)
                        path.j(8.0f)
                        path.k(21.0f, 3.0f)
                        path.d()
                        path.m(11.0f, 3.0f)
                        path.k(3.0f, 3.0f)
                        path.s(10.0f)
                        path.j(8.0f)
                        path.k(11.0f, 3.0f)
                        path.d()
                        path.m(21.0f, 11.0f)
                        path.j(-8.0f)
                        path.s(10.0f)
                        path.j(8.0f)
                        path.k(21.0f, 11.0f)
                        path.d()
                        path.m(11.0f, 15.0f)
                        path.k(3.0f, 15.0f)
                        path.s(6.0f)
                        path.j(8.0f)
                        path.s(-6.0f)
                        path.d()
                        // The recorded command list path.b and the fill go into the builder before
                        // b() is called. That order makes the finished vector include this path.
                        h2.e_2.a(imageVectorB, path.b, 0, fill)
                        vector = imageVectorB.b()
                        // Storing the result means only the first run pays for the build. Later
                        // runs, from any instance, take the non-null branch and reuse the same
                        // object.
                        di.a_2.d = vector
                    }
                    // The second argument is null here, while index 4 passes a resolved string in
                    // that slot.
                    h3_2.b(vector, null, null, 0L, composer, 48, 12)
                }
                return Unit
            }

            1 -> {
                val composer = o1 as Composer
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val overviewTab = AdminTab.OVERVIEW
                    // The label is resolved through e0.d_2.P with the composer on every run of
                    // this branch. Indices 1 and 16 pass 6 as its second argument, where the other
                    // lookups pass 0.
                    ea_2.b(
                        e0.d_2.P(R.string.admin_tab_acquisition, 6, composer), null, 0L, b0.d_2.B(10), null,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062
                    )
                }
                return Unit
            }

            2 -> {
                val composer = o1 as Composer
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike index 0, the vector comes from md.d_2.n() instead of an inline build,
                    // but the trailing arguments to h3_2.b are the same.
                    h3_2.b(md.d_2.n(), null, null, 0L, composer, 48, 12)
                }
                return Unit
            }

            3 -> {
                val composer = o1 as Composer
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val overviewTab = AdminTab.OVERVIEW
                    ea_2.b(
                        e0.d_2.P(R.string.admin_tab_config_short, 0, composer), null, 0L, b0.d_2.B(10), null,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062
                    )
                }
                return Unit
            }

            4 -> {
                val composer = o1 as Composer
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This branch has its own cache field, separate from the other branches, so
                    // each vector is built at most once per field.
                    var vector = ad.e0_2.k_2
                    if (vector == null) {
                        val imageVectorB = h2.e_2("Outlined.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = h2.h0_2.a
                        val fill = d2.j0(d2.r_2.b)
                        // The path is created by ng.o_2.i with starting coordinates, rather than
                        // by j1_2 followed by m. Three runs follow, each ending in d().
                        val path = ng.o_2.i(12.0f, 8.0f)
                        path.g(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.p(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.p(-2.0f, 0.9f, -2.0f, 2.0f)
                        path.p(0.9f, 2.0f, 2.0f, 2.0f)
                        path.d()
                        path.m(12.0f, 10.0f)
                        path.g(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.p(0.9f, 2.0f, 2.0f, 2.0f)
                        path.p(2.0f, -0.9f, 2.0f, -2.0f)
                        path.p(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.d()
                        path.m(12.0f, 16.0f)
                        path.g(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.p(0.9f, 2.0f, 2.0f, 2.0f)
                        path.p(2.0f, -0.9f, 2.0f, -2.0f)
                        path.p(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.d()
                        h2.e_2.a(imageVectorB, path.b, 0, fill)
                        vector = imageVectorB.b()
                        // Later runs of index 4 reuse this stored vector.
                        ad.e0_2.k_2 = vector
                    }
                    // This is the only icon branch that passes a resolved string and
                    // AdminUi.menuIconTint. Its trailing arguments, 3072 and 4, also differ from
                    // the other icon calls.
                    h3_2.b(
                        vector, e0.d_2.P(R.string.admin_logout, 0, composer), null, AdminUi.menuIconTint,
                        composer, 3072, 4
                    )
                }
                return Unit
            }

            5 -> {
                val composer = o1 as Composer
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Indices 5, 6 and 7 differ only in the string resource. They pass 0L in the
                    // fourth slot and 0 and 131070 at the end, where the tab labels pass
                    // b0.d_2.B(10), 3072 and 131062.
                    ea_2.b(
                        e0.d_2.P(R.string.admin_menu_oil, 0, composer), null, 0L, 0L, null, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }

            6 -> {
                val composer = o1 as Composer
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ea_2.b(
                        e0.d_2.P(R.string.admin_menu_catalog, 0, composer), null, 0L, 0L, null, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }

            7 -> {
                val composer = o1 as Composer
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ea_2.b(
                        e0.d_2.P(R.string.admin_open_user_app, 0, composer), null, 0L, 0L, null, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }

            8 -> {
                val composer = o1 as Composer
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // From here to the last child, the steps open a layout node directly on the
                    // composer. Their order matters: groups first, then the node, then its
                    // updates, then its children.
                    val verticalAlignment = x1.b_2.x
                    // The group keys here and below are fixed constants. Changing one gives the
                    // slots a new identity, so remembered state under them would not match across
                    // recompositions.
                    composer.startReplaceableGroup(693286680)
                    // The measure policy is computed from d1.i_2.a and the vertical alignment
                    // before the node exists, so it can be applied to the node through the
                    // updater.
                    val measurePolicy = e1_2.a(d1.i_2.a, verticalAlignment, composer, 48)
                    composer.startReplaceableGroup(-1323940314)
                    // The key hash and composition locals are read before startReusableNode, so
                    // they describe this position in the composition.
                    val currentCompositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val nodeConstructor = s2.j.b
                    val modifier = x1.l_2.a
                    val materializer = y0_2.h(modifier)
                    // If no applier is present, invalidApplier from the Compose runtime ends
                    // composition with an error instead of emitting a node.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first insertion a new node is built with nodeConstructor. On
                    // recomposition the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // The updater is handed the measure policy and local map together with two
                    // s2.j members, so the node gets both values before its children are composed.
                    val updater = ng.o_2.e(composer, measurePolicy, s2.j.f, currentCompositionLocalMap, s2.j.e)
                    val setCompositeKeyHash = s2.j.g
                    // The hash is written on first insertion, or when the remembered value
                    // differs. An unchanged recomposition leaves it alone.
                    if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
                        ng.o_2.o(currentCompositeKeyHash, updater, currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    // The materializer for the base modifier is applied only after the node and
                    // its updates are in place.
                    ng.o_2.r(composer, materializer, composer, 0, 2058660585)
                    // The logout vector has its own cache field, which is filled once and then
                    // reused.
                    var vector = m6.a0_2.a_3
                    if (vector == null) {
                        // This build passes true where every other vector build in the file passes
                        // false.
                        val imageVectorB = h2.e_2(
                            "AutoMirrored.Outlined.Logout", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                            true, 96
                        )
                        val defaultFillType = h2.h0_2.a
                        val fill = d2.j0(d2.r_2.b)
                        val path = j1_2(1, 0.toByte())
                        path.m(17.0f, 8.0f)
                        path.l(-1.41f, 1.41f)
                        path.k(17.17f, 11.0f)
                        path.i(9.0f)
                        path.s(2.0f)
                        path.j(8.17f)
                        path.l(-1.58f, 1.58f)
                        path.k(17.0f, 16.0f)
                        path.l(4.0f, -4.0f)
                        path.k(17.0f, 8.0f)
                        path.d()
                        path.m(5.0f, 5.0f)
                        path.j(7.0f)
                        path.r(3.0f)
                        path.i(5.0f)
                        path.f(3.9f, 3.0f, 3.0f, 3.9f, 3.0f, 5.0f)
                        path.s(14.0f)
                        path.g(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.j(7.0f)
                        path.s(-2.0f)
                        path.i(5.0f)
                        path.r(5.0f)
                        path.d()
                        h2.e_2.a(imageVectorB, path.b, 0, fill)
                        vector = imageVectorB.b()
                        m6.a0_2.a_3 = vector
                    }
                    // A single color value is passed to both the icon and the text, so both
                    // children share it.
                    val logoutColor = AdminUi.logoutColor
                    // The shared base modifier x1.l_2.a is the start of both derived modifiers,
                    // with 18 for the icon and 8 for the following call.
                    h3_2.b(vector, null, androidx.compose.foundation.layout.c_2.m(modifier, 18), logoutColor, composer, 3504, 0)
                    // This is a function call that happens to share its name with the di.a_2.d
                    // vector field read in index 0.
                    di.a_2.d(androidx.compose.foundation.layout.c_2.p(modifier, 8), composer, 6)
                    ea_2.b(
                        e0.d_2.P(R.string.admin_logout, 0, composer), null, logoutColor, 0L, null, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 384, 0, 131066
                    )
                    // This branch contains no endReplaceableGroup or endNode calls, and this call
                    // stays last, after every child.
                    ad.i_2.u(composer)
                }
                return Unit
            }

            9 -> {
                val composer = o1 as Composer
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Index 9 builds its node the same way as index 8, but with a vertical
                    // arrangement from d1.i_2.g(12) and the x1.b_2.A alignment.
                    val verticalArrangement = d1.i_2.g(12)
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = d1.u_2.a(verticalArrangement, x1.b_2.A, composer, 6)
                    composer.startReplaceableGroup(-1323940314)
                    val currentCompositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val nodeConstructor = s2.j.b
                    val materializer = y0_2.h(x1.l_2.a)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = ng.o_2.e(composer, measurePolicy, s2.j.f, currentCompositionLocalMap, s2.j.e)
                    val setCompositeKeyHash = s2.j.g
                    if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
                        ng.o_2.o(currentCompositeKeyHash, updater, currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    ng.o_2.r(composer, materializer, composer, 0, 2058660585)
                    // The footnote text is composed first, so it comes before the rows in
                    // composition order.
                    ea_2.b(
                        e0.d_2.P(R.string.admin_cf_status_footnote, 0, composer), null, AdminUi.footnoteColor,
                        b0.d_2.B(11), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058
                    )
                    // Each row gets a fixed identifier string plus a resolved label. The four rows
                    // are composed in the order they are called.
                    AdminUi.CloudFunctionRow(
                        "aggregateDailyStats", e0.d_2.P(R.string.admin_cf_aggregate, 0, composer), composer, 6
                    )
                    AdminUi.CloudFunctionRow(
                        "syncPartnersToNordedex", e0.d_2.P(R.string.admin_cf_sync_partners, 0, composer),
                        composer, 6
                    )
                    AdminUi.CloudFunctionRow(
                        "bridgeScanData", e0.d_2.P(R.string.admin_cf_bridge_scan, 0, composer), composer, 6
                    )
                    AdminUi.CloudFunctionRow(
                        "sendDigitalProductLink", e0.d_2.P(R.string.admin_cf_digital_delivery, 0, composer),
                        composer, 6
                    )
                    // The ends run in reverse order of the starts above. Adding or removing a
                    // start without its matching end leaves the composer's groups unbalanced.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                return Unit
            }

            10 -> {
                val composer = o1 as Composer
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val overviewTab = AdminTab.OVERVIEW
                    // This label follows the same call shape as indices 1, 3, 12 and 16. Only the
                    // resource differs, along with the 6 used by indices 1 and 16.
                    ea_2.b(
                        e0.d_2.P(R.string.admin_tab_overview_short, 0, composer), null, 0L, b0.d_2.B(10), null,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062
                    )
                }
                return Unit
            }

            11 -> {
                val composer = o1 as Composer
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The vector comes from ej.d_2.u(), and the trailing arguments match index 0.
                    h3_2.b(ej.d_2.u(), null, null, 0L, composer, 48, 12)
                }
                return Unit
            }

            12 -> {
                val composer = o1 as Composer
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val overviewTab = AdminTab.OVERVIEW
                    ea_2.b(
                        e0.d_2.P(R.string.admin_tab_vehicles_short, 0, composer), null, 0L, b0.d_2.B(10), null,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062
                    )
                }
                return Unit
            }

            13 -> {
                val composer = o1 as Composer
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The vector comes from zj.d_2.d0(), passed the same way as index 2.
                    h3_2.b(zj.d_2.d0(), null, null, 0L, composer, 48, 12)
                }
                return Unit
            }

            14 -> {
                val composer = o1 as Composer
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The text is the literal "DTC", not a resource lookup, and the trailing
                    // argument 3078 differs from the 3072 used by the other tab labels.
                    ea_2.b(
                        "DTC", null, 0L, b0.d_2.B(10), null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 3078, 0, 131062
                    )
                }
                return Unit
            }

            15 -> {
                val composer = o1 as Composer
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The cache field v6.f_2.g is read first, so the long path below is recorded
                    // only on the first run.
                    var vector = v6.f_2.g
                    if (vector == null) {
                        val imageVectorB = h2.e_2("Outlined.AttachMoney", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = h2.h0_2.a
                        val fill = d2.j0(d2.r_2.b)
                        // Like index 4, the path starts from ng.o_2.i with coordinates. It has one
                        // run that ends in a single d().
                        val path = ng.o_2.i(11.8f, 10.9f)
                        path.g(-2.27f, -0.59f, -3.0f, -1.2f, -3.0f, -2.15f)
                        path.g(0.0f, -1.09f, 1.01f, -1.85f, 2.7f, -1.85f)
                        path.g(1.78f, 0.0f, 2.44f, 0.85f, 2.5f, 2.1f)
                        path.j(2.21f)
                        path.g(-0.07f, -1.72f, -1.12f, -3.3f, -3.21f, -3.81f)
                        path.r(3.0f)
                        path.j(-3.0f)
                        path.s(2.16f)
                        path.g(-1.94f, 0.42f, -3.5f, 1.68f, -3.5f, 3.61f)
                        path.g(0.0f, 2.31f, 1.91f, 3.46f, 4.7f, 4.13f)
                        path.g(2.5f, 0.6f, 3.0f, 1.48f, 3.0f, 2.41f)
                        path.g(0.0f, 0.69f, -0.49f, 1.79f, -2.7f, 1.79f)
                        path.g(-2.06f, 0.0f, -2.87f, -0.92f, -2.98f, -2.1f)
                        path.j(-2.2f)
                        path.g(0.12f, 2.19f, 1.76f, 3.42f, 3.68f, 3.83f)
                        path.r(21.0f)
                        path.j(3.0f)
                        path.s(-2.15f)
                        path.g(1.95f, -0.37f, 3.5f, -1.5f, 3.5f, -3.55f)
                        path.g(0.0f, -2.84f, -2.43f, -3.81f, -4.7f, -4.4f)
                        path.d()
                        h2.e_2.a(imageVectorB, path.b, 0, fill)
                        vector = imageVectorB.b()
                        v6.f_2.g = vector
                    }
                    h3_2.b(vector, null, null, 0L, composer, 48, 12)
                }
                return Unit
            }

            16 -> {
                val composer = o1 as Composer
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val overviewTab = AdminTab.OVERVIEW
                    // This label uses the same call shape as the other tab labels, with 6 as the
                    // resource lookup's second argument.
                    ea_2.b(
                        e0.d_2.P(R.string.admin_tab_revenue, 6, composer), null, 0L, b0.d_2.B(10), null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062
                    )
                }
                return Unit
            }

            else -> {
                // Only index 17 reaches this branch through the companion, but any unlisted index
                // lands here too.
                val composer = o1 as Composer
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The vector built here is named "Outlined.Leaderboard" and is cached in
                    // z7.g_2.h.
                    var vector = z7.g_2.h
                    if (vector == null) {
                        val imageVectorB = h2.e_2("Outlined.Leaderboard", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = h2.h0_2.a
                        val fill = d2.j0(d2.r_2.b)
                        val path = j1_2(1, 0.toByte())
                        path.m(16.0f, 11.0f)
                        path.r(3.0f)
                        path.i(8.0f)
                        path.s(6.0f)
                        path.i(2.0f)
                        path.s(12.0f)
                        path.j(20.0f)
                        path.r(11.0f)
                        path.i(16.0f)
                        path.d()
                        path.m(10.0f, 5.0f)
                        path.j(4.0f)
                        path.s(14.0f)
                        path.j(-4.0f)
                        path.r(5.0f)
                        path.d()
                        path.m(4.0f, 11.0f)
                        path.j(4.0f)
                        path.s(8.0f)
                        path.i(4.0f)
                        path.r(11.0f)
                        path.d()
                        path.m(20.0f, 19.0f)
                        path.j(-4.0f)
                        path.s(-6.0f)
                        path.j(4.0f)
                        path.r(19.0f)
                        path.d()
                        h2.e_2.a(imageVectorB, path.b, 0, fill)
                        vector = imageVectorB.b()
                        // Once stored, every later run from any instance reuses this vector.
                        z7.g_2.h = vector
                    }
                    h3_2.b(vector, null, null, 0L, composer, 48, 12)
                }
                return Unit
            }
        }
    }

    /**
     * Each field is built once when the class loads. Callers share these instances instead of
     * allocating a new one per use.
     */
    companion object {
        /**
         * Index 0 builds the vector named "Outlined.Dashboard".
         */
        @JvmField val overviewTabIcon = AdminComposableLambdas(0)
        @JvmField val acquisitionTabLabel = AdminComposableLambdas(1)
        @JvmField val configTabIcon = AdminComposableLambdas(2)
        @JvmField val configTabLabel = AdminComposableLambdas(3)
        @JvmField val menuIcon = AdminComposableLambdas(4)
        @JvmField val oilMenuItemLabel = AdminComposableLambdas(5)
        @JvmField val catalogMenuItemLabel = AdminComposableLambdas(6)
        @JvmField val openUserAppMenuItemLabel = AdminComposableLambdas(7)
        @JvmField val logoutMenuItemContent = AdminComposableLambdas(8)
        @JvmField val cloudFunctionsContent = AdminComposableLambdas(9)
        @JvmField val overviewTabLabel = AdminComposableLambdas(10)
        @JvmField val vehiclesTabIcon = AdminComposableLambdas(11)
        @JvmField val vehiclesTabLabel = AdminComposableLambdas(12)
        @JvmField val dtcTabIcon = AdminComposableLambdas(13)
        @JvmField val dtcTabLabel = AdminComposableLambdas(14)
        @JvmField val revenueTabIcon = AdminComposableLambdas(15)
        @JvmField val revenueTabLabel = AdminComposableLambdas(16)
        /**
         * Index 17 has no case of its own, so this instance renders through the else branch.
         */
        @JvmField val acquisitionTabIcon = AdminComposableLambdas(17)
    }
}
