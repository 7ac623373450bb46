/*
 * Renders one of four small Compose screens from a single holder whose three untyped captured
 * slots and a text state are picked by an integer kind. The secondary constructors fill the slots
 * for kind 0, an assistant chat backed by AdminConfigViewModel, and for kind 3, a vehicle identity
 * confirmation; kinds 1 and 2 are reached only through the primary constructor. Calling invoke
 * dispatches on kind, and each ContentN casts the slots back to the types its kind expects, so the
 * values passed must match the kind. The input state is shared: kinds 0 and 2 write the user's
 * typing into it, while kinds 1 and 3 only read it.
 */
package app.admin

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.nordedex.congo.R
import com.nordedex.congo.data.model.VehicleModel
import app.vehicle2.AddVehicleVinUiState
import app.vehicle2.ComposableLambdasB
import com.nordedex.congo.vehicle.vehiclevin.HandshakeComposables
import app.ui.ClickHandler
import admin.ui.ContentLambda3
import ads.VinInputHelp

/**
 * Slot order is captured1, input, captured2, captured3, kind; the secondary constructors map their
 * arguments onto it, so for kind 0 messages lands in captured2 and loading in captured3.
 */
class AssistantScreen(
    private val captured1: Any?,
    private val input: MutableState<String>,
    private val captured2: Any?,
    private val captured3: Any?,
    private val kind: Int,
) {
    constructor(
        viewModel: AdminConfigViewModel,
        messages: State<*>,
        loading: State<*>,
        input: MutableState<String>,
    ) : this(viewModel, input, messages, loading, kind = 0)
    /**
     * Kind 3 puts preview in captured1, vin in captured2 and plate in captured3, and vinInput
     * becomes the shared input that Content3 reads as the entered VIN.
     */
    constructor(
        preview: VehicleModel?,
        vin: String,
        vinInput: MutableState<String>,
        plate: MutableState<String>,
    ) : this(preview, vinInput, vin, plate, kind = 3)

    @Composable
    operator fun invoke() {
        // Any kind other than 0, 1 or 2 falls through to Content3, so that branch is the default.
        when (kind) {
            0 -> Content0()
            1 -> Content1()
            2 -> Content2()
            else -> Content3()
        }
    }

@Composable
    private fun Content0() {
        val viewModel = captured1 as AdminConfigViewModel
        val messages = (captured2 as State<List<ChatMessage>>).value
        val loading = (captured3 as State<Boolean>).value
        val suggestions = listOf(
            stringResource(R.string.admin_config_assistant_analyze),
            stringResource(R.string.admin_config_assistant_cost),
            stringResource(R.string.admin_config_assistant_inactive),
            stringResource(R.string.admin_config_assistant_errors),
        )
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Each chip sends its own label to the assistant through ModelOrSuggestionAction kind
            // 1, which skips blank text and launches the send in the view model's scope.
            suggestions.forEach { s ->
                AssistChip(onClick = ModelOrSuggestionAction(1, viewModel, s), label = { Text(s) })
            }
        }
        Spacer(Modifier.height(8.dp))
        Column(
            Modifier.height(300.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Messages render in list order inside a fixed 300 dp scrolling area; a message counts
            // as the user's only when it is a UserMessage, and that flag goes to ContentLambda3
            // with the message.
            messages.forEach { msg ->
                val isUser = msg is UserMessage
                Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
                    ContentLambda3(msg, isUser, 1).invoke()
                }
            }
            // The loading line comes after the last message, so it shows at the bottom of the
            // thread while the loading state is true.
            if (loading) {
                Text(stringResource(R.string.admin_config_assistant_loading), color = Color.Gray)
            }
        }
        Spacer(Modifier.height(8.dp))
        TextField(
            input.value,
            onValueChange = { input.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = AdminConfigComposables.inputLabel,
        )
        // The handler gets the input state object itself rather than a copy of its current text.
        Button(
            onClick = ClickHandler(15, viewModel, input),
            modifier = Modifier.fillMaxWidth(),
            content = AdminConfigComposables.sendButtonContent,
        )
    }

@Composable
    private fun Content1() {
        val unavailable = (captured1 as AddVehicleVinUiState).completeDecodeUnavailable
        VinInputHelp(
            input = input.value,
            vinHistory = (captured2 as MutableState<List<String>>).value,
            validChecksum = if (!(captured3 as MutableState<Boolean>).value) {
                if (unavailable != null) { { Text(unavailable) } } else ComposableLambdasB.defaultHint
            } else {
                ComposableLambdasB.focusedHint
            },
        )
    }

@Composable
    private fun Content2() {
        val url = captured1 as Bitmap
        val handoffCode = captured2 as ClipboardManager
        val handoffUrl = captured3 as String
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Numeric keyboard and a single line; each keystroke goes straight into the shared
            // input state.
            TextField(
                input.value,
                onValueChange = { input.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = HandshakeComposables.codeLabel,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
            Image(bitmap = url.asImageBitmap(), contentDescription = "QR handshake", modifier = Modifier.size(220.dp))
            // The copy button hands handoffCode and handoffUrl to ClickHandler kind 29.
            OutlinedButton(
                onClick = ClickHandler(29, handoffCode, handoffUrl),
                modifier = Modifier.fillMaxWidth(),
                content = HandshakeComposables.copyButtonContent,
            )
        }
    }

@Composable
    private fun Content3() {
        val preview = captured1 as VehicleModel?
        val vin = captured2 as String
        val plate = captured3 as MutableState<String>
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            val body = stringResource(R.string.vehicle_detail_confirm_identity_body)
            Text(body)
            // Both VIN arguments fall back to vin: with no preview and a blank entry, vin "ABC"
            // fills both as "ABC"; with chassis "X1" and entry "Y2" the string gets X1 and Y2.
            val boxPreview = preview?.chassisNumber.orEmpty().ifBlank { vin }
            val appliedVin = input.value.ifBlank { vin }
            Text(
                stringResource(R.string.vehicle_detail_identity_vin_change, boxPreview, appliedVin),
                fontWeight = FontWeight.Bold,
            )
            // A blank entered plate keeps the stored plate.
            val boxPlate = preview?.plate.orEmpty()
            // With a null preview boxPlate is empty, so a blank entry passes an empty string for
            // both plate arguments.
            val appliedPlate = plate.value.orEmpty().ifBlank { boxPlate }
            Text(
                stringResource(R.string.vehicle_detail_identity_plate_change, boxPlate, appliedPlate),
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
