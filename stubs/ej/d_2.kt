// Shim: shrunk name ej.d_2, kotlinx.coroutines' Channel factory: e is Channel$default(capacity, onBufferOverflow)
// with its mask (the element callback left at its default); u() is the icon getter Icons.Outlined.DirectionsCar.
package ej

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DirectionsCar
import androidx.compose.ui.graphics.vector.ImageVector
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

object d_2 {
    @JvmStatic fun e(capacity: Int, mask: Int, onBufferOverflow: BufferOverflow): Channel<Any?> = Channel(capacity, onBufferOverflow)

    @JvmStatic fun u(): ImageVector = Icons.Outlined.DirectionsCar
}
