/*
 * Probes an OBD adapter and classifies it into a DeviceProfile. It sends a version query (ATI), an
 * AT@1 query, four timed 010C requests and a battery-voltage query (AT RV). Every command failure
 * other than cancellation becomes null, so one failed step never aborts the probe, while
 * cancellation is rethrown. The replies, the connection's device name and its protocol hint then
 * feed an ordered `when`, and the first rule that matches picks the profile.
 */
package app.dtc

import app.maintenance.ObdConnection
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

object AdapterProbe {
    /**
     * A voltage reply counts only if it holds digits, a dot or comma, then more digits: "12.4V" or
     * "12,4" match, but "12V" does not.
     */
    private val decimalPattern = Regex("[0-9]+[.,][0-9]+")

    suspend fun probe(connection: ObdConnection): DetectionResult {
        // 1. Lire la chaîne de version
        val rawAti = try { connection.sendCommandText("ATI", 2000) } catch (e: CancellationException) { throw e } catch (e: Exception) { null }

        // 2. Lire la réponse AT@1
        val rawAt1 = try { connection.sendCommandText("AT@1", 2000) } catch (e: CancellationException) { throw e } catch (e: Exception) { null }

        // 3. Mesurer la latence sur 4 cycles
        val latencies = mutableListOf<Long>()
        var timeouts = 0
        // Only non-empty replies without "NO DATA" count toward latency. Anything else, including
        // an exception other than cancellation, counts as a timeout.
        repeat(4) {
            val start = System.currentTimeMillis()
            val response = try { connection.sendCommandText("010C", 2000) } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
            if (response != null && !response.isBlank() && !response.contains("NO DATA", ignoreCase = true)) {
                latencies.add(System.currentTimeMillis() - start)
            } else {
                timeouts++
            }
        }

        // 4. Lire la tension batterie
        val rawRv = try { connection.sendCommandText("AT RV", 3000) } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
        val voltageOk = rawRv != null && !rawRv.isBlank() && decimalPattern.containsMatchIn(rawRv)

        // 5. Analyser
        val avgLatencyMs = if (latencies.isEmpty()) 9999 else latencies.average().toInt()
        val ati = rawAti.orEmpty().uppercase(Locale.ROOT)
        val deviceName = connection.deviceName.orEmpty().uppercase(Locale.ROOT)
        val isBle = connection.protocolHint == "ble"

        // Adapter brand is checked on the Bluetooth device name, not on the ATI reply.
        val isKonnwei = deviceName.contains("KONNWEI") ||
            deviceName.contains("KW906") ||
            deviceName.contains("OBDII")

        val isElm327 = ati.contains("ELM327") || ati.contains("OBDII")
        val isV15 = ati.contains("V1.5") || ati.contains("V 1.5")
        
        val isCanActive = ati.contains("OBDLINK") ||
            ati.contains("VGATE") ||
            ati.contains("BLE") ||
            rawAt1?.lowercase(Locale.ROOT)?.contains("can") == true

        // 6. Déterminer le profil
        val profile = when {
            // Un adaptateur KONNWEI est EXD_OBD même en BLE
            isKonnwei && isBle -> DeviceProfile.EXD_OBD

            // Because a failed probe averages 9999, only a CAN-active adapter with at least one
            // fast reply qualifies here.
            avgLatencyMs < 80 && (isCanActive) -> DeviceProfile.EXD_OBD

            // A BLE adapter without CAN markers lands here before any latency or ELM327 test is
            // made.
            isBle && !isCanActive -> DeviceProfile.ELM327_BLE_GENERIC

            // Example: ELM327 at 110 ms with no timeouts and no V1.5 marker gives ELM327; the same
            // adapter with one timeout falls to ELM327_V15_SLOW below.
            avgLatencyMs in 80..249 && isElm327 && timeouts == 0 && !isV15 -> DeviceProfile.ELM327

            isElm327 && (avgLatencyMs in 80..799 || isV15 || timeouts > 0) -> DeviceProfile.ELM327_V15_SLOW

            // Given the earlier rules, this is reached only by a non-BLE, non-CAN-active ELM327
            // that averages under 80 ms with no timeouts and no V1.5 marker.
            avgLatencyMs < 800 && timeouts < 2 && isElm327 -> DeviceProfile.UNKNOWN

            else -> DeviceProfile.GENERIC_LOW
        }

        // protocol carries the same trimmed ATI text as rawAti.
        return DetectionResult(
            profile = profile,
            avgLatencyMs = avgLatencyMs,
            rawAti = rawAti?.trim(),
            deviceSignature = rawAt1?.trim(),
            protocol = rawAti?.trim(),
            hadTimeouts = timeouts > 0,
            supportsAtRv = voltageOk,
        )
    }
}
