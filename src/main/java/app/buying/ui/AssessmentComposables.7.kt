package app.buying.ui

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import ads.ComposeScopes
import assessment.WarningAction
import cards.CardComposables
import charts.ChartDrawer
import com.nordedex.congo.data.model.BuyingAssessmentModel
import com.nordedex.congo.data.model.BuyingOutput
import com.nordedex.congo.data.model.InspectionCategory
import com.nordedex.congo.data.model.MaintenanceRecord
import d0.j1_2
import d2.c0_2
import d2.j0
import app.buffer.ComposeHelpers
import inputs.DigitFieldContent
import screens.BannerContent
import screens.CategorySectionContent
import screens.ValueContent
import tasks.ConnectivityProducer
import theme.ColorPalette
import u1.ea_2
import u1.g2_2
import u1.w_2
import app.onboarding.VehicleSelectionLambda
import widgets.ConfirmButtonContent
import widgets.DialogTexts
import widgets.DismissButtonContent

var enabled: Boolean = false
var cachedCheckCircleIcon: h2.f_2? = null
var cachedLockIcon: h2.f_2? = null
var cachedAutoAwesomeIcon: h2.f_2? = null

fun autoAwesomeIcon(): h2.f_2 {
    // Built once and stored in cachedAutoAwesomeIcon; later calls return that same instance.
    val cached = cachedAutoAwesomeIcon
    if (cached != null) {
        return cached
    }
    // 24 by 24 viewport. All three paths below share one fill color.
    val builder = h2.e_2("Outlined.AutoAwesome", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val fillColor: Long = d2.r_2.b
    val firstFill = j0(fillColor)
    val firstPath = j1_2(1, 0.toByte())
    firstPath.m(19.0f, 9.0f)
    firstPath.l(1.25f, -2.75f)
    firstPath.l(2.75f, -1.25f)
    firstPath.l(-2.75f, -1.25f)
    firstPath.l(-1.25f, -2.75f)
    firstPath.l(-1.25f, 2.75f)
    firstPath.l(-2.75f, 1.25f)
    firstPath.l(2.75f, 1.25f)
    firstPath.d()
    h2.e_2.a(builder, firstPath.b, 0, firstFill)
    val secondFill = j0(fillColor)
    val secondPath = j1_2(1, 0.toByte())
    secondPath.m(19.0f, 15.0f)
    secondPath.l(-1.25f, 2.75f)
    secondPath.l(-2.75f, 1.25f)
    secondPath.l(2.75f, 1.25f)
    secondPath.l(1.25f, 2.75f)
    secondPath.l(1.25f, -2.75f)
    secondPath.l(2.75f, -1.25f)
    secondPath.l(-2.75f, -1.25f)
    secondPath.d()
    h2.e_2.a(builder, secondPath.b, 0, secondFill)
    val thirdFill = j0(fillColor)
    val thirdPath = j1_2(1, 0.toByte())
    thirdPath.m(11.5f, 9.5f)
    thirdPath.k(9.0f, 4.0f)
    thirdPath.k(6.5f, 9.5f)
    thirdPath.k(1.0f, 12.0f)
    thirdPath.l(5.5f, 2.5f)
    thirdPath.k(9.0f, 20.0f)
    thirdPath.l(2.5f, -5.5f)
    ComposeHelpers.finishSubpath(thirdPath, 17.0f, 12.0f, 11.5f, 9.5f)
    thirdPath.m(9.99f, 12.99f)
    thirdPath.k(9.0f, 15.17f)
    thirdPath.l(-0.99f, -2.18f)
    thirdPath.k(5.83f, 12.0f)
    thirdPath.l(2.18f, -0.99f)
    thirdPath.k(9.0f, 8.83f)
    thirdPath.l(0.99f, 2.18f)
    ComposeHelpers.finishSubpath(thirdPath, 12.17f, 12.0f, 9.99f, 12.99f)
    h2.e_2.a(builder, thirdPath.b, 0, thirdFill)
    return builder.b().also { cachedAutoAwesomeIcon = it }
}

fun inspectionCategorySection(category: InspectionCategory, map: Map<*, *>, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(823794131)
    restartComposer.startReplaceGroup(-756555442)
    // The state starts as true on the first composition only and keeps its value across
    // recompositions. This function has no skip check, so its body runs on every call.
    var remembered = restartComposer.rememberedValue()
    if (remembered == Composer.Empty) {
        remembered = mutableStateOf(true)
        restartComposer.updateRememberedValue(remembered)
    }
    val state = remembered as MutableState<*>
    restartComposer.endReplaceGroup()
    g2_2.c(null, null, g2_2.w(d2.r_2.e, restartComposer, 6), null, null,
        ComposableLambdaKt.rememberComposableLambda(203924769, true, CategorySectionContent(state, category, map),
            restartComposer, 54), restartComposer, 196608, 27)
    val scope = restartComposer.endRestartGroup()
    // The rerun passes bit 0 set, so the recomposed call never skips.
    scope?.updateScope { nextComposer: Composer, _: Int ->
        inspectionCategorySection(category, map, nextComposer, changed or 1)
    }
}

fun checkCircleIcon(): h2.f_2 {
    // Uses the same lazy caching as autoAwesomeIcon, through cachedCheckCircleIcon.
    val cached = cachedCheckCircleIcon
    if (cached != null) {
        return cached
    }
    val builder = h2.e_2("Filled.CheckCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val fill = j0(d2.r_2.b)
    val path = ComposeHelpers.startPath(12.0f, 2.0f)
    path.f(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
    path.p(4.48f, 10.0f, 10.0f, 10.0f)
    path.p(10.0f, -4.48f, 10.0f, -10.0f)
    path.o(17.52f, 2.0f, 12.0f, 2.0f)
    path.d()
    path.m(10.0f, 17.0f)
    path.l(-5.0f, -5.0f)
    path.l(1.41f, -1.41f)
    path.k(10.0f, 14.17f)
    path.l(7.59f, -7.59f)
    path.k(19.0f, 8.0f)
    path.l(-9.0f, 9.0f)
    path.d()
    h2.e_2.a(builder, path.b, 0, fill)
    return builder.b().also { cachedCheckCircleIcon = it }
}

fun warningBanner(message: String, action: WarningAction, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(1928081340)
    // When the caller passes no bits for message, it is compared with the last composition: 4
    // means changed, 2 means the same.
    val dirty = if ((changed and 0xe) == 0) {
        (if (restartComposer.changed(message)) 4 else 2) or changed
    } else {
        changed
    }
    val withAction = if ((changed and 0x70) == 0) {
        dirty or (if (restartComposer.changedInstance(action)) 32 else 16)
    } else {
        dirty
    }
    // Skips only when both arguments are reported unchanged (2 for message plus 16 for action
    // gives 18) and bit 0, which forces a rerun, is clear.
    if ((withAction and 0x5b) == 18 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        val colors = g2_2.w(d2.r_2.c(0.08f, c0_2.c(4294929152L)), restartComposer, 6)
        val border = zf.j.a(2, c0_2.c(4294929152L))
        g2_2.c(androidx.compose.foundation.layout.b_2.l(x1.l_2.a, 0.0f, 8, 1), null, colors, null, border,
            ComposableLambdaKt.rememberComposableLambda(-158743506, true, BannerContent(15, message, action),
                restartComposer, 54),
            restartComposer, 221190, 10)
    }
    val scope = restartComposer.endRestartGroup()
    scope?.updateScope { nextComposer: Composer, _: Int ->
        warningBanner(message, action, nextComposer, changed or 1)
    }
}

/**
 * A lookup by resource id through b4.c_2 comes first. The fallback to the array applies when the
 * attribute is absent, when it holds no resource id (getResourceId returns 0 for a literal color),
 * or when the lookup returns null.
 */
fun getColorStateList(context: Context, array: TypedArray, index: Int): ColorStateList? {
    if (array.hasValue(index)) {
        val resourceId = array.getResourceId(index, 0)
        if (resourceId != 0) {
            val colorStateList = b4.c_2.getColorStateList(context, resourceId)
            if (colorStateList != null) {
                return colorStateList
            }
        }
    }
    return array.getColorStateList(index)
}

// Bits 4 and 8 of defaults select the default color and the default height of 120.
fun valueChart(list: List<*>, color: Long, height: Int, composer: Composer, changed: Int, defaults: Int) {
    val restartComposer = composer.startRestartGroup(679117338)
    val lineColor = if ((defaults and 4) != 0) ColorPalette.chartColor else color
    val chartHeight = if ((defaults and 8) != 0) 120 else height
    zf.k.a(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(x1.l_2.a, 1.0f), chartHeight),
        ChartDrawer(lineColor, list), restartComposer, 0)
    val scope = restartComposer.endRestartGroup()
    // defaults is passed back unchanged, so flagged values are taken again from
    // ColorPalette.chartColor and 120 rather than from the values passed here.
    scope?.updateScope { nextComposer: Composer, _: Int ->
        valueChart(list, lineColor, chartHeight, nextComposer, changed or 1, defaults)
    }
}

fun getColorStateList(context: Context, tintArray: v8.b_2, index: Int): ColorStateList? {
    // tintArray.c must be a TypedArray; otherwise the cast throws ClassCastException.
    val array = tintArray.c as TypedArray
    if (array.hasValue(index)) {
        val resourceId = array.getResourceId(index, 0)
        if (resourceId != 0) {
            val colorStateList = b4.c_2.getColorStateList(context, resourceId)
            if (colorStateList != null) {
                return colorStateList
            }
        }
    }
    return tintArray.l(index)
}

fun localOnlyNotice(composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(878694896)
    // With no parameters, changed is 0 only when no rerun is forced, so the body is skipped
    // whenever the composer allows it.
    if (changed == 0 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        val modifier = androidx.compose.foundation.layout.b_2.k(
            androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(x1.l_2.a, 1.0f),
                c0_2.c(4294964192L), c0_2.a), 16, 8)
        restartComposer.startReplaceableGroup(733328855)
        val measurePolicy = d1.n_2.c(x1.b_2.a, false, restartComposer, 0)
        restartComposer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0)
        val localMap = restartComposer.currentCompositionLocalMap
        val nodeFactory = s2.j.b
        val content = q2.y0_2.h(modifier)
        // Emitting a node needs an applier; without one, invalidApplier is called.
        if (restartComposer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        restartComposer.startReusableNode()
        // A node is created only while inserting; on later passes the existing node is reused.
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        val nodeComposer = Updater.constructor_impl(restartComposer)
        Updater.set_impl_2(nodeComposer, measurePolicy, s2.j.f)
        Updater.set_impl_2(nodeComposer, localMap, s2.j.e)
        val setCompositeKeyHash = s2.j.g
        // The key hash is written only on insertion or when it differs from the remembered value,
        // which avoids redundant updates.
        if (nodeComposer.inserting || nodeComposer.rememberedValue() != compositeKeyHash) {
            ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, nodeComposer, compositeKeyHash, setCompositeKeyHash)
        }
        ComposeHelpers.invokeContent(0, content,
            SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(restartComposer)), restartComposer,
            2058660585)
        val fontSize = b0.d_2.B(12)
        ea_2.b("\ud83d\udcf1 Enregistr\u00e9 uniquement sur ce t\u00e9l\u00e9phone \u2014 marque/mod\u00e8le non reconnus dans notre catalogue.",
            null, c0_2.c(4293284096L), fontSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, restartComposer,
            3462, 0, 131058)
        ComposeScopes.endBox(restartComposer)
    }
    val scope = restartComposer.endRestartGroup()
    scope?.updateScope { nextComposer: Composer, _: Int ->
        localOnlyNotice(nextComposer, changed or 1)
    }
}

