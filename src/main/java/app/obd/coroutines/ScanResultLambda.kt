/*
 * Draws one of two screens from a single composable, picked by branch, and casts its loosely typed
 * arguments to the types that screen needs. Branch 0 reads the protocol, selection and connection
 * states to build a row of PID chips above a live tile grid, and chip clicks go back through the
 * view model. Branch 1 only wraps branch 0 in the screen background and applies the outer padding.
 * Any other branch shows the hand-off screen, whose body depends on the loading, error and code
 * states, checked in that order, with the code drawn as a QR bitmap.
 */
package app.obd.coroutines

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.buying.NavRouteHandler
import app.buying.togglePidSelection
import app.cards.CodeInfoContent
import app.cards.QrImageContent
import app.dtc.DeviceProfile
import app.dtc.PidType
import app.handoff.ReportViewModel
import app.layout.PidGridCells
import app.obd.grid.livePidTiles
import app.obd.header.ProtocolHeader
import app.support.ErrorCardContent
import app.ui.background.NordeDexScreenBackground
import app.ui.theme.AppColors
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

// The arguments after padding hold different values depending on the branch:
// branches 0 and 1 use them for the live PID screen, branch 2 for the code hand-off screen.
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
internal fun ScanResultLambda(
    branch: Int,
    padding: PaddingValues,
    profileOrLoading: State<*>,
    flagOrError: State<*>,
    selectionOrCode: State<*>,
    maxSelectionOrReport: Any?,
    viewModelOrCaption: Any?,
    connectedOrTitle: Any?,
    actionsOrFootnote: Any?,
    liveOrSubtitle: Any?,
    statusOrItems: Any?
) {
    // Only 0 and 1 are matched, so every other value, negative ones included, falls through to the
    // hand-off screen.
    when (branch) {
        0 -> { // PID selection and live value grid
            // The casts to State<...> are unchecked, so a state holding the wrong type fails only
            // when its value is read; the casts to ScanViewModel and NavRouteHandler fail right
            // here with ClassCastException.
            val protocol = profileOrLoading as State<DeviceProfile>
            val headerFlag = flagOrError as State<Boolean>
            val selectedPids = selectionOrCode as State<Set<PidType>>
            val maxSelection = maxSelectionOrReport as State<Int>
            val viewModel = viewModelOrCaption as ScanViewModel
            val dongleConnected = connectedOrTitle as State<Boolean>
            val actions = actionsOrFootnote as NavRouteHandler
            val liveState = liveOrSubtitle as State<*>
            val statusState = statusOrItems as State<*>

            // Branch 0 applies only its own 12.dp inset and ignores padding, so the outer padding
            // reaches it only when it is called through branch 1.
            Column(Modifier.fillMaxSize().padding(12.dp)) {
                ProtocolHeader(protocol.value, headerFlag.value)

                // Reading .value during composition makes this scope recompose when the selection
                // or profile changes; for example, 2 selected PIDs with a maximum of 5 give the
                // text Sélection (2/5) followed by the profile's display name.
                val selected = selectedPids.value.size
                val maxPids = maxSelection.value
                val proto = protocol.value.displayName

                Text(
                    "Sélection ($selected/$maxPids) — $proto",
                    color = AppColors.TextSecondary,
                    fontSize = 12.sp
                )
                Spacer(Modifier.height(8.dp))

                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // There is one chip for each PidType entry; maxSelection is only shown in the
                    // counter and is not checked here.
                    for (pid in PidType.entries) {
                        // A chip looks selected only when its PID is in selectedPids; a click
                        // passes the view model and the PID to togglePidSelection, and the chip
                        // changes once that state changes.
                        FilterChip(
                            selected = pid in selectedPids.value,
                            onClick = { togglePidSelection(viewModel, pid) },
                            label = { PidChipLabel(pid) },
                            colors = FilterChipDefaults.filterChipColors(
                                selectedContainerColor = AppColors.Accent,
                                selectedLabelColor = Color.White
                            )
                        )
                    }
                }

                Spacer(Modifier.height(12.dp))
                // The warning adds a line of text but does not hide the grid, which still renders
                // from liveState.
                if (!dongleConnected.value) {
                    Text(
                        "Dongle non connecté. Revenez à Scanner pour établir la connexion.",
                        color = AppColors.TextSecondary,
                        fontSize = 13.sp
                    )
                }

                // PidGridCells sets the grid columns, and livePidTiles adds the tiles for the
                // selected PIDs using the live and status states.
                LazyVerticalGrid(
                    columns = PidGridCells(),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    livePidTiles(selectedPids, viewModel, actions, liveState, statusState)
                }
            }
        }
        1 -> { // Screen background wrapping the PID selection branch
            NordeDexScreenBackground(Modifier.fillMaxSize().padding(padding)) {
                // This calls itself with branch 0 and the same arguments, so branch 1 needs
                // exactly the argument types that branch 0 casts to.
                ScanResultLambda(
                    0,
                    padding,
                    profileOrLoading,
                    flagOrError,
                    selectionOrCode,
                    maxSelectionOrReport,
                    viewModelOrCaption,
                    connectedOrTitle,
                    actionsOrFootnote,
                    liveOrSubtitle,
                    statusOrItems
                )
            }
        }
        else -> { // Code hand-off screen: loading, error card or QR code
            // Here the first three states hold the loading flag, the error text and the code; the
            // plain arguments are strings and a list that are passed on to the cards.
            val isLoading = profileOrLoading as State<Boolean>
            val errorMessage = flagOrError as State<String?>
            val code = selectionOrCode as State<String?>
            val report = maxSelectionOrReport as ReportViewModel
            val title = connectedOrTitle as String
            val subtitle = liveOrSubtitle as String
            val items = statusOrItems as List<*>
            val caption = viewModelOrCaption as String
            val footnote = actionsOrFootnote as String

            // The outer padding and then a 24.dp inset are both applied before the content is
            // centered.
            Column(
                Modifier.fillMaxSize().padding(padding).padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    "Montrez ce code à votre technicien",
                    color = AppColors.TextPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(Modifier.height(32.dp))

                // Loading takes precedence over an error, and an error over a code: with isLoading
                // false, an error message set and a code present, only the error card shows. When
                // all three are empty, only the heading remains.
                if (isLoading.value) {
                    CircularProgressIndicator(color = AppColors.Accent)
                } else if (errorMessage.value != null) {
                    Card(
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = Color(0xFFFFEBEE))
                    ) {
                        // The error card receives the error state itself rather than its text,
                        // along with the report view model and this screen's texts and items.
                        ErrorCardContent(errorMessage, report, title, subtitle, items, caption, footnote)
                    }
                } else if (code.value != null) {
                    val value = code.value
                    // QR code bitmap, rebuilt only when the code changes; null if encoding fails
                    val bitmap = remember(value) {
                        val content = code.value!!
                        try {
                            // The writer is asked for a 512 by 512 matrix, which the pixel loops
                            // below rely on; an encoding failure throws and the catch turns it
                            // into null.
                            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 512, 512, null)
                            // RGB_565 has no alpha channel, which is enough for pixels that are
                            // only black or white.
                            val image = Bitmap.createBitmap(512, 512, Bitmap.Config.RGB_565)
                            // Each of the 512 × 512 = 262,144 pixels is set with its own call: a
                            // set matrix cell becomes black and an unset one white.
                            for (x in 0 until 512) {
                                for (y in 0 until 512) {
                                    image.setPixel(
                                        x,
                                        y,
                                        if (matrix.get(x, y)) android.graphics.Color.BLACK else android.graphics.Color.WHITE
                                    )
                                }
                            }
                            image
                        } catch (e: Exception) {
                            null
                        }
                    }
                    // A null bitmap drops only the QR card; the validity text and the info card
                    // below still show.
                    if (bitmap != null) {
                        Card(
                            shape = RoundedCornerShape(16.dp),
                            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
                        ) {
                            QrImageContent(bitmap)
                        }
                    }

                    Spacer(Modifier.height(16.dp))
                    Text(
                        "Valable 30 minutes",
                        color = AppColors.TextSecondary,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Spacer(Modifier.height(32.dp))
                    Card(
                        Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = Color(0xFFF5F5F5))
                    ) {
                        // The info card shows the same items and caption that the error card
                        // receives.
                        CodeInfoContent(items, caption)
                    }
                }
            }
        }
    }
}
