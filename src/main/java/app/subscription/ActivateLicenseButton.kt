/*
 * Button content lambda for use inside a Row, showing the accent-coloured label that asks the user
 * to activate their licence.
 */
package app.subscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppColors

val ActivateLicenseButton: @Composable RowScope.() -> Unit = {
    Text("Activer ma licence", color = AppColors.Accent, fontWeight = f3.v_2.r)
}
