/*
 * Composable content for two profile cards, chosen by a mode that the constructor fixes. The
 * LoyaltyLevel constructor sets mode 0: a level title, a progress fraction, a points line and a
 * badge line. The String/ProfileViewModel constructor sets mode 1: a referral label with an icon
 * action, a count line and an invite button. The object is invoked with a Composer and changed
 * flags, and both branches skip their body when the flags show nothing changed and the composer is
 * skipping. current and total are level progress in mode 0 and referral counts in mode 1. owner is
 * the State or view model that branch reads.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profile

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import app.format.FormatLambdas
import app.loyalty.LoyaltyLevel
import app.theme.ColorPalette
import com.nordedex.congo.R

/**
 * The private constructor accepts any mode, and every value other than 0 takes the referral
 * branch. The public constructors are what pair each mode with the content and owner types that
 * invoke later casts without checks.
 */
class LevelProgressContent private constructor(
    @JvmField val mode: Int,
    @JvmField val current: Int,
    @JvmField val total: Int,
    @JvmField val content: Any?,
    @JvmField val owner: Any?,
) : (Any?, Any?) -> Any? {

    constructor(current: Int, total: Int, content: String, owner: ProfileViewModel) :
        this(1, current, total, content, owner)

    constructor(content: LoyaltyLevel, current: Int, total: Int, owner: State<*>) :
        this(0, current, total, content, owner)

    /**
     * The result is always Unit, and the work is the emission into composerArg. A mode that does
     * not match its content or owner type fails with ClassCastException at the casts below.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val modifier = x1.l_2.a
        when (mode) {
            0 -> {
                // Loyalty level, progress towards the next level and earned badges.
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val state = owner as State<*>
                // Skipping keeps the card composed last time. The body runs whenever the flags
                // report a change or the composer is not skipping.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val level = content as LoyaltyLevel
                    // For example, level 3 named "Argent" gives "Niveau 3 — Argent".
                    val title = "Niveau " + level.level + " \u2014 " + level.name
                    val semiBold = f3.v_2.p
                    u1.ea_2.b(title, null, ColorPalette.textPrimary.value.toLong(), 0L, null, semiBold, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 196992, 0, 131034)
                    di.a_2.d(androidx.compose.foundation.layout.c_2.g(modifier, 6f), composer, 6)
                    // The divisor guards only against total below 1: total 0 or negative becomes
                    // 1, so current 3 with total 0 gives 3.0, while current 2 with total 5 gives
                    // 0.4.
                    j6.i_2.k(
                        current.toFloat() / (if (total >= 1) total else 1),
                        androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                        composer, 48, 0
                    )
                    // A null user shows 0 points. With 120 points, current 2 and total 5, the line
                    // reads "120 points • 2/5 vers le niveau suivant".
                    val pointsUser = (state.value as ProfileUiState).user
                    u1.ea_2.b(
                        "${pointsUser?.loyaltyPoints ?: 0} points \u2022 $current/$total vers le niveau suivant",
                        null, ColorPalette.textSecondary.value.toLong(), b0.d_2.B(11), null, null, null, 0L, null, 0L, 0, false, 0,
                        0, null, composer, 3456, 0, 131058
                    )
                    // The user is read again from the value that this call returns for the state,
                    // rather than reused from pointsUser.
                    val badgeUser = (com.google.android.gms.internal.mlkit_common.a_2.e(modifier, 8f, composer, 6,
                        state) as ProfileUiState).user
                    val achievements = badgeUser?.achievements
                    // Null achievements fall back to oh.y_2.a, so FormatLambdas always receives a
                    // value.
                    val earned = achievements ?: oh.y_2.a
                    // The three badge ids are fixed here, each with a symbol, so which badges are
                    // listed and in what order does not depend on the user.
                    val badges = oh.r_2.T(
                        *arrayOf(
                            nh.h_2("first_scan", "\uD83C\uDFAF"),
                            nh.h_2("dtc_hunter", "\uD83D\uDD0D"),
                            nh.h_2("well_maintained", "\u2728"),
                        )
                    )
                    // The badge list, a space and a FormatLambdas built over the earned value go
                    // to oh.q_2.B0, and its result is the single format argument of the
                    // profile_badges string.
                    u1.ea_2.b(
                        e0.d_2.Q(
                            R.string.profile_badges,
                            arrayOf<Any?>(oh.q_2.B0(badges, " ", null, null, FormatLambdas(earned, 4), 30)),
                            composer
                        ),
                        null, 0L, b0.d_2.B(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072,
                        0, 131062
                    )
                }
                return Unit
            }

            else -> {
                // Referral summary with the invite action.
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val viewModel = owner as ProfileViewModel
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val centerVertically = x1.b_2.x
                    val label = content as String
                    // Opens the groups and the layout node for the row that holds the label and
                    // the referral icon action.
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy = d1.e1_2.a(d1.i_2.a, centerVertically, composer, 48)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val createNode = s2.j.b
                    val rowContent = q2.y0_2.h(modifier)
                    // invalidApplier fails straight away when the composer has no applier, before
                    // any node is created or reused.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // A node is created only while inserting. On recomposition the existing node
                    // is reused, and the Updater writes below change only values that differ.
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<s2.k>(composer)
                    updater.set(measurePolicy, s2.j.f)
                    updater.set(localMap, s2.j.e)
                    val setCompositeKeyHash = s2.j.g
                    // The key hash is written on insertion or when it differs from the remembered
                    // one, keeping the node in step with its place in the composition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ng.o_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    ng.o_2.p(0, rowContent, SkippableUpdater<s2.k>(composer), composer, 2058660585)
                    val titleSize = b0.d_2.B(22)
                    val semiBold = f3.v_2.p
                    val titleColor = ColorPalette.textPrimary.value.toLong()
                    if (!(1.0f > 0.0f)) {
                        val message = f3.a_2.i("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // A weight of 1 with fill true gives the label all the row width left after
                    // the icon action, which pushes the action to the row's end.
                    u1.ea_2.b(
                        label,
                        LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true),
                        titleColor, titleSize, null, semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        200064, 0, 131024
                    )
                    // ProfileAction instances differ only by their number: 8 for this icon action
                    // and 9 for the invite button below.
                    u1.g2_2.i(ProfileAction(viewModel, 8), null, false, null, null, ProfileSlots.referralIconContent,
                        composer, 196608, 30)
                    ad.i_2.u(composer)
                    // Only counts above 1 add the plural "s": current 1 gives "1 ami ont rejoint",
                    // current 0 gives "0 ami", and total 3 appends "• +3 rapports gagnés".
                    u1.ea_2.b(
                        current.toString() + " ami" + (if (current > 1) "s" else "") + " ont rejoint \u2022 +" +
                            total + " rapports gagnés",
                        null, ColorPalette.textSecondary.value.toLong(), b0.d_2.B(12), null, null, null, 0L, null, 0L, 0, false, 0,
                        0, null, composer, 3456, 0, 131058
                    )
                    di.a_2.d(androidx.compose.foundation.layout.c_2.g(modifier, 8f), composer, 6)
                    val inviteAction = ProfileAction(viewModel, 9)
                    val buttonModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    // The invite button takes the full width, and its colors are built from the
                    // accent color.
                    u1.g2_2.a(
                        inviteAction, buttonModifier, false, null,
                        u1.q0_2.a(ColorPalette.accent.value.toLong(), d2.r_2.e, 0L, 0L, composer, 54, 12),
                        null, null, null, null, ProfileSlots.referralButtonContent, composer, 805306416, 492
                    )
                }
                return Unit
            }
        }
    }
}
