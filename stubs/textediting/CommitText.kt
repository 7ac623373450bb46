// Shim: shrunk name of compose-ui-text's CommitTextCommand (text, newCursorPosition).
package textediting

typealias CommitText = androidx.compose.ui.text.input.CommitTextCommand
