/*
 * Routes each bound callback to one view-model action, chosen by the kind fixed at construction,
 * with receiver holding the target object. Most kinds cast the argument to a String and either
 * write it into a view model's state or call one of its update methods. Kind 0 checks a catalog
 * entry before launching a save task. Kind 22 turns a hardware key event into text edits and
 * returns whether it was handled. Kinds 26 to 28 cut a hex response down to its payload and return
 * the parsed codes. Any kind without a branch passes the argument, as a Throwable, to a
 * FailureSink.
 */
package app.maintenance.catalog

import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import com.nordedex.congo.data.model.MaintenanceCatalogEntry
import coroutines.FailureSink
import form.FormTask
import form.FormViewModel
import keyinput.KeyInputEvent
import keyinput.eventType
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lambdas.KeyCommandHandler
import lambdas.SuspendTask
import lookup.LookupViewModel
import app.dtc.ObdParser
import profile.ProfileViewModel
import search.SearchViewModel
import shop.ShopViewModel
import textediting.CommitText
import textfield.TextKeyInput
import textselection.PreparedSelection
import vehicle.VehicleViewModel

// Bound function references, one per call site, picked by kind.
class CallbackRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * Returns Unit for every kind except 22, which returns the handled flag, and 26 to 28, which
     * return a list, so callers wanting those results must cast the Any? result. The constructor
     * arguments other than kind go unchanged to FunctionReferenceImpl, and invoke reads only kind
     * and receiver. Casts are not checked against the kind, so a wrong receiver or argument fails
     * with ClassCastException only when the callback is called.
     */
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val entry = p as MaintenanceCatalogEntry
                val viewModel = receiver as MaintenanceCatalogViewModel
                val error = viewModel.error
                // A blank label is rejected first, then an entry without a usable interval. Each
                // rejection only sets error and leaves the entry unsaved. A null label handed back
                // by the catalog row is turned into an empty string before it gets here, so it
                // fails this first check.
                if (entry.label.isBlank()) {
                    error.value = "Un libell\u00e9 est n\u00e9cessaire."
                } else if (!entry.hasUsableInterval) {
                    error.value = "Indiquez au moins un intervalle (km ou mois)."
                } else {
                    // The task gets the view model and the entry with tag 13. launch returns at
                    // once, so the save finishes later in viewModelScope and is cancelled when
                    // that scope is cleared.
                    viewModel.viewModelScope.launch(block = SuspendTask(viewModel, entry, null, 13))
                }
            }
            1 -> {
                val text = p as String
                (receiver as FormViewModel).updateText(text)
            }
            2 -> {
                val text = p as String
                val viewModel = receiver as FormViewModel
                val input = viewModel.uiState.value.input
                // Reads the input already held in uiState, not the argument. When that input is
                // blank nothing is launched and the argument text is dropped.
                if (!input.isBlank()) {
                    viewModel.viewModelScope.launch(block = FormTask(viewModel, input, text, null, 1))
                }
            }
            3 -> {
                val text = p as String
                (receiver as ShopViewModel).uiState.update { it.copy(requestDetails = text) }
            }
            4 -> {
                val text = p as String
                (receiver as ShopViewModel).uiState.update { it.copy(requestNote = text) }
            }
            // Kinds 5 to 8 share one body, and so do 9 to 12. Each call site keeps its own kind
            // number, so these kinds stay separate even though the code matches.
            5 -> {
                val text = p as String
                (receiver as VehicleViewModel).applyChoice(text)
            }
            6 -> {
                val text = p as String
                (receiver as VehicleViewModel).applyChoice(text)
            }
            7 -> {
                val text = p as String
                (receiver as VehicleViewModel).applyChoice(text)
            }
            8 -> {
                val text = p as String
                (receiver as VehicleViewModel).applyChoice(text)
            }
            9 -> {
                val text = p as String
                (receiver as VehicleViewModel).applyFilter(text)
            }
            10 -> {
                val text = p as String
                (receiver as VehicleViewModel).applyFilter(text)
            }
            11 -> {
                val text = p as String
                (receiver as VehicleViewModel).applyFilter(text)
            }
            12 -> {
                val text = p as String
                (receiver as VehicleViewModel).applyFilter(text)
            }
            // Kinds 13 to 17 each assign the raw text straight into one field, with no trimming or
            // checks.
            13 -> {
                val text = p as String
                (receiver as VehicleViewModel).notesText.value = text
            }
            14 -> {
                val text = p as String
                (receiver as VehicleViewModel).searchText.value = text
            }
            15 -> {
                val text = p as String
                (receiver as VehicleViewModel).unitText.value = text
            }
            16 -> {
                val text = p as String
                (receiver as VehicleViewModel).ownerText.value = text
            }
            17 -> {
                val text = p as String
                (receiver as VehicleViewModel).queryText.value = text
            }
            18 -> {
                val text = p as String
                (receiver as VehicleViewModel).submitText(text)
            }
            19 -> {
                val text = p as String
                (receiver as VehicleViewModel).validateText(text)
            }
            20 -> {
                val text = p as String
                (receiver as SearchViewModel).updateQuery(text)
            }
            21 -> {
                val text = p as String
                val viewModel = receiver as LookupViewModel
                val state = viewModel.uiState
                // The query is stored before runSearch, and the search gets the same argument text
                // rather than a reread of state.
                state.value = state.value.copy(query = text)
                viewModel.runSearch(text)
            }
            22 -> {
                // Hardware keys on a text field: typed characters are committed, other keys run mapped editing commands.
                val event = (p as KeyInputEvent).nativeKeyEvent
                val keyInput = receiver as TextKeyInput
                val selectionState = keyInput.selectionState
                val editable = keyInput.editable
                // handled starts true and is cleared on every path that does nothing, and it is
                // the value returned to the caller.
                var handled = true
                val command: CommitText?
                if (event.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
                    val combiner = keyInput.keyCombiner
                    val unicodeChar = event.unicodeChar
                    val codePoint: Int?
                    if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        // a dead key is kept until the next character arrives
                        combiner.deadKey = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        codePoint = null
                    } else {
                        val deadKey = combiner.deadKey
                        if (deadKey != null) {
                            combiner.deadKey = null
                            // getDeadChar combines the stored accent with the new character. A
                            // result of 0 means no combination exists, so the plain character is
                            // typed and the accent is dropped. For example, an acute accent
                            // followed by e gives é, but followed by a digit gives only the digit.
                            val combined = KeyCharacterMap.getDeadChar(deadKey, unicodeChar)
                            codePoint = if (combined == 0) unicodeChar else combined
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    command = if (codePoint != null) {
                        // appendCodePoint writes a supplementary code point as a surrogate pair,
                        // so the committed string can be two chars long.
                        CommitText(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    command = null
                }
                if (command != null) {
                    // On a read-only field the typed character is not applied and handled becomes
                    // false. After an applied edit, cachedOffset is cleared so no offset cached
                    // before the edit is reused.
                    if (editable) {
                        keyInput.applyCommands(listOf(command))
                        selectionState.cachedOffset = null
                    } else {
                        handled = false
                    }
                } else if (eventType(event) == 2) {
                    // only key-down events run editing commands
                    val keyCommand = keyInput.keyMapping.map(event)
                    // A mapping result of 0 reports the key as unhandled.
                    if (keyCommand != 0) {
                        // Commands in 1..17 and 26..43 count as not editing text and run even on a
                        // read-only field. Commands in 18..25 and 44..48 edit text and run only
                        // when the field is editable.
                        val editsText = when (keyCommand) {
                            in 1..17, in 26..43 -> false
                            in 18..25, in 44..48 -> true
                            else -> throw NullPointerException()
                        }
                        if (!editsText || editable) {
                            // consumed starts true and the handler may clear it. Its final value
                            // becomes the result.
                            val consumed = Ref.BooleanRef()
                            consumed.element = true
                            val action = KeyCommandHandler(keyCommand, keyInput, consumed)
                            val current = keyInput.value
                            val selection = PreparedSelection(current, keyInput.offsetMapping, keyInput.state.layoutResult(), selectionState)
                            action.invoke(selection)
                            // onValueChange fires only when the text or the selection actually
                            // differs from the current value.
                            if (selection.selection != current.selection || selection.text != current.text) {
                                keyInput.onValueChange(current.copy(text = selection.text, selection = selection.selection))
                            }
                            val undoHistory = keyInput.undoHistory
                            // The forced snapshot is requested after every command that runs, even
                            // one that changed nothing.
                            if (undoHistory != null) {
                                undoHistory.forceSnapshot = true
                            }
                            handled = consumed.element
                        } else {
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                return handled
            }
            23 -> {
                val text = p as String
                // Kinds 23 to 25 each replace one profile field through a copy of the state,
                // leaving the other fields as they were.
                val state = (receiver as ProfileViewModel).uiState
                state.value = state.value.copy(name = text)
            }
            24 -> {
                val text = p as String
                val state = (receiver as ProfileViewModel).uiState
                state.value = state.value.copy(phone = text)
            }
            25 -> {
                val text = p as String
                val state = (receiver as ProfileViewModel).uiState
                state.value = state.value.copy(address = text)
            }
            26 -> {
                val text = p as String
                val parser = receiver as ObdParser
                // The marker search runs on the normalized text. Here it is a plain indexOf
                // returning -1, while kinds 27 and 28 use indexOfPattern, which returns null.
                val cleaned = parser.normalizeHex(text)
                val index = cleaned.indexOf("5902")
                return if (index < 0) {
                    emptyList<Any?>()
                } else {
                    // The slice begins 6 characters past the marker start, that is its 4
                    // characters plus 2 more. With the marker at index 2, parsing starts at index
                    // 8.
                    parser.parseDtcs(cleaned.substring(index + 6), 8, 6)
                }
            }
            27 -> {
                val text = p as String
                val parser = receiver as ObdParser
                val cleaned = parser.normalizeHex(text)
                val index = parser.indexOfPattern(cleaned, "58")
                return if (index != null) {
                    // The slice begins 4 characters past the match: the 2-character marker plus 2
                    // more. No match gives an empty list.
                    parser.parseDtcs(cleaned.substring(index + 4), 6, 4)
                } else {
                    emptyList<Any?>()
                }
            }
            28 -> {
                val text = p as String
                val parser = receiver as ObdParser
                val cleaned = parser.normalizeHex(text)
                // The three markers are tried in this order and the first that matches wins, even
                // if a later marker appears earlier in the text.
                val index = parser.indexOfPattern(cleaned, "43")
                    ?: parser.indexOfPattern(cleaned, "47")
                    ?: parser.indexOfPattern(cleaned, "4A")
                if (index != null) {
                    var data = cleaned.substring(index + 2)
                    // Fewer than 4 characters after the marker gives an empty list.
                    if (data.length >= 4) {
                        if (data.length >= 6) {
                            // a leading count byte is dropped when it matches the number of codes that follow
                            val count = data.substring(0, 2).toIntOrNull(16) ?: 0
                            val rest = data.substring(2)
                            // For data 0201230456 the count is 2 and the rest, 01230456, has 8
                            // characters, so the count byte is dropped. For 01230456 the count
                            // reads as 1 but the rest has 6 characters, so nothing is dropped. A
                            // non-hex prefix reads as 0, and it keeps data whole, as does any
                            // count above 16.
                            if (1 <= count && count < 17 && rest.length == count * 4) {
                                data = rest
                            }
                        }
                        return parser.parseDtcs(data, 4, null)
                    }
                }
                return emptyList<Any?>()
            }
            else -> {
                // Every kind without a branch, negative ones included, lands here and treats the
                // argument as the failure to report.
                val error = p as Throwable
                (receiver as FailureSink).onFailure(error)
            }
        }
        return Unit
    }
}
