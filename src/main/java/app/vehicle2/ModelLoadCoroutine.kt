/*
 * Suspend block that ignores its scope and returns the result of viewModel.buildHandshakePayload
 * for model and year, with an empty list as the third argument.
 */
package app.vehicle2

import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.CoroutineScope

class ModelLoadCoroutine(
    val viewModel: VehiclesViewModel,
    val model: VehicleModel,
    val year: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = viewModel.buildHandshakePayload(model, year, emptyList())
}
