package app.vin

import android.content.Context
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storage.VinDecodeHistoryRepository
import app.vin3.VinWmiRepository
import app.repository.VinDecodeService
import com.nordedex.congo.data.model.vin.VinDecodeQuota
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.vin2.VinValidator

/**
 * ViewModel for the VIN decoder screen.
 *
 * - [onVinChanged] normalises input and resolves the WMI hint
 *   synchronously from the local lookup ([VinWmiRepository]).
 * - When the screen is opened for a vehicle without a `vin` argument, the
 *   vehicle's stored chassis number is read once and used as the input.
 *
 * @param savedStateHandle SavedState bundle that may carry `vin` and `vehicleId`.
 * @param repository VIN decode repository; supplies the decode quota.
 * @param wmiLookup Local synchronous WMI hint lookup.
 * @param historyStore Decode history store.
 */
class VinDecoderViewModel(
    savedStateHandle: SavedStateHandle,
    internal val repository: VinDecodeService,
    private val wmiLookup: VinWmiRepository,
    historyStore: VinDecodeHistoryRepository,
) : ViewModel() {

    /**
     * The seed VIN is only trimmed, upper-cased and cut to 17 characters. It does not go through
     * VinValidator.parse, so vinCorrections starts empty whatever the seed holds. A blank
     * vehicleId is stored as null.
     */
    internal val _state = MutableStateFlow(
        VinDecoderUiState(
            vinInput = (savedStateHandle.get<String>("vin").orEmpty())
                .trim().uppercase().take(17),
            vinCorrections = emptyList(),
            wmiHint = null,
            quota = VinDecodeQuota(),
            decoding = false,
            result = null,
            errorMessage = null,
            // Id of the vehicle the screen was opened for, if any.
            sourceVehicleId = savedStateHandle
                .get<String>("vehicleId")
                ?.takeIf { it.isNotBlank() },
        ),
    )
    val state: StateFlow<VinDecoderUiState> = _state.asStateFlow()

    init {
        // Resolve WMI hint for the seed VIN straight away (synchronous local
        // lookup ; no network).
        val initialVin = _state.value.vinInput
        // An empty seed leaves wmiHint null, the same rule onVinChanged applies.
        if (initialVin.isNotEmpty()) {
            _state.update { it.copy(wmiHint = wmiLookup.findHint(initialVin)) }
        }
        // Keep the decode quota in sync with the repository.
        viewModelScope.launch {
            // This runs until viewModelScope is cancelled, and each emission replaces only quota.
            repository.quota.collect { quota -> _state.update { it.copy(quota = quota) } }
        }

        // Without a VIN but with a source vehicle, prefill the input from
        // the vehicle's stored chassis number.
        val sourceId = _state.value.sourceVehicleId
        // This checks the seed VIN taken at construction, not the current input. The chassis read
        // runs only when no VIN argument was given.
        if (initialVin.isBlank() && sourceId != null && !sourceId.isBlank()) {
            viewModelScope.launch { fetchChassisNumber(sourceId) }
        }
    }

    /**
     * Targeted read of `ad_vehicles/{sourceId}.chassisNumber`. No-op on
     * failure (the VIN stays empty and the user can still type one manually).
     */
    suspend fun fetchChassisNumber(sourceId: String) {
        // Any failure, such as a network error, a missing document or a non-string field, is
        // swallowed and the state is left unchanged.
        runCatching {
            val snapshot = FirebaseFirestore.getInstance()
                .collection("ad_vehicles")
                .document(sourceId)
                .get()
                .await()
            // A missing field gives null, which becomes an empty string here, so nothing is
            // written.
            val chassisNumber = snapshot.getString("chassisNumber")?.trim()?.uppercase().orEmpty()
            // Routing through onVinChanged gives the stored chassis number the same normalisation,
            // corrections and WMI hint as typed input.
            if (!chassisNumber.isBlank() && _state.value.vinInput.isBlank()) onVinChanged(chassisNumber)
        }
    }

    /** Updates the VIN draft + resolves the WMI hint synchronously. */
    fun onVinChanged(raw: String) {
        // Only the parsed vin is stored, never the raw text.
        val normalised = VinValidator.parse(raw)
        val newVin = normalised.vin
        // Every edit clears errorMessage, so an error from an earlier decode does not outlive the
        // input it was for.
        _state.update { current ->
            current.copy(
                vinInput = newVin,
                vinCorrections = normalised.corrections,
                wmiHint = if (newVin.isNotEmpty()) wmiLookup.findHint(newVin) else null,
                errorMessage = null,
                result = if (newVin == current.vinInput) current.result else null,
            )
        }
    }

    /** L'écran lit le même état sous ce nom. */
    val uiState: StateFlow<VinDecoderUiState> get() = state

    /**
     * Décode le VIN saisi (historique local d'abord, puis le serveur) ; un échec d'appel devient le
     * message d'erreur de l'écran.
     */
    fun decode() {
        val vin = _state.value.vinInput
        if (!isValid(vin)) return
        _state.update { it.copy(decoding = true, errorMessage = null, result = null) }
        viewModelScope.launch {
            runCatching { repository.lookupVin(vin) }
                .onSuccess { result -> _state.update { it.copy(decoding = false, result = result) } }
                .onFailure { e -> _state.update { it.copy(decoding = false, errorMessage = e.message ?: "Décodage impossible.") } }
        }
    }

    /** Partage le résultat décodé en texte (VIN, marque, modèle, année). */
    fun shareResult(context: Context) {
        val profile = _state.value.result?.profile ?: return
        val text = listOfNotNull(
            "VIN ${_state.value.vinInput}",
            listOfNotNull(profile.brand ?: profile.manufacturer, profile.model, profile.modelYear?.toString()).joinToString(" "),
        ).joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * For example, "1HGCM82633A004352" matches. Any lowercase letter fails, because the pattern
     * has no case-insensitive option.
     */
    companion object {
        /** ASCII VIN pattern : 17 chars, no I / O / Q. */
        val VIN_PATTERN = Regex("^[A-HJ-NPR-Z0-9]{17}$")

        fun isValid(vin: String): Boolean = VIN_PATTERN.matches(vin)
    }
}
