/*
 * Draws one section of the services list as a Compose content lambda shaped like a lazy item:
 * scope, composer, flags. Each public constructor packs its own arguments into the shared slots
 * first, second and third. invoke later casts those slots back according to kind, so a kind must
 * only be paired with the constructor that fills the slots it reads. The composer argument is cast
 * to Composer and the content runs inside runComposable; scope and the flags are never read.
 */
package app.common

import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.delegate.ScreenComposables
import app.repository.ErrorResult2
import app.screens.ExternalLinkAction
import app.screens.RetryClickAction
import app.screens.ServiceListComposables
import app.screens.ServiceRequestViewModel2
import com.nordedex.congo.R
import theme.ColorPalette
import u1.runComposable

/**
 * Sections of the services list (app.screens.ScreenLambda, kind 0), as lazy items: kind 3 the
 * category filter (« Tous » then each category; a tap sets the view model's category), kind 4 the
 * empty catalogue with its retry and WhatsApp contact, kind 5 a failed load with its message and
 * retry.
 */
class ServicesSectionLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val viewModel: ServiceRequestViewModel2,
    private val third: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 3 form: first holds the categories State and second holds the State of the selected
     * name.
     */
    constructor(categories: State<*>, selected: State<*>, viewModel: ServiceRequestViewModel2, kind: Int) :
        this(kind, categories, selected, viewModel, null)

    /**
     * Kind 4 form: first holds the retry counter and second holds the Context handed to the
     * contact action.
     */
    constructor(viewModel: ServiceRequestViewModel2, retryCount: MutableIntState, context: Context, kind: Int) :
        this(kind, retryCount, context, viewModel, null)

    /**
     * Kind 5 form: first holds the retry counter and third holds the failure whose message is
     * shown; second stays null.
     */
    constructor(failure: ErrorResult2, viewModel: ServiceRequestViewModel2, retryCount: MutableIntState, kind: Int) :
        this(kind, retryCount, null, viewModel, failure)

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer) {
            when (kind) {
                // Every kind other than 3 or 4 falls to the error branch, which casts third and
                // first, so only the failure constructor fits it.
                3 -> CategoryFilter()
                4 -> ScreenComposables.EmptyServicesState(
                    RetryClickAction(viewModel, first as MutableIntState, 0), (first as MutableIntState).intValue,
                    ExternalLinkAction(second as Context, 0), currentComposer, 0,
                )
                else -> Column(Modifier.fillMaxWidth().padding(24.dp)) {
                    Text(stringResource(R.string.services_error, (third as ErrorResult2).message), color = ColorPalette.textSecondary, fontSize = 13.sp)
                    TextButton(onClick = RetryClickAction(viewModel, first as MutableIntState, 1)) {
                        ServiceListComposables.listFooterContent.invoke(this, currentComposer, 0)
                    }
                }
            }
        }
        return Unit
    }

    @androidx.compose.runtime.Composable
    private fun CategoryFilter() {
        val categories = (first as State<*>).value as List<*>
        val selected = (second as State<*>).value as String?
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A tap writes null (first chip) or the tapped name (later chips) into
            // selectedVehicleIdFlow; the first chip shows as selected only while the selected
            // value is null.
            FilterChip(selected == null, onClick = { viewModel.selectedVehicleIdFlow.value = null }, label = {
                ServiceListComposables.listSearchContent.invoke(currentComposer, 0)
            })
            for (category in categories) {
                val name = category as String
                // Matching ignores case, and a null selection matches no name; the label turns
                // underscores into spaces and capitalises the first letter, so "oil_change" shows
                // as "Oil change".
                FilterChip(selected.equals(name, ignoreCase = true), onClick = { viewModel.selectedVehicleIdFlow.value = name }, label = {
                    Text(name.replace('_', ' ').replaceFirstChar { it.uppercase() })
                })
            }
        }
    }
}
