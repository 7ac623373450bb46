/*
 * Packs three click actions into one () -> Unit, where the integer kind decides how the six
 * untyped captured slots are cast and used. Kind 0 writes edited form text back into a catalog
 * entry for a callback, kind 1 launches a coroutine from the hosting Activity, and any other kind
 * submits a report. Each slot must hold the type its kind casts to, or invoke throws
 * ClassCastException.
 */
package app.maintenance.catalog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.MutableState
import app.handoff.ReportViewModel
import app.vehicle.ScanSuspendLambda
import app.vehicle.ViewModelCoroutine
import com.nordedex.congo.data.model.MaintenanceCatalogEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ActionLambda(
    private val captured0: Any,
    private val captured1: Any,
    private val captured2: Any,
    private val captured3: Any,
    private val captured4: Any,
    private val captured5: Any,
    private val kind: Int,
) : () -> Unit {

    /**
     * Stores googleError in slot 2 and the two messages in slots 3 and 4, matching the kind 1
     * casts, and fixes kind at 1.
     */
    constructor(
        context: Context,
        scope: CoroutineScope,
        msgGoogleTokenMissing: String,
        msgGoogleError: String,
        viewModelCoroutine: ViewModelCoroutine,
        googleError: MutableState<*>,
    ) : this(context, scope, googleError, msgGoogleTokenMissing, msgGoogleError, viewModelCoroutine, 1)

    override fun invoke(): Unit {
        return when (this.kind) {
            // A blank description is stored as null, and km or month text that is not a whole
            // number, such as "" or "12k", gives a null interval, while "5000" gives 5000.
            0 -> run { val callback = captured0 as CallbackRef; val entry = captured1 as MaintenanceCatalogEntry; val labelState = captured2 as MutableState<*>; val descriptionState = captured3 as MutableState<*>; val kmState = captured4 as MutableState<*>; val monthsState = captured5 as MutableState<*>; val tracker = AppCoroutines.analyticsTracker; val label = labelState.value as String; val description = descriptionState.value as String; callback.invoke(entry.copy(label = label, description = if (description.isBlank()) null else description, kmInterval = (kmState.value as String).toIntOrNull(), monthsInterval = (monthsState.value as String).toIntOrNull())) }
            // Unwraps the context until an Activity is found; nothing is launched without one.
            1 -> run { var context = captured0 as Context; val scope = captured1 as CoroutineScope; val msgGoogleTokenMissing = captured3 as String; val msgGoogleError = captured4 as String; val viewModelCoroutine = captured5 as ViewModelCoroutine; val googleError = captured2 as MutableState<*>; while (context is ContextWrapper) { if (context is Activity) { break }; context = context.baseContext }; if (context is Activity) { scope.launch(block = ScanSuspendLambda(context, msgGoogleTokenMissing, msgGoogleError, viewModelCoroutine, googleError, null, 6)) } }
            else -> run { val viewModel = captured0 as ReportViewModel; val sessionId = captured1 as String; val vehicleHash = captured2 as String; val dtcCodes = captured3 as List<String>; val urgencyLevel = captured4 as String; val clientToken = captured5 as String; viewModel.submit(sessionId, vehicleHash, urgencyLevel, clientToken, dtcCodes) }
        }
    }
}
