/*
 * Renders one of nine Compose content blocks chosen by kind: a submit action, an admin quota panel
 * with one row per user, an apply action, a two-way role chooser, the main navigation host fed
 * from activity state, a spaced-out VIN with status badges, a maintenance block built from two
 * content lambdas, profile privacy controls, and a report send action. Each block is run through
 * invoke with a Composer and a changed-flags Int, and reads its inputs from the three captured
 * fields, whose meaning depends on kind. Click handlers are mostly kept with
 * rememberedValue/updateRememberedValue so they survive recomposition until their key changes.
 * Layout nodes are emitted by hand with start/end group calls that must stay balanced.
 */
package app.repair

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import app.ui.ClickHandler
import app.ui.UiAction
import ads.ComposeScopes
import app.delegate.ScreenComposables
import app.screens.ExternalLinkAction
import admin.ui.ContentLambda2
import ui.AppUtils
import app.admin.AdminConfigViewModel
import app.admin.AdminUserSummary
import app.admin.AdminComposables
import app.admin.AdminScreens
import app.admin.QuotaStats
import app.vehicle2.ComposeSnippetsOne
import app.vehicle2.ContentLambda
import app.vehicle2.CertifRoleSelector
import app.di.ResetStateAction
import app.vin.IconLabel
import app.vin.backgroundColor
import app.ui.maintenance.LoadedState
import app.ui.maintenance.MaintenanceUiState
import app.ui.maintenance.MaintenanceViewModel
import app.profile.ComposableLambdas
import app.profile.ProfileToggleRow
import app.profile.ProfileUiState
import app.profile.ProfileViewModel
import app.profile.FlagChangeHandler
import app.ui.report.ResultComposables
import app.ui.report.SubmitResolvedCallback
import app.nav.RepairSubmitLambda
import app.nav.NavHostScaffold
import app.buffer.ComposeHelpers
import app.theme.ColorPalette
import com.nordedex.congo.MainActivity
import com.nordedex.congo.R
import com.nordedex.congo.data.model.vin.VinDecodeProfile
import com.nordedex.congo.data.model.vin.VinDecodeResult
import kotlin.jvm.functions.Function2

/**
 * Composable content lambdas shared by several screens; [kind] selects which one runs.
 */
