/*
 * Renders either a single clickable text row or the body of a certification report screen,
 * depending on the kind. In the report branch, the padding passed in as the scope is applied to a
 * full-size box. The state's DetailState then picks a centered spinner, a centered error text, or
 * a scrolling column of cards. The loaded column always shows the score card, technician and pack
 * line, five domain scores and a closing button. The notice, price, repairs and PDF parts appear
 * only when their fields hold data. Clicks are delegated to ActionDispatcher and ClickHandler
 * instances.
 */
package app.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.buying.ActionDispatcher
import app.certification.CertifCardContent
import app.certification.CertificationComposables
import certification.DetailState
import app.certification.LoadError
import app.certification.LoadedState
import certification.Loading
import app.certification.ScoreCardLambda
import components.ClickableTextItem
import app.ui.ClickHandler
import handlers.ContextAction
import scores.ScoreLabel
import theme.AppColors
import util.colorFromHex

/**
 * Composable content selected by [kind]: 0 renders a clickable text item from [state],
 * any other value renders the report screen for the padding it receives.
 */
class ReportContentLambda(
    private val state: State<*>,
    private val context: Context,
    private val kind: Int
) : @Composable (Any) -> Unit {

    @Composable
    override fun invoke(scope: Any) {
        // The kind is fixed at construction, so an instance always renders the same branch. What
        // the scope argument means depends on the kind.
        when (kind) {
            0 -> {
                // Kind 0 requires state.value to be a String, or the cast throws. The same state
                // object is also handed to the ContextAction with code 8.
                ClickableTextItem(state.value as String, ContextAction(8, context, state))
            }

            else -> {
                // Every other kind requires the scope to be PaddingValues, and the cast throws
                // otherwise.
                val padding = scope as PaddingValues
                Box(modifier = Modifier.fillMaxSize().padding(padding)) {
                    // state.value is read during composition, so a change to the state recomposes
                    // this box and selects the matching branch.
                    when (val value = state.value as DetailState) {
                        is Loading -> {
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.Center),
                                color = AppColors.Accent
                            )
                        }

                        is LoadError -> {
                            // The message from the state is shown as is, in a fixed red, centered
                            // with 24 dp of padding.
                            Text(
                                text = value.message,
                                modifier = Modifier.align(Alignment.Center).padding(24.dp),
                                color = Color(0xFFC62828),
                                textAlign = TextAlign.Center
                            )
                        }

                        is LoadedState -> {
                            val detail = value.detail
                            val scores = detail.domainScores
                            // The detail's hex color becomes the accent, which the score card
                            // below uses at 8 percent alpha as its background.
                            val accent = colorFromHex(detail.colorHex)

                            // verticalScroll comes before padding, so the 20 dp inset scrolls with
                            // the content instead of staying fixed around it.
                            Column(
                                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp)
                            ) {
                                Card(
                                    modifier = Modifier.fillMaxWidth(),
                                    shape = RoundedCornerShape(16.dp),
                                    colors = CardDefaults.cardColors(containerColor = accent.copy(alpha = 0.08f)),
                                    content = ScoreCardLambda(detail, 0, accent)
                                )

                                // The notice card and its 12 dp gap are added only when showNotice
                                // is true.
                                if (detail.showNotice) {
                                    Spacer(Modifier.height(12.dp))
                                    Card(
                                        shape = RoundedCornerShape(8.dp),
                                        colors = CardDefaults.cardColors(containerColor = Color(0xFFFFF3E0)),
                                        content = CertificationComposables.noticeContent
                                    )
                                }

                                Spacer(Modifier.height(16.dp))

                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        "Tech: ${detail.technicianName}",
                                        color = AppColors.TextSecondary,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                    // Only the exact lowercase value premium shows Premium. Any
                                    // other pack type shows Standard.
                                    Text(
                                        "Pack ${if (detail.packType == "premium") "Premium" else "Standard"}",
                                        color = AppColors.TextSecondary,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                }

                                Spacer(Modifier.height(20.dp))

                                Text(
                                    "Scores par domaine",
                                    color = AppColors.TextPrimary,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.titleSmall
                                )
                                Spacer(Modifier.height(12.dp))
                                // The five domain scores are listed in this fixed order, each read
                                // from its own field of domainScores.
                                ScoreLabel("Carrosserie", scores.coque)
                                ScoreLabel("Moteur", scores.moteur)
                                ScoreLabel("Intérieur", scores.interieur)
                                ScoreLabel("Électronique", scores.electronique)
                                ScoreLabel("Essai routier", scores.essaiRoutier)

                                Spacer(Modifier.height(20.dp))

                                // The price card needs both bounds. If either is null, the card
                                // and its spacer are skipped. CertifCardContent type 0 is used
                                // here, and type 1 is used for repairs.
                                if (detail.suggestedPriceLow != null && detail.suggestedPriceHigh != null) {
                                    Card(
                                        modifier = Modifier.fillMaxWidth(),
                                        shape = RoundedCornerShape(12.dp),
                                        colors = CardDefaults.cardColors(containerColor = Color(0xFFF5F5F5)),
                                        content = CertifCardContent(detail, 0)
                                    )
                                    Spacer(Modifier.height(16.dp))
                                }

                                // The repairs card appears only when the priorityRepairs list is
                                // not empty, and it is followed by a wider 24 dp gap.
                                if (detail.priorityRepairs.isNotEmpty()) {
                                    Card(
                                        modifier = Modifier.fillMaxWidth(),
                                        shape = RoundedCornerShape(12.dp),
                                        colors = CardDefaults.cardColors(containerColor = Color(0xFFFFF8E1)),
                                        content = CertifCardContent(detail, 1)
                                    )
                                    Spacer(Modifier.height(24.dp))
                                }

                                // A pdfUrl that is empty or only whitespace hides the PDF button.
                                // When the button is shown, its click goes to ActionDispatcher
                                // with code 7, the detail and the context.
                                if (!detail.pdfUrl.isBlank()) {
                                    Button(
                                        onClick = ActionDispatcher(7, detail, context),
                                        modifier = Modifier.fillMaxWidth(),
                                        shape = RoundedCornerShape(12.dp),
                                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.Primary),
                                        content = CertificationComposables.pdfButtonContent
                                    )
                                    Spacer(Modifier.height(8.dp))
                                }

                                // This green button is shown whatever the detail holds, and its
                                // click is handled by ClickHandler code 6.
                                Button(
                                    onClick = ClickHandler(6),
                                    modifier = Modifier.fillMaxWidth(),
                                    shape = RoundedCornerShape(12.dp),
                                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF16A34A)),
                                    content = CertificationComposables.bottomButtonContent
                                )

                                // The final 32 dp spacer leaves room below the last button at the
                                // end of the scroll.
                                Spacer(Modifier.height(32.dp))
                            }
                        }
                    }
                }
            }
        }
    }

}