/**
 * Uses the same order as getColorStateList: a lookup by resource id through l2.c_2.v first, with
 * array.getDrawable as the fallback.
 */
fun getDrawable(context: Context, array: TypedArray, index: Int): Drawable? {
    if (array.hasValue(index)) {
        val resourceId = array.getResourceId(index, 0)
        if (resourceId != 0) {
            val drawable = l2.c_2.v(context, resourceId)
            if (drawable != null) {
                return drawable
            }
        }
    }
    return array.getDrawable(index)
}

fun maintenanceRecordCard(record: MaintenanceRecord, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(980313898)
    val dirty = if ((changed and 0xe) == 0) {
        (if (restartComposer.changed(record)) 4 else 2) or changed
    } else {
        changed
    }
    // Skips only when record is reported unchanged and bit 0 is clear.
    if ((dirty and 0xb) == 2 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        CardComposables.card(androidx.compose.foundation.layout.c_2.e(x1.l_2.a, 1.0f),
            ComposableLambdaKt.rememberComposableLambda(2129664226, true, ValueContent(record, 4), restartComposer, 54),
            restartComposer, 54)
    }
    val scope = restartComposer.endRestartGroup()
    scope?.updateScope { nextComposer: Composer, _: Int ->
        maintenanceRecordCard(record, nextComposer, changed or 1)
    }
}

