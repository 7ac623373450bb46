/*
 * Runs one buying-assessment generation: it checks for an internet-capable network, matches the
 * typed brand and model against the catalogue, sends the vehicle and usage fields to the
 * generateBuyingAssessment callable, and publishes the outcome through vm._locale. Either an
 * offline ErrorState is set at once, or LoadingState is followed by a SuccessState or an
 * ErrorState. When the server reports the result as not persisted, the assessment gets a "local_"
 * id and is saved to vm.localStore. Function errors are mapped to user-facing messages and codes
 * by searching their message text.
 */
package app.buying

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import app.catalog.matchVehicle
import app.maintenance2.Matched
import app.maintenance2.NotMatched
import com.nordedex.congo.data.model.BuyingAssessmentModel
import com.google.firebase.functions.FirebaseFunctionsException
import kotlinx.coroutines.tasks.await

class GenerateAssessment(private val viewModel: BuyingAssessmentViewModel) {
    suspend fun run() {
        val vm = viewModel
        val connectivityManager = vm.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        // A missing active network gives null capabilities, and `!= true` treats that the same as
        // a network without internet, so no call is attempted.
        if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != true) {
            vm._locale.value = ErrorState("Hors ligne \u2014 connectez-vous pour lancer l'analyse", "offline")
            return
        }
        vm._locale.value = LoadingState
        try {
            Log.d("BUYING", "generation demandee: ${vm.brandQuery.value} ${vm.modelQuery.value} ${vm.yearQuery.value}")
            val matchResult = matchVehicle(vm.vehicleDataService, vm.brandQuery.value, vm.modelQuery.value)
            // A catalogue match is persisted server-side; free-text input is not.
            val (finalBrand, finalModel, persist) = when (matchResult) {
                is Matched -> Triple(matchResult.brand, matchResult.model, true)
                NotMatched -> Triple(vm.brandQuery.value.trim(), vm.modelQuery.value.trim(), false)
            }
            // Numeric fields that do not parse are sent as 0 rather than omitted; for example, a
            // year of "2015a" becomes 0 and an empty price becomes 0L.
            val data = mapOf(
                "vehicleQuery" to mapOf(
                    "brand" to finalBrand,
                    "model" to finalModel,
                    "year" to (vm.yearQuery.value.toIntOrNull() ?: 0),
                    "mileageKm" to (vm.mileageQuery.value.toIntOrNull() ?: 0),
                    "askingPriceFcfa" to (vm.engineQuery.value.toLongOrNull() ?: 0L),
                    "fuelType" to vm.fuelType.value,
                    "transmissionType" to vm.transmission.value,
                    "sellerLocation" to vm.city.value
                ),
                "context" to mapOf(
                    "intendedUseCase" to vm.frequency.value,
                    "drivingConditions" to vm.drivingStyle.value,
                    "monthlyBudgetMaintenanceFcfa" to (vm.notes.value.toLongOrNull() ?: 0L)
                ),
                "persist" to persist
            )
            val result = vm.functions
                .getHttpsCallable("generateBuyingAssessment")
                .call(data)
                .await()
            // Only an explicit false marks the result as unsaved; a missing key, a non-boolean
            // value or non-map data all default to true.
            val persisted = (result.data as? Map<*, *>)?.get("persisted") as? Boolean ?: true
            var parsed = vm.parseAssessment(result.data)
            if (!persisted) {
                // The prefix keeps local copies distinct from server ids; for example, "abc"
                // becomes "local_abc".
                parsed = parsed.copy(
                    id = "local_${parsed.id}",
                    localOnly = true
                )
                vm.localStore.save(parsed)
            }
            Log.d("BUYING", "generation reussie id=${parsed.id} persiste=$persisted score=${parsed.output.overallScore}")
            vm._locale.value = SuccessState(parsed)
            // This runs only after the success state is published; a throw here is caught below
            // and replaces that success with an error state.
            vm.refreshForCurrentUser()
        } catch (exception: FirebaseFunctionsException) {
            val raw = exception.message.orEmpty()
            Log.w("BUYING", "generation refusee par la Cloud Function: code=${exception.code}", exception)
            // The message and the code check the two markers in opposite orders, so text
            // containing both gives the subscription message with the monthly_limit code.
            val message = when {
                raw.contains("SUBSCRIPTION_REQUIRED") -> "Fonctionnalité Plus/Premium requise"
                raw.contains("MONTHLY_LIMIT_REACHED") -> "Limite mensuelle atteinte — renouvellement le 1er du mois"
                else -> "Erreur génération — réessayez"
            }
            val code = when {
                raw.contains("MONTHLY_LIMIT_REACHED") -> "monthly_limit"
                raw.contains("SUBSCRIPTION_REQUIRED") -> "subscription"
                else -> null
            }
            vm._locale.value = ErrorState(message, code)
        } catch (exception: Exception) {
            Log.e("BUYING", "generation en echec", exception)
            vm._locale.value = ErrorState(exception.message ?: "Erreur génération — réessayez", null)
        }
    }
}
