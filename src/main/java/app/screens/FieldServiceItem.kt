/*
 * Draws one entry of a lazy list of field services. The list calls invoke with an item scope, the
 * item index, the composer and change flags, and the index picks a FieldServiceModel from models.
 * The card gets the item, the selected id read as a String, an action built from onClick, the item
 * and label, and a share action built from context, the item, vehicle and the selectedId State
 * object itself rather than its current value.
 */
package app.screens

import app.diagnostic.ui.FieldServiceCards
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.nordedex.congo.data.model.FieldServiceModel
import com.nordedex.congo.data.model.VehicleModel
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

class FieldServiceItem(
    val models: ArrayList<*>,
    val selectedId: State<*>,
    val onClick: Function1<*, *>,
    val label: String,
    val context: Context,
    val vehicle: VehicleModel
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as e1.b_2
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changedFlags = (p4 as Number).toInt()
        // If bits 0xe hold no change state for the scope, the composer is asked and 4 (changed) or
        // 2 (unchanged) is merged in. The index gets the same treatment in bits 0x70, with 32 or
        // 16.
        var dirty = if ((changedFlags and 0xe) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        if ((changedFlags and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
                )
            }
            // The index must lie inside models and the element must be a FieldServiceModel, or the
            // lookup or the cast throws.
            val item = models[index] as FieldServiceModel
            composer.startReplaceGroup(1433111907)
            val selected = this.selectedId
            FieldServiceCards.serviceCard(
                item,
                selected.value as String,
                ServiceRequestAction(onClick as (String) -> Unit, item, label),
                ServiceShareAction(context, item, vehicle, selected),
                composer,
                8
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
