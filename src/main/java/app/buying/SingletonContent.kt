// App-own class missing from the first commit, written from ComposableSingletonsSetA (its setA bodies are the
// contents of ReportComposables.kt).
package app.buying

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Contenus sans capture des écrans d'analyse (boutons, espaces de liste), partagés par les ComposableSingletonsSet*. */
object SingletonContent {
    @JvmField val setALambda0: @Composable RowScope.() -> Unit = { expertDiagOrderButton() }
    @JvmField val setALambda1: @Composable RowScope.() -> Unit = { retryButton() }
    @JvmField val setALambda2: @Composable RowScope.() -> Unit = { backButton() }
    @JvmField val setALambda3: @Composable LazyItemScope.() -> Unit = { spacerItem() }
    @JvmField val setALambda5: @Composable RowScope.() -> Unit = { qrTechnicianButton() }
    @JvmField val setALambda6: @Composable RowScope.() -> Unit = { exportPdfButton() }
    @JvmField val setALambda7: @Composable RowScope.() -> Unit = { whatsAppButton() }
}
