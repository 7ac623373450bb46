/*
 * Button content that shows the fixed label "OK"; its ButtonScope receiver lets it fill button
 * content slots.
 */
package app.belretec

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import layout.ButtonScope

val OkButtonContent: @Composable ButtonScope.() -> Unit = { Text("OK") }
