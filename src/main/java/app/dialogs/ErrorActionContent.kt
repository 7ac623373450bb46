package app.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Libellé du bouton qui écarte le dialogue sans donner suite. */
val errorActionContent: @Composable RowScope.() -> Unit = { Text("Plus tard") }
