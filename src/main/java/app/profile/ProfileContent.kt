/*
 * Composable content for two profile sections, chosen by the constructor's parameter order.
 * (userState, viewModel) sets mode 0, with notification and consent switches. (viewModel,
 * userState) sets mode 1, with phone, city and linked-account details. Each invocation reads
 * ProfileUiState from userState, and every switch or button gets a callback object built around
 * the view model. Mode 1 also remembers an editable phone value across recompositions, reseeds it
 * whenever the stored phone changes, and lists one button per city of the user's country.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import app.actions.ActionCallbacks
import app.location.City
import app.location.CityRegistry
import app.content.ContentLambdas
import app.forms.FormCallbacks
import app.theme.ColorPalette
import com.nordedex.congo.R

/**
 * The two public constructors differ only in argument order, so swapping the arguments at a call
 * site shows the other section.
 */
class ProfileContent private constructor(
    @JvmField val mode: Int,
    @JvmField val userState: State<*>,
    @JvmField val viewModel: ProfileViewModel,
) : (Any?, Any?) -> Any? {

    constructor(userState: State<*>, viewModel: ProfileViewModel) : this(0, userState, viewModel)

    constructor(viewModel: ProfileViewModel, userState: State<*>) : this(1, userState, viewModel)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val modifier = x1.l_2.a
        when (mode) {
            0 -> {
                // Notification preferences.
                val composer = composerArg as Composer
                // When the flags show no change and the composer is skipping, the section composed
                // last time is kept.
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val secondary = ColorPalette.textSecondary.value.toLong()
                    u1.ea_2.b(
                        "Centre push Northwind (S9). Les alertes transactionnelles et de sécurité restent toujours actives.",
                        null, secondary, b0.d_2.B(11), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        3462, 0, 131058
                    )
                    // The switch is on when the user has not opted out, so marketingOptOut true
                    // shows it off. The operational switch below follows the same rule.
                    ProfileComponents.SettingSwitch(
                        "Promotions & marketing",
                        !(com.google.android.gms.internal.mlkit_common.a_2.e(modifier, 6f, composer, 6, userState)
                            as ProfileUiState).marketingOptOut,
                        NotificationToggle(viewModel, userState, 0), composer, 6
                    )
                    ProfileComponents.SettingSwitch(
                        "Messages opérationnels",
                        !(userState.value as ProfileUiState).operationalOptOut,
                        NotificationToggle(viewModel, userState, 1), composer, 6
                    )
                    u1.ea_2.b("Transactionnel / sécurité : toujours actif", null, secondary, b0.d_2.B(11), null,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)
                    u1.g2_2.h(androidx.compose.foundation.layout.b_2.l(modifier, 0.0f, 8f, 1), 0.0f, 0L, composer, 6, 6)
                    val reminderUser = (userState.value as ProfileUiState).user
                    // Consent switches read on while no user is loaded. A null user gives on,
                    // consentEntretienReminders false gives off, and true gives on. The DTC switch
                    // below follows the same rule.
                    ProfileComponents.SettingSwitch(
                        "Rappels entretien",
                        !(reminderUser != null && !reminderUser.consentEntretienReminders),
                        ConsentToggle(viewModel, 0), composer, 6
                    )
                    val dtcUser = (userState.value as ProfileUiState).user
                    ProfileComponents.SettingSwitch(
                        "Alertes DTC",
                        !(dtcUser != null && !dtcUser.consentDtcAlerts),
                        ConsentToggle(viewModel, 1), composer, 6
                    )
                }
                return Unit
            }

            else -> {
                // Contact details: phone, city and linked account.
                val composer = composerArg as Composer
                if ((0xb and (changedArg as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val currentUser = (userState.value as ProfileUiState).user
                    val phone = currentUser?.phoneE164
                    // The phone state is remembered against the stored phone. When phoneE164
                    // changes, a new mutableStateOf replaces the edited text with the stored
                    // value. Recompositions with the same phone keep what was typed. A null phone
                    // seeds an empty string.
                    composer.startReplaceGroup(419997296)
                    val phoneChanged = composer.changed(phone)
                    var rememberedPhone = composer.rememberedValue()
                    if (phoneChanged || rememberedPhone == Composer.Empty) {
                        val initialUser = (userState.value as ProfileUiState).user
                        val initialPhone = initialUser?.phoneE164
                        rememberedPhone = mutableStateOf(initialPhone ?: "")
                        composer.updateRememberedValue(rememberedPhone)
                    }
                    val phoneInput = rememberedPhone as MutableState<*>
                    composer.endReplaceGroup()
                    val displayUser = (userState.value as ProfileUiState).user
                    // This row shows the stored phone, not the edited one. It falls back to
                    // "Ajouter" when the phone is null or ki.m_2.Q0 returns true for it.
                    val phoneDisplay = displayUser?.phoneE164?.takeUnless { ki.m_2.Q0(it) } ?: "Ajouter"
                    ProfileComponents.InfoRow("\uD83D\uDCF1 Téléphone", phoneDisplay, composer, 6)
                    val phoneValue = phoneInput.value as String
                    val fieldModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    // The change callback is remembered against the phoneInput instance. It is
                    // rebuilt only when the phone state above is replaced, so otherwise the same
                    // FormCallbacks object is passed each time.
                    composer.startReplaceGroup(420006934)
                    val inputChanged = composer.changed(phoneInput)
                    var rememberedChange = composer.rememberedValue()
                    if (inputChanged || rememberedChange == Composer.Empty) {
                        rememberedChange = FormCallbacks(phoneInput, 29)
                        composer.updateRememberedValue(rememberedChange)
                    }
                    val onPhoneChange = rememberedChange as bi.c_2<*, *>
                    composer.endReplaceGroup()
                    u1.g5.a(phoneValue, onPhoneChange, fieldModifier, false, false, null, ProfileSlots.phoneFieldLabel,
                        null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null,
                        composer, 1573248, 12582912, 0, 8257464)
                    // PhoneAction holds a reference to the same MutableState that the field edits,
                    // so it reaches the typed text rather than the stored phone.
                    u1.g2_2.r(PhoneAction(viewModel, phoneInput as MutableState<Any>, 1), null, false, null, null, null, null,
                        ProfileSlots.savePhoneButtonContent, composer, 805306368, 510)
                    // The city label reads viewModel.uiState, unlike the other reads in this
                    // section, which use userState.
                    val cityUser = (viewModel.uiState.value as ProfileUiState).user
                    ProfileComponents.InfoRow(
                        "\uD83D\uDCCD Ville",
                        CityRegistry.cityLabel(cityUser?.preferredCity),
                        composer, 6
                    )
                    val rowModifier = md.d_2.p(
                        androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                        md.d_2.v(composer)
                    )
                    val spacing = d1.i_2.g(6f)
                    // Horizontally scrolling row of city choices.
                    composer.startReplaceableGroup(693286680)
                    // The city row puts 6 units of spacing between its children.
                    val measurePolicy = d1.e1_2.a(spacing, x1.b_2.r, composer, 6)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val createNode = s2.j.b
                    val rowContent = q2.y0_2.h(rowModifier)
                    // invalidApplier fails straight away when the composer has no applier. Below,
                    // a node is created on insertion and reused on recomposition.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<s2.k>(composer)
                    updater.set(measurePolicy, s2.j.f)
                    updater.set(localMap, s2.j.e)
                    val setCompositeKeyHash = s2.j.g
                    // The key hash is written only on insertion or when it differs from the
                    // remembered one.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ng.o_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    ng.o_2.p(0, rowContent, SkippableUpdater<s2.k>(composer), composer, 2058660585)
                    composer.startReplaceGroup(1101730153)
                    val countryUser = (userState.value as ProfileUiState).user
                    // One button is added per city. A null user passes a null country to
                    // CityRegistry.citiesInCountry, and an empty result leaves the row with no
                    // buttons.
                    val cities = CityRegistry.citiesInCountry(countryUser?.country)
                    val size = cities.size
                    var index = 0
                    while (index < size) {
                        val item = cities[index]
                        index++
                        val city = item as City
                        // Each button carries an ActionCallbacks built with the view model and
                        // that city. Its content is a tracked composableLambda over ContentLambdas
                        // for the same city.
                        u1.g2_2.r(ActionCallbacks(28, viewModel, city), null, false, null, null, null, null,
                            composableLambda(composer, 519619991, true, ContentLambdas(city, 20)),
                            composer, 805306368, 510)
                    }
                    // These closings undo the openings above in reverse order. Changing one
                    // without its partner leaves the composer's groups unbalanced.
                    composer.endReplaceGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    val linkedUser = (userState.value as ProfileUiState).user
                    // The linked-account notice appears only for a loaded user whose
                    // hasLinkedFieldAccount is true.
                    if (linkedUser != null && linkedUser.hasLinkedFieldAccount) {
                        u1.ea_2.b(e0.d_2.P(R.string.profile_expertdiag_linked, 0, composer), null,
                            ProfileComponents.linkedAccountColor, b0.d_2.B(12), null, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 3456, 0, 131058)
                    }
                }
                return Unit
            }
        }
    }
}