class ScreenLambda(
    @JvmField val capturedValue: Any?,
    @JvmField val capturedExtra: Any?,
    @JvmField val capturedState: Any?,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes its states in the order state, value, extra and stores them as value, extra, state
     * with kind 3. That branch reads capturedState as the user id, capturedValue as the dialog
     * flag and capturedExtra as the role flag. Its generic casts are unchecked, so passing the
     * arguments in the wrong order is not caught at the cast.
     */
    constructor(
        capturedState: MutableState<*>,
        capturedValue: MutableState<*>,
        capturedExtra: MutableState<*>
    ) : this(capturedValue, capturedExtra, capturedState, 3)

    /**
     * Fixes kind to 8, which has no case of its own and so runs the else branch. There the
     * callback is capturedValue, the first state is read as the drawer state and the second as the
     * snackbar state.
     */
    internal constructor(
        capturedValue: SubmitResolvedCallback,
        capturedState: MutableState<*>,
        capturedExtra: MutableState<*>
    ) : this(capturedValue, capturedExtra, capturedState, 8)

    /**
     * For every kind, p1 must be the Composer and p2 the changed-flags Int. Each branch casts the
     * captured fields to the types it expects, so a kind paired with the wrong fields fails with
     * ClassCastException. The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val modifier = x1.l_2.a
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                val pWrapped = capturedValue as RepairSubmitLambda
                // When the masked changed flags equal 2 (no forced or changed input) and the
                // composer allows skipping, the group is skipped and the previous output stays.
                // The same guard opens every branch.
                if ((changedFlags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1556971953)
                    // The remembered click action is rebuilt only when pWrapped differs from the
                    // last composition or nothing was stored yet. Otherwise the stored UiAction,
                    // still bound to the old float and state objects, is reused.
                    val changed = composer.changed(pWrapped)
                    val floatState = capturedExtra as MutableFloatState
                    val state = capturedState as MutableState<*>
                    var a = composer.rememberedValue()
                    if (changed || a == Composer.Empty) {
                        a = UiAction(pWrapped, floatState, state, 6)
                        composer.updateRememberedValue(a)
                    }
                    val onClick = a as () -> Unit
                    composer.endReplaceGroup()
                    // Receives the same onClick instance on each recomposition until pWrapped
                    // changes, together with the shared textButtonContent lambda.
                    u1.g2_2.r(onClick, null, false, null, null, null, null, RepairComposables.textButtonContent, composer, 805306368, 510)
                }
            }
            1 -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                // Reading stats.value during composition subscribes this block, so a new
                // QuotaStats recomposes it. The value is cast to QuotaStats three times and must
                // not be null.
                val stats = capturedValue as State<*>
                if ((changedFlags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each pair is a localized label with a count rendered by toString. For
                    // example, totalUsers 42 gives the value "42" beside the total-users label.
                    val items = arrayOf(
                        Pair(ScreenComposables.stringRes(R.string.admin_config_kpi_total_users, 0, composer), (stats.value as QuotaStats).totalUsers.toString()),
                        Pair(ScreenComposables.stringRes(R.string.admin_config_kpi_free_quota, 0, composer), (stats.value as QuotaStats).usersWithFreeQuota.toString()),
                        Pair(ScreenComposables.stringRes(R.string.admin_config_kpi_out_of_quota, 0, composer), (stats.value as QuotaStats).usersOutOfQuota.toString())
                    )
                    AdminScreens.KpiSection(items.toList(), composer, 0)
                    // A gap of 8 sits between the KPI section and the out-of-quota title.
                    AppUtils.Gap(androidx.compose.foundation.layout.c_2.g(modifier, 8f), composer, 6)
                    u1.ea_2.b(
                        ScreenComposables.stringRes(R.string.admin_config_out_of_quota_title, 0, composer),
                        null, d2.r_2.e, 0L, null,
                        f3.v_2.i, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196992, 0, 131034
                    )
                    // With an empty list, the loop emits nothing, so only the KPIs and the title
                    // appear.
                    val users = (capturedExtra as State<*>).value as List<AdminUserSummary>
                    val configViewModel = capturedState as AdminConfigViewModel
                    // Each user gets one row: a weighted column holding two lines of text,
                    // followed by the recharge action.
                    for (user in users) {
                        // Row: user details in a weighted column, then the action button
                        val rowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                        val rowArrangement = d1.i_2.f
                        val rowAlignment = x1.b_2.x
                        // The row is opened by hand. This replaceable group, the inner -1323940314
                        // group and the node below must be closed in reverse order further down.
                        composer.startReplaceableGroup(693286680)
                        val rowPolicy = d1.e1_2.a(rowArrangement, rowAlignment, composer, 54)
                        composer.startReplaceableGroup(-1323940314)
                        val keyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val nodeFactory = s2.j.b
                        val rowContent = q2.y0_2.h(rowModifier)
                        // A missing applier makes error() throw IllegalStateException before any
                        // node is started.
                        if (composer.applier == null) {
                            error("Invalid applier")
                        }
                        composer.startReusableNode()
                        // On first insertion a new node is created from nodeFactory. On later
                        // compositions the existing node at this slot is reused.
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        val rowUpdater = composer
                        val setMeasurePolicy = s2.j.f
                        // Writes the row's measure policy and the current composition locals into
                        // the node through the setters read from s2.j.
                        Updater<Any>(rowUpdater).set(rowPolicy, setMeasurePolicy as Any.(Any) -> Unit)
                        val setLocals = s2.j.e
                        Updater<Any>(rowUpdater).set(localMap, setLocals as Any.(Any) -> Unit)
                        val setKeyHash = s2.j.g
                        // The compound key hash is written only when the node is new or the stored
                        // hash differs, which avoids redundant updates on recomposition.
                        if (rowUpdater.inserting || rowUpdater.rememberedValue() != keyHash) {
                            ComposeHelpers.applyCompositeKeyHash(keyHash, rowUpdater, keyHash, setKeyHash)
                        }
                        ComposeHelpers.startNodeContent(composer, rowContent, composer, 0, 2058660585)
                        // A weight must be positive. The constant 1.0 passes, and the next line
                        // caps it at Float.MAX_VALUE.
                        if (!(1.0f > 0.0)) {
                            throw IllegalArgumentException("invalid weight ${1.0f}; must be greater than zero")
                        }
                        // The weighted modifier goes to the inner column, so the column takes the
                        // row width left over after the action.
                        val weightElement = d1.i0_2.c.a(x1.l_2.a, if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE)
                        composer.startReplaceableGroup(-483455358)
                        val columnPolicy = d1.u_2.a(d1.i_2.c, x1.b_2.A, composer, 0)
                        composer.startReplaceableGroup(-1323940314)
                        val columnKeyHash = composer.compoundKeyHash
                        val columnLocalMap = composer.currentCompositionLocalMap
                        val columnContent = q2.y0_2.h(weightElement)
                        if (composer.applier == null) {
                            error("Invalid applier")
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        // Sets the same two properties as the inline Updater calls above, this
                        // time through ComposeHelpers.startNodeUpdater, and returns the composer
                        // used for the key-hash check.
                        val columnUpdater = ComposeHelpers.startNodeUpdater(composer, columnPolicy, setMeasurePolicy, columnLocalMap, setLocals)
                        if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
                            ComposeHelpers.applyCompositeKeyHash(columnKeyHash, columnUpdater, columnKeyHash, setKeyHash)
                        }
                        ComposeHelpers.startNodeContent(composer, columnContent, composer, 0, 2058660585)
                        // The first line shows the user name followed by the email in parentheses.
                        u1.ea_2.b(
                            "${user.name} (${user.email})",
                            null, d2.r_2.e, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066
                        )
                        // The reports-used string is formatted with user.reportsUsed as its only
                        // argument.
                        u1.ea_2.b(
                            ScreenComposables.formattedStringRes(R.string.admin_config_reports_used, arrayOf<Any?>(user.reportsUsed), composer),
                            null, d2.r_2.c, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066
                        )
                        // These four calls close the column content, the column node and its two
                        // groups. The row is left open so the action that follows lands beside the
                        // column inside the same row.
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        // A new ClickHandler bound to this view model and this user is built on
                        // each composition; it is not remembered.
                        u1.g2_2.a(ClickHandler(13, configViewModel, user), null, false, null, null, null, null, null, null, AdminComposables.rechargeLabel, composer, 805306368, 510)
                        // Closes the row opened at the top of this iteration. Without it, the next
                        // user's row would nest inside this one.
                        ComposeScopes.endRowNode(composer)
                    }
                }
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val configViewModel = capturedValue as AdminConfigViewModel
                    val snackbarState = capturedExtra as Pair<*, *>
                    val state = capturedState as MutableState<*>
                    // This UiAction is built on each composition rather than remembered, so a new
                    // instance is passed every time.
                    u1.g2_2.r(UiAction(configViewModel, snackbarState, state, 7), null, false, null, null, null, null, AdminComposables.applyLabel, composer, 805306368, 510)
                }
            }
            3 -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                if ((changedFlags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The 8 spacing is used both between the column's children and between the two
                    // role buttons.
                    val f1 = 8f
                    val f = d1.i_2.g(f1)
                    val userId = capturedState as MutableState<String>
                    val showRoleDialog = capturedValue as MutableState<Boolean>
                    val selectedRole = capturedExtra as MutableState<Boolean>
                    // Opens a column for the question and the button row, using the same
                    // hand-written node sequence as the admin rows.
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = d1.u_2.a(f, x1.b_2.A, composer, 6)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = s2.j.b
                    val columnContent = q2.y0_2.h(modifier)
                    if (composer.applier == null) {
                        error("Invalid applier")
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = composer
                    val setMeasurePolicy = s2.j.f
                    Updater<Any>(columnUpdater).set(columnPolicy, setMeasurePolicy as Any.(Any) -> Unit)
                    val setLocals = s2.j.e
                    Updater<Any>(columnUpdater).set(localMap, setLocals as Any.(Any) -> Unit)
                    val setKeyHash = s2.j.g
                    if (columnUpdater.inserting || columnUpdater.rememberedValue() != keyHash) {
                        ComposeHelpers.applyCompositeKeyHash(keyHash, columnUpdater, keyHash, setKeyHash)
                    }
                    ComposeHelpers.startNodeContent(composer, columnContent, composer, 0, 2058660585)
                    u1.ea_2.b(
                        ScreenComposables.stringRes(R.string.vehicle_detail_certify_role_question, 0, composer),
                        null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                    // A row for the two role buttons is opened inside the column.
                    val f2 = d1.i_2.g(f1)
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = d1.e1_2.a(f2, x1.b_2.r, composer, 6)
                    composer.startReplaceableGroup(-1323940314)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowContent = q2.y0_2.h(modifier)
                    if (composer.applier == null) {
                        error("Invalid applier")
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val rowUpdater = ComposeHelpers.startNodeUpdater(composer, rowPolicy, setMeasurePolicy, rowLocalMap, setLocals)
                    if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash) {
                        ComposeHelpers.applyCompositeKeyHash(rowKeyHash, rowUpdater, rowKeyHash, setKeyHash)
                    }
                    ComposeHelpers.startNodeContent(composer, rowContent, composer, 0, 2058660585)
                    val rowScope = d1.i0_2.c
                    // This group remembers the selector with no key, so it is built once and keeps
                    // the first userId, showRoleDialog and selectedRole state objects it received.
                    // Selector 0 backs the first button and selector 1 the second.
                    composer.startReplaceGroup(271906966)
                    var certifRoleFirst = composer.rememberedValue()
                    if (certifRoleFirst == Composer.Empty) {
                        certifRoleFirst = CertifRoleSelector(0, userId, showRoleDialog, selectedRole)
                        composer.updateRememberedValue(certifRoleFirst)
                    }
                    val onFirstRole = certifRoleFirst as () -> Unit
                    composer.endReplaceGroup()
                    // Both buttons get weight 1.0 within the row, so they split its width equally.
                    val firstModifier = rowScope.a(modifier, 1.0f)
                    u1.g2_2.a(onFirstRole, firstModifier, false, null, u1.q0_2.a(d2.c0_2.c(4281236786L), 0L, 0L, 0L, composer, 6, 14), null, null, null, null, ComposeSnippetsOne.certifySellerButton, composer, 805306374, 492)
                    composer.startReplaceGroup(271925973)
                    var certifRoleSecond = composer.rememberedValue()
                    if (certifRoleSecond == Composer.Empty) {
                        certifRoleSecond = CertifRoleSelector(1, userId, showRoleDialog, selectedRole)
                        composer.updateRememberedValue(certifRoleSecond)
                    }
                    val onSecondRole = certifRoleSecond as () -> Unit
                    composer.endReplaceGroup()
                    u1.g2_2.a(onSecondRole, rowScope.a(modifier, 1.0f), false, null, u1.q0_2.a(d2.c0_2.c(4279592384L), 0L, 0L, 0L, composer, 6, 14), null, null, null, null, ComposeSnippetsOne.certifyBuyerButton, composer, 805306374, 492)
                    // Closes the row and the enclosing column together. The ends must match the
                    // two opens above.
                    ComposeScopes.endColumnWithRowNode(composer)
                }
            }
            4 -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                // The activity is cast before the skip check, so a wrong capturedState fails even
                // when the group would be skipped.
                val activity = capturedState as MainActivity
                if ((changedFlags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val vin = capturedValue as String?
                    val vehicleType = capturedExtra as String?
                    val enabled = activity.scanRequestedState.value as Boolean
                    val value = activity.scanIdState.value as String?
                    val value1 = activity.reportDataState.value as String?
                    val value2 = activity.reportIdState.value as String?
                    val value3 = activity.tokenState.value as String?
                    composer.startReplaceGroup(-1436184680)
                    // Each reset callback is remembered keyed on the activity. A new activity
                    // instance rebuilds all five, and indices 0 to 4 pick which state each one
                    // resets.
                    val changed = composer.changed(activity)
                    var resetAction0 = composer.rememberedValue()
                    if (changed || resetAction0 == Composer.Empty) {
                        resetAction0 = ResetStateAction(activity, 0)
                        composer.updateRememberedValue(resetAction0)
                    }
                    val onReset0 = resetAction0 as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1436181723)
                    val changed1 = composer.changed(activity)
                    var resetAction1 = composer.rememberedValue()
                    if (changed1 || resetAction1 == Composer.Empty) {
                        resetAction1 = ResetStateAction(activity, 1)
                        composer.updateRememberedValue(resetAction1)
                    }
                    val onReset1 = resetAction1 as () -> Unit
                    composer.endReplaceGroup()
                    val value4 = activity.mileageUpdateState.value as String?
                    composer.startReplaceGroup(-1436172939)
                    val changed2 = composer.changed(activity)
                    var resetAction2 = composer.rememberedValue()
                    if (changed2 || resetAction2 == Composer.Empty) {
                        resetAction2 = ResetStateAction(activity, 2)
                        composer.updateRememberedValue(resetAction2)
                    }
                    val onReset2 = resetAction2 as () -> Unit
                    composer.endReplaceGroup()
                    val value5 = activity.vehicleIdState.value as String?
                    val value6 = activity.interventionIdState.value as String?
                    composer.startReplaceGroup(-1436164667)
                    val changed3 = composer.changed(activity)
                    var resetAction3 = composer.rememberedValue()
                    if (changed3 || resetAction3 == Composer.Empty) {
                        resetAction3 = ResetStateAction(activity, 3)
                        composer.updateRememberedValue(resetAction3)
                    }
                    val onReset3 = resetAction3 as () -> Unit
                    composer.endReplaceGroup()
                    val value7 = activity.handoffTokenState.value as String?
                    composer.startReplaceGroup(-1436156591)
                    val changed4 = composer.changed(activity)
                    var resetAction4 = composer.rememberedValue()
                    if (changed4 || resetAction4 == Composer.Empty) {
                        resetAction4 = ResetStateAction(activity, 4)
                        composer.updateRememberedValue(resetAction4)
                    }
                    val onReset4 = resetAction4 as () -> Unit
                    composer.endReplaceGroup()
                    // The argument order must match NavHostScaffold's parameters. The text values and
                    // reset callbacks are interleaved rather than grouped.
                    val mainContent: @Composable () -> Unit = { NavHostScaffold(vin, vehicleType, enabled, value, value1, value2, value3, onReset0, onReset1, value4, onReset2, value5, value6, onReset3, value7, onReset4) }
                    (mainContent as (Composer, Int) -> Unit)(composer, 0)
                }
            }
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // VIN shown with a space between every character
                    val vinStr = (capturedValue as String).toCharArray()
                    // The loop inserts a space before every character except the first. For
                    // example, "AB12" becomes "A B 1 2", and an empty string yields an empty
                    // display.
                    val sb = StringBuilder()
                    sb.append("")
                    var index = 0
                    val length = vinStr.size
                    var index2 = 0
                    // index2 always moves to index + 1, so each character is visited exactly once,
                    // and index is 0 only on the first pass.
                    while (index2 < length) {
                        val ch = vinStr[index2]
                        index2 = index + 1
                        if (index > 0) sb.append(" ")
                        sb.append(ch)
                        index = index2
                    }
                    sb.append("")
                    val vinDisplay = sb.toString()
                    // Renders the spaced VIN in the vinText color at size 15, with letter spacing
                    // 1.
                    u1.ea_2.b(
                        vinDisplay, null,
                        ColorPalette.vinText, b0.d_2.B(15),
                        null, f3.v_2.i, f3.n_2.c,
                        b0.d_2.B(1), null, 0L, 0, false, 0, 0, null, composer, 12782976, 0, 130834
                    )
                    val f1 = 8f
                    // An 8 gap separates the VIN text from the badge row below it.
                    AppUtils.Gap(androidx.compose.foundation.layout.c_2.g(modifier, f1), composer, 6)
                    val f = d1.i_2.g(f1)
                    // The profile and the result are cast even if neither badge ends up shown.
                    val vinProfile = capturedExtra as VinDecodeProfile
                    val result = capturedState as VinDecodeResult
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = d1.e1_2.a(f, x1.b_2.r, composer, 6)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = s2.j.b
                    val rowContent = q2.y0_2.h(modifier)
                    if (composer.applier == null) {
                        error("Invalid applier")
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val rowUpdater = composer
                    Updater<Any>(rowUpdater).set(rowPolicy, s2.j.f as Any.(Any) -> Unit)
                    Updater<Any>(rowUpdater).set(localMap, s2.j.e as Any.(Any) -> Unit)
                    val setKeyHash = s2.j.g
                    if (rowUpdater.inserting || rowUpdater.rememberedValue() != keyHash) {
                        ComposeHelpers.applyCompositeKeyHash(keyHash, rowUpdater, keyHash, setKeyHash)
                    }
                    // Unlike the other branches, this row's content is started through
                    // startBoxedNodeContent with a SkippableUpdater.
                    ComposeHelpers.startBoxedNodeContent(0, rowContent, SkippableUpdater<Any>(composer), composer, 2058660585)
                    // Each optional badge sits in its own fixed-key replace group. That way, one
                    // badge appearing or disappearing does not shift the slots of the other.
                    composer.startReplaceGroup(1449248142)
                    // The verified badge is shown only when the profile reports NHTSA
                    // verification.
                    if (vinProfile.isNhtsaVerified) {
                        (@Composable { IconLabel("Vérifié NHTSA", androidx.compose.ui.graphics.Color(ColorPalette.verifiedBadge.toULong()), z7.g_2.p0()) } as (Composer, Int) -> Unit)(composer, 0)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1449253055)
                    // The partial-result badge is shown only when the decode result is flagged
                    // partial.
                    if (result.partial) {
                        val color = backgroundColor
                        // When pc.a_2.c is already set, the stored image is used and the builder
                        // below does not run.
                        val cached = pc.a_2.c
                        // Lazily builds and caches the "Filled.Info" icon
                        val value = cached ?: h2.e_2("Filled.Info", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96).let {
                            val solidColor = d2.j0(d2.r_2.b)
                            val pathBuilder = ComposeHelpers.pathMovedTo(12.0f, 2.0f)
                            pathBuilder.f(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                            pathBuilder.p(4.48f, 10.0f, 10.0f, 10.0f)
                            pathBuilder.p(10.0f, -4.48f, 10.0f, -10.0f)
                            pathBuilder.o(17.52f, 2.0f, 12.0f, 2.0f)
                            pathBuilder.d()
                            pathBuilder.m(13.0f, 17.0f)
                            pathBuilder.j(-2.0f)
                            pathBuilder.s(-6.0f)
                            pathBuilder.j(2.0f)
                            pathBuilder.s(6.0f)
                            pathBuilder.d()
                            pathBuilder.m(13.0f, 9.0f)
                            pathBuilder.j(-2.0f)
                            pathBuilder.k(11.0f, 7.0f)
                            pathBuilder.j(2.0f)
                            pathBuilder.s(2.0f)
                            pathBuilder.d()
                            // Adds the drawn path with a solid fill to the builder. The built
                            // image is then stored in pc.a_2.c, so later partial results reuse it.
                            h2.e_2.a(it, pathBuilder.b, 0, solidColor)
                            it.b().also { img -> pc.a_2.c = img }
                        }
                        (@Composable { IconLabel("Résultat partiel", androidx.compose.ui.graphics.Color(color.toULong()), value) } as (Composer, Int) -> Unit)(composer, 0)
                    }
                    // Closes the second badge group together with the row node.
                    ComposeScopes.endGroupAndRowNode(composer)
                }
            }
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A null state, or any state other than LoadedState, is allowed here.
                    val stateValue = (capturedValue as State<*>).value as MaintenanceUiState?
                    val isLoaded = stateValue is LoadedState && stateValue.selectedBodyMd != null
                    // Both content lambdas receive the same isLoaded value. composableLambda keys
                    // each one by its fixed key, so their instances are kept across
                    // recompositions.
                    u1.g0_2.b(
                        composableLambda(composer, 2025019331, true, ContentLambda2(isLoaded, stateValue, 2)),
                        null,
                        composableLambda(composer, 1194365697, true, ContentLambda(isLoaded, capturedExtra as MaintenanceViewModel, capturedState as () -> Unit, 2)),
                        null, null,
                        u1.g2_2.I(ColorPalette.topBarBackground, 0L, 0L, composer, 6, 30),
                        composer, 390, 90
                    )
                }
            }
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reads the profile state during composition, so a new user value recomposes
                    // the toggle.
                    val user = ((capturedValue as State<*>).value as ProfileUiState).user
                    // A null user shows the toggle as off.
                    val isAnonymized = user != null && user.consentDataAnonymized
                    val viewModel = capturedExtra as ProfileViewModel
                    (@Composable { ProfileToggleRow("Contribuer à la base techniciens (anonymisé)", isAnonymized, FlagChangeHandler(viewModel, 2) as (Boolean) -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
                    val context = capturedState as Context
                    // The external-link action is built from the captured Context on every
                    // composition, alongside the privacy-policy lambda.
                    u1.g2_2.r(ExternalLinkAction(context, 10), null, false, null, null, null, null, ComposableLambdas.privacyPolicyLambda, composer, 805306368, 510)
                }
            }
            else -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                // This branch serves kind 8 and any kind not matched above. The casts run before
                // the skip check.
                val drawerState = capturedState as MutableState<*>
                val callback = capturedValue as SubmitResolvedCallback
                if ((changedFlags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1654394399)
                    // The send action is rebuilt only when the callback differs or nothing is
                    // stored. The drawer and snackbar states captured first remain in use
                    // otherwise.
                    val changed = composer.changed(callback)
                    val snackbarState = capturedExtra as MutableState<*>
                    var a = composer.rememberedValue()
                    if (changed || a == Composer.Empty) {
                        a = UiAction(callback, drawerState, snackbarState, 22)
                        composer.updateRememberedValue(a)
                    }
                    val onClick = a as () -> Unit
                    composer.endReplaceGroup()
                    // Reading drawerState.value here subscribes this block. A null value gives
                    // false, and a non-null string gives true.
                    val drawerEnabled = (drawerState.value as String?) != null
                    // drawerEnabled is passed as the third argument, alongside the remembered
                    // click action and the primary button colors.
                    u1.g2_2.a(onClick, null, drawerEnabled, null, u1.q0_2.a(ColorPalette.primaryButton, 0L, 0L, 0L, composer, 6, 14), null, null, null, null, ResultComposables.sendButton, composer, 805306368, 490)
                }
            }
        }
        // Every kind returns Unit. Composable output happens only through the composer calls
        // above.
        return Unit
    }
}
