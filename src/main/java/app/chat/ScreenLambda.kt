/*
 * Holds two fixed composable lambdas as static fields: a list item that shows the assistant's
 * writing indicator, and a button label that invites the user to fill in the form.
 */
package app.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.result.UiHelpers
import app.ui.theme.AppColors

object ScreenLambda {
    @JvmField
    val ITEM: @Composable LazyItemScope.() -> Unit = {
        UiHelpers.AssistantWritingIndicator()
    }

    @JvmField
    val TEXT_BUTTON: @Composable RowScope.() -> Unit = {
        Text("Remplir le formulaire ->", color = AppColors.Accent, fontSize = 13.sp)
    }
}
