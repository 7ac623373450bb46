/*
 * Composes one small piece of auth-screen content selected by an integer `index`. Most indices
 * emit a single text call with either a fixed literal or a string resource. Indices 1 and 8
 * instead emit a box node holding the Google drawable. The companion keeps one shared instance per
 * index from 0 to 10, so callers reuse these objects rather than constructing new ones. Each
 * instance's only input is its index, which never changes after construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import com.nordedex.congo.R
import theme.AppColors
import u1.ea_2
import u1.h3_2

/** Small slot contents for the auth screens, picked by [index]; slots 1 and 8 draw the same Google button. */
class AuthSlotContent(val index: Int) : (Composer, Int) -> Unit {

    /**
     * The skip check compares the caller's change flags with the composer's skipping state; since
     * `index` is fixed, a skipped call keeps exactly the content emitted before.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Index 10 and any value outside 0..9 fall through to the notification body text, so an
        // unexpected index still renders something rather than failing.
        when (index) {
            // Literal strings here and in slots 3 and 4 bypass string resources, so they stay the
            // same in every locale.
            0 -> ea_2.b(
                "06 000 00 00", null, d2.c0_2.c(4288325559L), 0L, null, null, null, 0L, null, 0L, 0,
                false, 0, 0, null, composer, 390, 0, 131066
            )
            // Slot 1 and slot 8 share `googleButton`, so a change there affects both companion
            // instances.
            1 -> googleButton(composer)
            2 -> ea_2.b(
                e0.d_2.P(R.string.country_other, 0, composer), null, 0L, 0L, null, null, null, 0L, null,
                0L, 0, false, 0, 0, null, composer, 0, 0, 131070
            )
            // Like slot 0, this mask literal is fixed text with no resource lookup.
            3 -> ea_2.b(
                "XXXXX", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                0, 131070
            )
            // Only this slot passes a theme colour, `AppColors.accentOrange`; the others pass 0L
            // or a numeric colour.
            4 -> ea_2.b(
                "AD-", null, AppColors.accentOrange, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 390, 0, 131066
            )
            5 -> ea_2.b(
                e0.d_2.P(R.string.country_search_label, 0, composer), null, 0L, 0L, null, null, null, 0L,
                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
            )
            6 -> ea_2.b(
                e0.d_2.P(R.string.register_email, 0, composer), null, 0L, 0L, null, null, null, 0L, null,
                0L, 0, false, 0, 0, null, composer, 0, 0, 131070
            )
            7 -> ea_2.b(
                e0.d_2.P(R.string.register_password, 0, composer), null, 0L, 0L, null, null, null, 0L,
                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
            )
            8 -> googleButton(composer)
            9 -> ea_2.b(
                e0.d_2.P(R.string.home_notif_title, 0, composer), null, 0L, 0L, null, null, null, 0L,
                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
            )
            else -> ea_2.b(
                e0.d_2.P(R.string.home_notif_body, 0, composer), null, 0L, 0L, null, null, null, 0L,
                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
            )
        }
    }

    /** Centered box holding the Google icon. */
    private fun googleButton(composer: Composer) {
        // Uses the same alignment value the header content names `center`.
        val alignment = x1.b_2.e
        composer.startReplaceableGroup(733328855)
        val measurePolicy = d1.n_2.c(alignment, false, composer, 6)
        // Same group key as the header's node groups; keys only need to be consistent at the same
        // call site across compositions.
        composer.startReplaceableGroup(-1323940314)
        val currentCompositeKeyHash = composer.compoundKeyHash
        val currentCompositionLocalMap = composer.currentCompositionLocalMap
        val nodeFactory = s2.j.b
        val modifier = x1.l_2.a
        val content = q2.y0_2.h(modifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // Inserting means this position has no node yet, so one is created; otherwise the node
        // from the previous composition is reused.
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val nodeComposer = composer
        // Each setter runs only on insertion or when its value differs from the stored one.
        Updater<s2.k>(nodeComposer).set(measurePolicy, s2.j.f)
        Updater<s2.k>(nodeComposer).set(currentCompositionLocalMap, s2.j.e)
        val setCompositeKeyHash = s2.j.g
        // The key hash is rewritten only on insertion or when it no longer matches the remembered
        // value.
        if (nodeComposer.inserting || nodeComposer.rememberedValue() != currentCompositeKeyHash) {
            ng.o_2.o(currentCompositeKeyHash, nodeComposer, currentCompositeKeyHash, setCompositeKeyHash)
        }
        // This uses `ng.o_2.p` with a `SkippableUpdater`, where the header content uses `ng.o_2.r`
        // for the same step.
        ng.o_2.p(0, content, SkippableUpdater<s2.k>(composer), composer, 2058660585)
        // The painter is resolved from `R.drawable.ic_google` through the composer, and the
        // `login_google` string is passed as the icon's description.
        val painter = b0.d_2.I(composer, R.drawable.ic_google)
        val description = e0.d_2.P(R.string.login_google, 0, composer)
        val tint = d2.r_2.i
        h3_2.a(painter, description, androidx.compose.foundation.layout.c_2.m(modifier, 18f), tint, composer, 3464, 0)
        ad.i_2.u(composer)
    }

    companion object {
        @JvmField val placeholderText = AuthSlotContent(0)
        @JvmField val googleLoginButton = AuthSlotContent(1)
        @JvmField val otherCountryLabel = AuthSlotContent(2)
        @JvmField val maskText = AuthSlotContent(3)
        @JvmField val adLabel = AuthSlotContent(4)
        @JvmField val countrySearchLabel = AuthSlotContent(5)
        @JvmField val registerEmailLabel = AuthSlotContent(6)
        @JvmField val registerPasswordLabel = AuthSlotContent(7)
        @JvmField val googleSignInButton = AuthSlotContent(8)
        @JvmField val homeNotifTitle = AuthSlotContent(9)
        @JvmField val homeNotifBody = AuthSlotContent(10)
    }
}
