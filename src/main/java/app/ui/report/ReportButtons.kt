/*
 * Supplies the composable content drawn inside report buttons and the demo card, with one shared
 * instance per kind. Compose calls invoke with a scope, a composer and change flags. invoke
 * ignores the scope and forwards the composer and flags to the lambda in content, which renders
 * Content. Content switches on kind to pick either a fixed French label or a string resource,
 * sometimes with a colour, font size or weight.
 */
package app.ui.report

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.delegate.ScreenComposables
import bi.ComposableFunction3
import com.nordedex.congo.R
import d1.Arrangement2
import d2.AppColors
import d2.ColorFactory
import e0.StringResources
import f3.FontWeights
import q8.ColorPalette
import u1.Text
import x1.Alignments

/**
 * Contenus des boutons et de la carte démo du module rapport, choisis selon [kind].
 * Le receveur est un scope de bouton, sauf pour la carte démo (scope de carte).
 */
class ReportButtons(private val kind: Int) : ComposableFunction3<Any, Composer, Int, Unit> {
    /**
     * The scope argument is never read, so the same class serves both button and card receivers,
     * and the composer and flags pass through unchanged to content.
     */
    override fun invoke(rowScope: Any, composer: Composer, composerFlags2: Int) {
        (content as (Composer, Int) -> Unit)(composer, composerFlags2)
    }

    // Compiled by the Compose compiler into a (Composer, changed) function.
    private val content: @Composable () -> Unit = { Content() }

    @Composable
    private fun Content() {
        // Kinds 0 to 16 each have their own branch. Kind 17 (NO) and any other value, negative or
        // larger, fall to the else branch and show "Non".
        when (kind) {
            0 -> Text("Fermer")
            1 -> Text("Utiliser le rapport basique gratuit")
            2 -> Text("Voir mon plan", fontSize = ScreenComposables.packIntBits(16))
            // "Plus tard" is dimmed by applying alpha 0.6 to the primary text colour.
            3 -> Text("Plus tard", color = AppColors.withAlpha(0.6f, ColorPalette.primaryText))
            4 -> Text(StringResources.getString(R.string.action_confirm, 0))
            5 -> Text(StringResources.getString(R.string.report_give_feedback, 0), color = ColorPalette.primaryText)
            // The two feedback answers use explicit ARGB colours from ColorFactory rather than
            // palette entries.
            6 -> Text(
                StringResources.getString(R.string.report_feedback_yes, 0),
                color = ColorFactory.fromArgb(4281236786L)
            )
            7 -> Text(
                StringResources.getString(R.string.report_feedback_no, 0),
                color = ColorFactory.fromArgb(4291568128L)
            )
            8 -> Text(StringResources.getString(R.string.action_skip, 0), color = ColorPalette.secondaryText)
            9 -> Text(StringResources.getString(R.string.action_retry, 0))
            10 -> Text(StringResources.getString(R.string.report_local_decode, 0))
            // The demo card stacks a title and a body with spacing 4 between them. The title uses
            // the accent colour, size 13 and emphasis weight, and the body uses the secondary
            // colour at size 12.
            11 -> Column(
                verticalArrangement = Arrangement2.spacing(4),
                horizontalAlignment = Alignments.horizontal
            ) {
                val stringResources = StringResources.getString(R.string.report_demo_title, 0)
                Text(
                    stringResources,
                    color = ColorPalette.accent,
                    fontSize = ScreenComposables.packIntBits(13),
                    fontWeight = FontWeights.emphasis
                )
                Text(
                    StringResources.getString(R.string.report_demo_body, 0),
                    color = ColorPalette.secondaryText,
                    fontSize = ScreenComposables.packIntBits(12)
                )
            }
            12 -> Text(
                StringResources.getString(R.string.report_search_shop, 0),
                fontSize = ScreenComposables.packIntBits(13)
            )
            13 -> Text("Envoyer")
            14 -> Text("Ignorer", color = ColorPalette.secondaryText)
            15 -> Text("Oui")
            16 -> Text("Partiellement")
            else -> Text("Non")
        }
    }

    /**
     * Eighteen shared instances cover kinds 0 to 17 in order, each matching one branch of Content,
     * with NO relying on the else branch.
     */
    companion object {
        @JvmField val CLOSE = ReportButtons(0)
        @JvmField val USE_BASIC = ReportButtons(1)
        @JvmField val VIEW_PLAN = ReportButtons(2)
        @JvmField val LATER = ReportButtons(3)
        @JvmField val CONFIRM = ReportButtons(4)
        @JvmField val GIVE_FEEDBACK = ReportButtons(5)
        @JvmField val FEEDBACK_YES = ReportButtons(6)
        @JvmField val FEEDBACK_NO = ReportButtons(7)
        @JvmField val SKIP = ReportButtons(8)
        @JvmField val RETRY = ReportButtons(9)
        @JvmField val LOCAL_DECODE = ReportButtons(10)
        @JvmField val DEMO = ReportButtons(11)
        @JvmField val SEARCH_SHOP = ReportButtons(12)
        @JvmField val SEND = ReportButtons(13)
        @JvmField val IGNORE = ReportButtons(14)
        @JvmField val YES = ReportButtons(15)
        @JvmField val PARTIAL = ReportButtons(16)
        @JvmField val NO = ReportButtons(17)
    }
}
