/*
 * Draws the authentication screen body by driving a Compose Composer by hand: it emits a column
 * node, then picks one of three forms from contactType and emailError. Every state holder is read
 * during composition, so a write to any of them from the setters or actions passed down makes this
 * lambda run again. Handlers that only capture state are made once and kept in the slot table.
 * Action objects that also capture repository, session or navigation are rebuilt on every pass.
 * Each group or node start is matched by an end in reverse order, and integer group keys keep slot
 * positions stable when branches switch.
 */
package app.onboarding

import app.onboarding.LoginClickHandler
import actions.StateSetter
import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import app.helpers.OffsetUtils
import com.nordedex.congo.R
import app.buffer.ComposeHelpers
import admin.config.FieldUpdateHandler
import forms.AuthForms
import groups.ComposeGroups
import admin.ui.ResetStateAction
import phone.PhoneInputScreens
import phone.PhoneScreens
import app.admin.SettingsAction
import spacing.ScreenDeclarations
import theme.ColorPalette
import u1.d8_2
import u1.ea_2
import u1.r5_2
import u1.r7_2
import widgets.AuthComposables

/**
 * Body of the authentication screen: method selector, the active form and the
 * alternative sign-in options below it.
 */
class AuthScreenContent(
    val isLoading: State<Boolean>,
    val emailError: MutableState<String?>,
    val contactType: MutableState<AuthMethod>,
    val errorMessage: MutableState<String?>,
    val phoneNumber: MutableState<String>,
    val otpLength: MutableIntState,
    val submitting: MutableState<Boolean>,
    val authRepository: mi.b0_2,
    val session: AuthViewModel,
    val onDismiss: () -> Unit,
    val navController: r7_2,
    val context: Context,
    val countryCode: String,
    val verificationCode: MutableState<String>,
    val emailInput: MutableState<String>,
    val authMode: MutableState<AuthMode>,
    val firstName: MutableState<String>,
    val lastName: MutableState<String>,
    val signUpTitle: String,
    val signInTitle: String,
    val termsUrl: String,
    val privacyUrl: String,
    val supportUrl: String,
    val forgotUrl: String,
    val registerUrl: String
) : (Composer, Int) -> Unit {
    /**
     * Composes the whole screen in one pass; i carries the change flags from the caller and
     * composer is the active composition.
     */
    override operator fun invoke(composer: Composer, i: Int) {
        // (i and 11) is compared with 2; skipping is only possible when those bits equal 2 and the
        // composer reports skipping. Example: i = 2 gives 2 and 11 = 2, so a skipping composer
        // jumps to the group end; i = 3 gives 3, so the body recomposes.
        if (i and 11 != 2 || !composer.skipping) {
            val baseModifier = x1.l_2.a
            val modifier = androidx.compose.foundation.layout.b_2.j(baseModifier, 20f)
            val arrangement = d1.i_2.g(16f)
            val alignment = x1.b_2.A
            // Opens the outer column's group. Its matching endReplaceableGroup is the last of the
            // four closing calls at the bottom of the method.
            composer.startReplaceableGroup(-483455358)
            val column = d1.u_2.a(arrangement, alignment, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            // The composite key hash and the composition locals are captured before the node
            // exists, so both can be written into it through the updater below.
            val cm = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val cs = composer.currentCompositionLocalMap
            val factory = s2.j.b
            val materialize = q2.y0_2.h(modifier)
            // With no applier, ComposablesKt.invalidApplier throws, so nodes are never emitted
            // outside a proper composition.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new layout node is created from factory; on later passes the
            // existing node is reused, keeping its children and state.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // The updater writes the measure policy and composition locals into the node; set_impl
            // only applies a value when it differs from the stored one.
            val updater = Updater.constructor_impl(composer)
            Updater.set_impl_2(updater, column, s2.j.f)
            Updater.set_impl_2(updater, cs, s2.j.e)
            // The key hash is written only on insert or when it changed, which avoids redundant
            // updates on ordinary recompositions.
            if (updater.inserting || updater.rememberedValue() != cm) {
                ComposeHelpers.applyCompositeKeyHash(cm, updater, cm, s2.j.g)
            }
            ComposeHelpers.startContent(composer, materialize, composer, 0, 2058660585)
            // Wraps the optional selector in its own group, so showing or hiding it does not shift
            // the slots of the content that follows.
            composer.startReplaceGroup(-521525659)
            // The method selector appears only while isLoading is true and emailError is null; any
            // non-null emailError hides it.
            if (isLoading.value && emailError.value == null) {
                val t = contactType.value
                composer.startReplaceGroup(-521520314)
                // On first composition rememberedValue returns Composer.Empty, so the handler is
                // built once, stored, and the same instance is reused afterwards. This lets the
                // selector see a stable callback.
                var value = composer.rememberedValue()
                if (value === Composer.Empty) {
                    value = FieldUpdateHandler(contactType, errorMessage, 2)
                    composer.updateRememberedValue(value)
                }
                @Suppress("UNCHECKED_CAST")
                val fn = value as (AuthMethod) -> Unit
                composer.endReplaceGroup()
                AuthComposables.ContactTypeSelector(t, fn, null, composer, 48)
            }
            composer.endReplaceGroup()
            // errorMessage is read outside the conditional group, so any change to it recomposes
            // this lambda; the text is drawn only when the value is non-null.
            val msg = errorMessage.value
            composer.startReplaceGroup(-521513928)
            if (msg != null) {
                ea_2.b(msg, null, ColorPalette.accent, AuthForms.sp(13), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
            }
            composer.endReplaceGroup()
            // Chooses the form. Phone with a non-null emailError shows the chip-list step; Phone
            // with a null emailError shows the phone input; any other method shows the email login
            // form.
            val method = contactType.value
            if (method == AuthMethod.Phone && emailError.value != null) {
                // The three branches use distinct group keys, so switching branches replaces the
                // form's slots instead of reusing them.
                composer.startReplaceGroup(1013240195)
                val number = phoneNumber.value
                composer.startReplaceGroup(-521502563)
                // The setter for phoneNumber is remembered, so typing keeps the same callback
                // instance across recompositions.
                var codeSetter = composer.rememberedValue()
                if (codeSetter === Composer.Empty) {
                    codeSetter = StateSetter(phoneNumber, 26)
                    composer.updateRememberedValue(codeSetter)
                }
                @Suppress("UNCHECKED_CAST")
                val onCodeChange = codeSetter as (String) -> Unit
                composer.endReplaceGroup()
                val codeLength = otpLength.intValue
                val value = submitting.value
                // SettingsAction and PhoneAuthAction are constructed on every recomposition, not
                // remembered, so they always capture the current context, navController and other
                // parameters.
                val targetRoute = SettingsAction(authRepository, emailError, session, onDismiss, navController, context, submitting, phoneNumber)
                val onLaunch = PhoneAuthAction(context, authRepository, session, onDismiss, navController, countryCode, submitting, verificationCode, emailInput, emailError, otpLength, 1)
                composer.startReplaceGroup(-521418565)
                var resetAction = composer.rememberedValue()
                // The reset handler captures emailError and phoneNumber and is created once per
                // slot, like the other remembered setters.
                if (resetAction === Composer.Empty) {
                    resetAction = ResetStateAction(emailError, phoneNumber, 3)
                    composer.updateRememberedValue(resetAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onReset = resetAction as () -> Unit
                composer.endReplaceGroup()
                // The chip list receives the remembered setters together with the per-pass action
                // objects built just above.
                PhoneScreens.SelectableChipList(number, onCodeChange, codeLength, value, targetRoute, onLaunch, onReset, composer, 1572912)
                composer.endReplaceGroup()
            } else if (contactType.value == AuthMethod.Phone) {
                composer.startReplaceGroup(1016189938)
                val phoneValue = verificationCode.value
                composer.startReplaceGroup(-521406085)
                var phoneSetter = composer.rememberedValue()
                if (phoneSetter === Composer.Empty) {
                    phoneSetter = StateSetter(verificationCode, 27)
                    composer.updateRememberedValue(phoneSetter)
                }
                @Suppress("UNCHECKED_CAST")
                val onPhoneChange = phoneSetter as (String) -> Unit
                composer.endReplaceGroup()
                val isSubmitting = submitting.value
                // PhoneAuthAction is built here with a trailing 0, whereas the chip-list branch
                // passes 1.
                val onSubmit = PhoneAuthAction(context, authRepository, session, onDismiss, navController, countryCode, submitting, verificationCode, emailError, emailInput, otpLength, 0)
                PhoneInputScreens.SelectionContainer(phoneValue, onPhoneChange, isSubmitting, onSubmit, composer, 48)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1017840595)
                // All four values are read before the form is called, so a change to mode or
                // either name recomposes this branch.
                val mode = authMode.value
                val first = firstName.value
                val last = lastName.value
                composer.startReplaceGroup(-521351621)
                var firstSetter = composer.rememberedValue()
                if (firstSetter === Composer.Empty) {
                    firstSetter = StateSetter(firstName, 24)
                    composer.updateRememberedValue(firstSetter)
                }
                @Suppress("UNCHECKED_CAST")
                val onFirstChange = firstSetter as (String) -> Unit
                // The last-name setter follows the same create-once pattern, looked up through
                // ComposeGroups under key -521349474. Both setters are closed by the single
                // endReplaceGroup below.
                var lastSetter = ComposeGroups.nextGroupRememberedValue(composer, -521349474)
                if (lastSetter === Composer.Empty) {
                    lastSetter = StateSetter(lastName, 25)
                    composer.updateRememberedValue(lastSetter)
                }
                @Suppress("UNCHECKED_CAST")
                val onLastChange = lastSetter as (String) -> Unit
                composer.endReplaceGroup()
                val value = submitting.value
                // The submit action and the LoginClickHandler are rebuilt each pass and share the
                // submitting and errorMessage states with the rest of the screen.
                val onSubmit = SwitchingProvider(authRepository, firstName, lastName, navController, context, session, onDismiss, signUpTitle, signInTitle, submitting, errorMessage, authMode)
                AuthForms.LoginForm(mode, first, last, onFirstChange, onLastChange, value, onSubmit, LoginClickHandler(authRepository, session, navController, termsUrl, privacyUrl, submitting, firstName), composer, 27648)
                composer.endReplaceGroup()
            }
            composer.startReplaceGroup(-521244721)
            // The sign-in / sign-up switch row exists only for the Email method; the surrounding
            // group keeps later slots aligned whether or not it is shown.
            if (contactType.value == AuthMethod.Email) {
                // Row switching between sign-in and sign-up
                val parentModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                val hArrangement = d1.i_2.e
                val vAlign = x1.b_2.r
                composer.startReplaceableGroup(693286680)
                val row = d1.e1_2.a(hArrangement, vAlign, composer, 6)
                composer.startReplaceableGroup(-1323940314)
                val cm2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val cs2 = composer.currentCompositionLocalMap
                val materialize2 = q2.y0_2.h(parentModifier)
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // ComposeHelpers.initNode replaces the explicit Updater calls used for the outer
                // column, and the key-hash check after it follows the same insert-or-changed rule.
                val updater2 = ComposeHelpers.initNode(composer, row, s2.j.f, cs2, s2.j.e)
                if (updater2.inserting || updater2.rememberedValue() != cm2) {
                    ComposeHelpers.applyCompositeKeyHash(cm2, updater2, cm2, s2.j.g)
                }
                ComposeHelpers.startContent(composer, materialize2, composer, 0, 2058660585)
                val cur = authMode.value
                // Both the hint and the label depend on authMode: SignUp selects auth_have_account
                // and auth_switch_sign_in, while any other mode selects login_no_account and
                // login_create_account.
                val hint = AuthComposables.stringResource(if (cur == AuthMode.SignUp) R.string.auth_have_account else R.string.login_no_account, 0, composer)
                ea_2.b(hint, null, d2.c0_2.c(4287141544L), AuthForms.sp(14), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
                val label = AuthComposables.stringResource(
                    if (authMode.value == AuthMode.SignUp) R.string.auth_switch_sign_in else R.string.login_create_account,
                    0,
                    composer
                )
                val jColor = ColorPalette.accent
                val jWeight = f3.v_2.i
                val size = AuthForms.sp(14)
                composer.startReplaceGroup(-96984178)
                var toggleAction = composer.rememberedValue()
                // The toggle handler captures authMode and errorMessage and is remembered, so the
                // clickable label keeps one stable callback.
                if (toggleAction === Composer.Empty) {
                    toggleAction = ResetStateAction(authMode, errorMessage, 2)
                    composer.updateRememberedValue(toggleAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onToggle = toggleAction as () -> Unit
                composer.endReplaceGroup()
                // The label is the only clickable element in the row; onToggle is attached through
                // the clickable modifier built from baseModifier.
                ea_2.b(label, androidx.compose.foundation.a_2.e(baseModifier, false, onToggle, 7), jColor, size, null, jWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131024)
                // Placed after the row's last child. The groups and node opened for the row have
                // no other closing calls in this method, so this call must stay here.
                ComposeGroups.endRow(composer)
            }
            composer.endReplaceGroup()
            // The footer column is always composed, whatever the contact method or auth mode.
            val footerModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
            val hAlignB = x1.b_2.B
            composer.startReplaceableGroup(-483455358)
            val col2 = d1.u_2.a(d1.i_2.c, hAlignB, composer, 48)
            composer.startReplaceableGroup(-1323940314)
            val cm3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val cs3 = composer.currentCompositionLocalMap
            val materialize3 = q2.y0_2.h(footerModifier)
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater3 = ComposeHelpers.initNode(composer, col2, s2.j.f, cs3, s2.j.e)
            if (updater3.inserting || updater3.rememberedValue() != cm3) {
                ComposeHelpers.applyCompositeKeyHash(cm3, updater3, cm3, s2.j.g)
            }
            ComposeHelpers.startContent(composer, materialize3, composer, 0, 2058660585)
            ea_2.b(AuthComposables.stringResource(R.string.auth_or_continue, 0, composer), null, d2.c0_2.c(4287141544L), AuthForms.sp(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
            ScreenDeclarations.VerticalSpace(androidx.compose.foundation.layout.c_2.g(baseModifier, 8f), composer, 6)
            // The alternative sign-in button is clickable only while submitting is false. Its
            // SettingsAction is rebuilt on each pass with the current support URL and session.
            d8_2.a(
                androidx.compose.foundation.a_2.e(
                    androidx.compose.foundation.layout.c_2.m(baseModifier, 40f),
                    !submitting.value,
                    SettingsAction(context, authRepository, navController, countryCode, supportUrl, session, onDismiss, submitting),
                    6
                ),
                k1.e_2.a,
                d2.r_2.e,
                0L,
                0.0f,
                0.0f,
                OffsetUtils.border(1, d2.c0_2.c(4293060332L)),
                Loading.content,
                composer,
                14156160,
                56
            )
            // Closes the footer column in reverse order: content group, node, the -1323940314
            // group, then the -483455358 group.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.startReplaceGroup(-521092478)
            // The progress indicator occupies a slot only while submitting is true; its own group
            // keeps the footer's slots stable.
            if (submitting.value) {
                r5_2.a(HorizontalAlignElement(hAlignB), ColorPalette.accent, 0.0f, 0L, 0, composer, 48, 28)
            }
            composer.endReplaceGroup()
            // The footer links are disabled while submitting is true, matching the gating on the
            // button above.
            AuthFooter.Footer(!submitting.value, LoginClickHandler(authRepository, session, onDismiss, forgotUrl, registerUrl, navController, submitting), composer, 0)
            // Closes the outer column opened at the top with the same reverse sequence; dropping
            // or reordering any of these calls unbalances the composition.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            // When no input changed and the composer can skip, the previously composed content is
            // kept unchanged.
            composer.skipToGroupEnd()
        }
    }
}
