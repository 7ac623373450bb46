// Shim: semantic alias e0.StringResources.getString(id, changed) = stringResource(id), in source form.
package e0

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object StringResources {
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun getString(id: Int, changed: Int): String = stringResource(id)
}
