package app.vehicle.intelligence

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Button contents of the intelligence screen read from other files. */
object IntelligenceComposables {
    /** The analysis header's share button: the WhatsApp label. */
    @JvmField val actionButtonContent: @Composable RowScope.() -> Unit = WhatsAppButtonContent
}
