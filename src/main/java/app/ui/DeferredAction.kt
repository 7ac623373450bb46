/*
 * Packs the captured values of several screen callbacks into one invokable object whose `kind`
 * integer picks the branch of `invoke` that runs. Each constructor stores its arguments in the
 * untyped slots `target`, `text`, `first`, `second` and `third`, and `invoke` casts them back by
 * `kind`, so the layout chosen at construction must match that branch. The branches cover a
 * diagnostic-code clear request, a vehicle-share invitation with VIN check, a country choice, a
 * vehicle-model pick and vehicle archiving.
 */
package app.ui

import admin.config.GarageViewModel
import admin.config.ShareAccessTask
import admin.config.VehicleShareUiState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.IsoCountry
import app.onboarding.OtherCountryChoice
import app.ui2.ShareLinkParser
import app.vehicle.ArchiveCallback
import app.vehicle2.VehiclesViewModel
import app.vin2.VinValidator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Click handler shared by several screens; [kind] selects which action runs. */
class DeferredAction : () -> Unit {
    /**
     * Values 0 through 3 select the explicit branches and any other value runs the archiving
     * branch; a value whose slot layout does not match makes the casts throw ClassCastException.
     */
    @JvmField
    val kind: Int

    /**
     * The slots are typed Any? so one class can hold each branch's captures; what each slot holds
     * depends on kind, as cast at the start of every invoke branch.
     */
    @JvmField
    val target: Any?

    @JvmField
    val text: Any?

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(
        viewModel: ViewModel,
        message: String,
        vinToConfirm: MutableState<*>,
        confirmingVinFor: MutableState<*>,
        vinCorrections: Any?,
        kind: Int,
    ) {
        // Stores the captures in the layout branch 1 reads: message as the token in text, the
        // pending VIN state in first, the confirmation target in second and the corrections in
        // third.
        this.kind = kind
        target = viewModel
        text = message
        first = vinToConfirm
        second = confirmingVinFor
        third = vinCorrections
    }

    /**
     * The argument order differs from the field order, and text comes last here, so callers must
     * pass values in this signature's order.
     */
    constructor(target: Any?, first: Any?, second: Any?, third: Any?, text: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.first = first
        this.second = second
        this.third = third
        this.text = text
    }

    constructor(
        model: String,
        modelQuery: MutableState<*>,
        modelTouched: MutableState<*>,
        modelExpanded: MutableState<*>,
        yearText: MutableState<*>,
    ) {
        // Fixed to 3 because this signature stores values only in the layout the model-picker
        // branch reads.
        kind = 3
        text = model
        target = modelQuery
        first = modelTouched
        second = modelExpanded
        third = yearText
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = target as DtcClearViewModel
                val scope = first as CoroutineScope
                val codes = second as List<*>
                val localSnack = third as SnackbarHostState
                val connectBeforeClearMsg = text as String
                // Without a connection only a message is shown
                if (!viewModel.obd2Service.profileFlow.value.isConnected()) {
                    scope.launch { localSnack.showSnackbar(connectBeforeClearMsg) }
                } else {
                    // The quota check runs in the view model's own scope, not in the scope passed
                    // in first, which is used only for the snackbar.
                    viewModel.viewModelScope.launch { viewModel.checkQuota(codes as List<String>) }
                }
            }
            1 -> {
                val vm = target as GarageViewModel
                val token = text as String
                val vinToConfirm = first as MutableState<String>
                val confirmingVinFor = second as MutableState<Any?>
                val vinCorrections = third as MutableState<List<*>>
                // The token is wrapped into a full share link so ShareLinkParser reads it as it
                // would a scanned code; a null result means no usable invitation token.
                val scanned = "exampleapp://vehicle-share?t=" + token
                val pendingVin = vinToConfirm.value
                val uiState = vm.uiState
                val shareToken = ShareLinkParser.extractToken(scanned)
                val vin = VinValidator.normalize(pendingVin)

                // Failures are reported through the message field of uiState instead of throwing;
                // the share task is launched only when the token parses and the normalized VIN is
                // valid.
                if (shareToken == null) {
                    uiState.update {
                        it.copy(message = "Ce code n'est pas une invitation SampleApp.")
                    }
                } else if (!VinValidator.isValid(vin)) {
                    uiState.update {
                        it.copy(message = "Numéro de châssis invalide.")
                    }
                } else {
                    vm.viewModelScope.launch { ShareAccessTask(vm, shareToken, vin, 0).run() }
                }

                // The confirmation state is reset on every outcome, both error paths included, so
                // the VIN prompt is cleared whether or not the task started.
                confirmingVinFor.value = null
                vinToConfirm.value = ""
                vinCorrections.value = emptyList<Any?>()
            }
            2 -> {
                val country = target as IsoCountry
                val onChange = first as (OtherCountryChoice) -> Unit
                val choice = second as OtherCountryChoice
                val query = third as MutableState<Any?>
                val menuExpanded = text as MutableState<Boolean>
                // The field shows the country label, while the callback receives a copy of the
                // current choice whose first parameter is replaced by the country code.
                query.value = country.label
                menuExpanded.value = false
                onChange(choice.copy(country.code))
            }
            3 -> {
                val model = text as String
                val modelQuery = target as MutableState<String>
                val modelTouched = first as MutableState<Boolean>
                val modelExpanded = second as MutableState<Boolean>
                val yearText = third as MutableState<String>
                // Picking a model marks the field touched, closes the dropdown and empties the
                // year text, so a year typed before the pick does not carry over.
                modelQuery.value = model
                modelTouched.value = true
                modelExpanded.value = false
                yearText.value = ""
            }
            else -> {
                val viewModel = target as VehiclesViewModel
                val vehicleId = text as String
                val archiving = first as MutableState<Boolean>
                val resultState = second as MutableState<*>
                val onArchived = third as () -> Unit
                // The archiving flag is set before the request is made, and ArchiveCallback is
                // handed that same state together with the result holder and onArchived.
                archiving.value = true
                viewModel.updateVehicle(vehicleId, ArchiveCallback(archiving, resultState, onArchived, 8))
            }
        }
    }
}
