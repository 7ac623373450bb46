// Stand-in: shrunk name a4.u_2, material ripple's ripple node (library-internal): a starts a ripple for a press,
// i ends the ripple of a press, b holds its state layer (kg.f1_2). Library-only code: it runs nothing here.
package a4

import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope

abstract class u_2 {
    @JvmField var b: Any? = null

    abstract fun a(press: PressInteraction.Press, scope: CoroutineScope)

    abstract fun i(press: PressInteraction.Press)
}