fun lockIcon(): h2.f_2 {
    // Uses the same lazy caching, through cachedLockIcon.
    val cached = cachedLockIcon
    if (cached != null) {
        return cached
    }
    val builder = h2.e_2("Filled.Lock", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val fill = j0(d2.r_2.b)
    val path = j1_2(1, 0.toByte())
    path.m(18.0f, 8.0f)
    path.j(-1.0f)
    path.k(17.0f, 6.0f)
    path.g(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f)
    path.o(7.0f, 3.24f, 7.0f, 6.0f)
    path.s(2.0f)
    path.k(6.0f, 8.0f)
    path.g(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
    path.s(10.0f)
    path.g(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
    path.j(12.0f)
    path.g(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
    path.k(20.0f, 10.0f)
    path.g(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
    path.d()
    path.m(12.0f, 17.0f)
    path.g(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
    path.p(0.9f, -2.0f, 2.0f, -2.0f)
    path.p(2.0f, 0.9f, 2.0f, 2.0f)
    path.p(-0.9f, 2.0f, -2.0f, 2.0f)
    path.d()
    path.m(15.1f, 8.0f)
    path.k(8.9f, 8.0f)
    path.k(8.9f, 6.0f)
    path.g(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f)
    path.g(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f)
    path.s(2.0f)
    path.d()
    h2.e_2.a(builder, path.b, 0, fill)
    return builder.b().also { cachedLockIcon = it }
}

fun mileageDialog(mileage: Int, onDismiss: bi.a_2, onConfirm: VehicleSelectionLambda, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(1583372933)
    var dirty = if ((changed and 0xe) == 0) {
        (if (restartComposer.changed(mileage)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onDismiss)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onConfirm)) 256 else 128)
    }
    // 146 is 2 + 16 + 128: all three arguments unchanged and bit 0 clear.
    if ((dirty and 0x2db) == 146 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        restartComposer.startReplaceGroup(1011908190)
        var remembered = restartComposer.rememberedValue()
        if (remembered == Composer.Empty) {
            // Seeded from mileage only on the first composition, so later mileage values do not
            // reset the typed text. A mileage of zero or below starts the field empty.
            remembered = mutableStateOf(if (mileage > 0) mileage.toString() else "")
            restartComposer.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val state = remembered as MutableState<String>
        restartComposer.endReplaceGroup()
        val value = state.value
        // Only the digits of the input are kept; a value between 1 and 2,000,000 is accepted.
        val builder = StringBuilder()
        val length = value.length
        var valid = false
        for (index in 0 until length) {
            val ch = value[index]
            // Character.isDigit also accepts digits outside ASCII.
            if (Character.isDigit(ch)) {
                builder.append(ch)
            }
        }
        // Example: "12 345 km" keeps "12345", which is valid. "0" and "2000001" leave valid false,
        // as does a null parse.
        val digits = builder.toString()
        val parsed: Int? = ki.t_2.D0(digits)
        if (parsed != null && parsed > 0 && parsed <= 2000000) {
            valid = true
        }
        w_2.a(onDismiss,
            ComposableLambdaKt.rememberComposableLambda(1085880125, true, ConfirmButtonContent(parsed, onConfirm, valid),
                restartComposer, 54), null,
            ComposableLambdaKt.rememberComposableLambda(821232635, true, DismissButtonContent(onDismiss, 2),
                restartComposer, 54),
            DialogTexts.dialogTitle,
            ComposableLambdaKt.rememberComposableLambda(424261400, true, DigitFieldContent(valid, state, 1),
                restartComposer, 54), null, 0L, 0L, 0L, 0L, 0.0f, null, restartComposer,
            ((dirty shr 3) and 0xe) or 0x1b0c30, 0, 16276)
    }
    val scope = restartComposer.endRestartGroup()
    scope?.updateScope { nextComposer: Composer, _: Int ->
        mileageDialog(mileage, onDismiss, onConfirm, nextComposer, changed or 1)
    }
}

fun buyingAssessmentCard(model: BuyingAssessmentModel, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(1996330158)
    val output: BuyingOutput = model.output
    val modifier = x1.l_2.a
    g2_2.c(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), null, null, null, null,
        ComposableLambdaKt.rememberComposableLambda(-1180529760, true, ValueContent(output, 5), restartComposer, 54),
        restartComposer, 196614, 30)
    di.a_2.d(androidx.compose.foundation.layout.c_2.g(modifier, 8), restartComposer, 6)
    val scope = restartComposer.endRestartGroup()
    scope?.updateScope { nextComposer: Composer, _: Int ->
        buyingAssessmentCard(model, nextComposer, changed or 1)
    }
}

/**
 * Tests edge positions of other against rect for directions 3 to 6 and returns false when the test
 * fails. Any other direction throws.
 */
fun liesInDirection(direction: Int, rect: c2.d_2, other: c2.d_2): Boolean {
    val top = rect.b
    val bottom = rect.d
    val left = rect.a
    val right = rect.c
    val otherTop = other.b
    val otherBottom = other.d
    val otherLeft = other.a
    val otherRight = other.c
    if (direction == 3) {
        // For 3, other's left edge must be past rect's left edge, and other must either reach past
        // rect's right edge or start at or after it.
        if ((otherRight > right || otherLeft >= right) && otherLeft > left) {
            return true
        }
    } else if (direction == 4) {
        // For 4, the mirror test: other's right edge must be before rect's right edge, and other
        // must reach before rect's left edge or end at or before it.
        if ((otherLeft < left || otherRight <= left) && otherRight < right) {
            return true
        }
    } else if (direction == 5) {
        // Directions 5 and 6 repeat the same tests on the top and bottom edges.
        if ((otherBottom > bottom || otherTop >= bottom) && otherTop > top) {
            return true
        }
    } else {
        if (direction != 6) {
            throw IllegalStateException("This function should only be used for 2-D focus search")
        }
        if ((otherTop < top || otherBottom <= top) && otherBottom < bottom) {
            return true
        }
    }
    return false
}

fun offlineBanner(composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(1459123499)
    if (changed == 0 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        restartComposer.startReplaceGroup(-1683646796)
        val context = restartComposer.consume(LocalContext) as Context
        // The initial value is the current isNetworkAvailable result, so the first frame reflects
        // connectivity before ConnectivityProducer reports anything.
        val online = SnapshotStateKt.produceState(isNetworkAvailable(context),
            ConnectivityProducer(7, context, null), restartComposer, 64).value as Boolean
        restartComposer.endReplaceGroup()
        // The text is composed only while offline; when online nothing is emitted.
        if (!online) {
            val fontSize = b0.d_2.B(16)
            val textColor = d2.r_2.e
            ea_2.b("Mode hors-ligne \u2014 OBD disponible, IA en attente",
                androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(x1.l_2.a,
                    1.0f), c0_2.c(4291176488L), c0_2.a), 12), textColor, fontSize, null, null, null, 0L, null, 0L, 0,
                false, 0, 0, null, restartComposer, 3510, 0, 131056)
        }
    }
    val scope = restartComposer.endRestartGroup()
    scope?.updateScope { nextComposer: Composer, _: Int ->
        offlineBanner(nextComposer, changed or 1)
    }
}

// The distance along the direction weighs 13 times the offset between the centers.
fun weightedDistance(direction: Int, rect: c2.d_2, other: c2.d_2): Long {
    val top = rect.b
    val left = rect.a
    val otherTop = other.b
    val otherLeft = other.a
    val gap: Float
    // Each of the directions 3 to 6 picks one pair of opposite edges whose difference is the gap.
    // Any other value throws.
    if (direction == 3) {
        gap = left - other.c
    } else if (direction == 4) {
        gap = otherLeft - rect.c
    } else if (direction == 5) {
        gap = top - other.d
    } else {
        if (direction != 6) {
            throw IllegalStateException("This function should only be used for 2-D focus search")
        }
        gap = otherTop - rect.d
    }
    // A negative gap, where the rects overlap along the direction, counts as zero. toLong drops
    // the fraction, so a gap of 10.7 becomes 10.
    val majorDistance = Math.abs(Math.max(0.0f, gap)).toLong()
    val center: Float
    val otherCenter: Float
    // For 3 and 4 the centers are measured from the top edges; for 5 and 6 from the left edges.
    if (direction == 3 || direction == 4) {
        val height = rect.b()
        val two = 2f
        center = height / two + top
        otherCenter = other.b() / two + otherTop
    } else {
        if (direction != 5 && direction != 6) {
            throw IllegalStateException("This function should only be used for 2-D focus search")
        }
        val width = rect.c()
        val two = 2f
        center = width / two + left
        otherCenter = other.c() / two + otherLeft
    }
    val minorDistance = Math.abs(center - otherCenter).toLong()
    // The squared offset between centers is added to 13 times the squared gap, so distance along
    // the direction dominates. Example: a gap of 10 with a center offset of 4 gives 4*4 + 13*10*10
    // = 1316.
    return minorDistance * minorDistance + 13 * majorDistance * majorDistance
}

// Packs x into the high and y into the low 32 bits.
fun packFloats(x: Float, y: Float): Long {
    // Raw bits keep any NaN payload unchanged.
    val high = java.lang.Float.floatToRawIntBits(x).toLong()
    // The mask is needed because toLong sign-extends. For y = -1.0f the bits 0xBF800000 would
    // become 0xFFFFFFFFBF800000 and overwrite x; with x = 1.0f the result is 0x3F800000BF800000.
    return (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL) or (high shl 32)
}

/**
 * True only when both values read from packed are neither infinite nor NaN. The second value is
 * read only if the first passes.
 */
fun isPackedFinite(packed: Long): Boolean {
    val x = c2.c_2.d(packed)
    if (!x.isInfinite() && !x.isNaN()) {
        val y = c2.c_2.e(packed)
        if (!y.isInfinite() && !y.isNaN()) {
            return true
        }
    }
    return false
}
