// Shim: shrunk names of Compose text-input types: x_2 TextInputService, n_2 ImeOptions, w_2 TextFieldValue,
// p_2 OffsetMapping.
package h3

typealias x_2 = androidx.compose.ui.text.input.TextInputService
typealias n_2 = androidx.compose.ui.text.input.ImeOptions
typealias w_2 = androidx.compose.ui.text.input.TextFieldValue
typealias p_2 = androidx.compose.ui.text.input.OffsetMapping
