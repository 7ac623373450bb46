package app.vin

import com.nordedex.congo.data.model.vin.VinDecodeQuota
import com.nordedex.congo.data.model.vin.VinDecodeResult
import com.nordedex.congo.data.model.vin.VinWmiHint

/**
 * Immutable snapshot of the VIN decoder screen.
 *
 * @property vinInput Current normalised VIN input.
 * @property vinCorrections Corrections the normaliser applied to the input.
 * @property wmiHint Local WMI hint for the current input, or null.
 * @property quota Decode quota snapshot.
 * @property decoding True while a decode is running.
 * @property result Latest decode result, or null if nothing decoded yet.
 * @property errorMessage Error message of the last decode, or null.
 * @property sourceVehicleId Id of the vehicle the screen was opened for,
 *     `null` otherwise.
 */
data class VinDecoderUiState(
    val vinInput: String,
    val vinCorrections: List<Pair<Char, Char>>,
    val wmiHint: VinWmiHint?,
    val quota: VinDecodeQuota,
    val decoding: Boolean,
    val result: VinDecodeResult?,
    val errorMessage: String?,
    val sourceVehicleId: String?,
)
