package app.buying

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Contenus sans capture de l'écran d'accueil de l'Assistant à l'Achat (cartes et boutons), créés une seule fois. */
object BuyingAssistantLambdas {
    @JvmField val introCardContent: @Composable ColumnScope.() -> Unit = { marketCardContent() }
    @JvmField val reportPreviewContent: @Composable ColumnScope.() -> Unit = { reportSampleCardContent() }
    @JvmField val noticeContent: @Composable ColumnScope.() -> Unit = { disclaimerCardText() }
    @JvmField val startButtonContent: @Composable RowScope.() -> Unit = { startAnalysisButton() }
    @JvmField val plansButtonContent: @Composable RowScope.() -> Unit = { activateLicenseButton() }
    @JvmField val secondaryButtonContent: @Composable RowScope.() -> Unit = { viewPlansButton() }

    /** La flèche de retour de l'en-tête. */
    @JvmField val backButtonContent: LabelComposable = LabelComposable.backIcon
}
