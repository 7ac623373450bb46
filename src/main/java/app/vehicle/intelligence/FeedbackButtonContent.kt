/*
 * Defines reusable Compose content lambdas for buttons and a notice card, each a fixed arrangement
 * of icon, spacer and label, or of text alone. The row-scoped ones fill button content slots, and
 * the column-scoped notice fills a Card, as FeedbackSection.kt does with three of them. The
 * @JvmField aliases at the end expose the same instances as static fields of the
 * FeedbackButtonContent class for Java callers.
 */
@file:JvmName("FeedbackButtonContent")

package app.vehicle.intelligence

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.R

/**
 * The RowScope receiver lets this be passed straight as a button's content argument. Its 16 dp
 * icon and 6 dp gap are larger than the 14 dp or 12 dp icons and 4 dp gaps of the smaller buttons
 * below.
 */
val FeedbackButtonContent: @Composable RowScope.() -> Unit = {
    Icon(md.d_2.m(), contentDescription = null, modifier = Modifier.size(16.dp))
    Spacer(Modifier.width(6.dp))
    Text("Actualiser l'analyse")
}

val WhatsAppButtonContent: @Composable RowScope.() -> Unit = {
    Icon(v6.f_2.E(), contentDescription = null, modifier = Modifier.size(14.dp))
    Spacer(Modifier.width(4.dp))
    Text("WhatsApp", fontSize = 12.sp)
}

/**
 * The ColumnScope receiver matches Card's content slot, which is how SubmitReportDialog shows it.
 * The 10 dp padding sits on the Text itself, so it holds wherever the lambda is placed.
 */
val ModerationNoticeContent: @Composable ColumnScope.() -> Unit = {
    Text(
        "⏳ Votre retour sera visible après validation par l'équipe Orvane (24-48h).",
        modifier = Modifier.padding(10.dp),
        color = Color(0xFF6D4C00),
        fontSize = 11.sp,
    )
}

val MyFeedbackButtonContent: @Composable RowScope.() -> Unit = {
    Icon(ia.e_2.u(), contentDescription = null, modifier = Modifier.size(14.dp))
    Spacer(Modifier.width(4.dp))
    Text("Mon retour", fontSize = 12.sp)
}

val ReportButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Outlined.Flag, contentDescription = null, modifier = Modifier.size(12.dp))
    Spacer(Modifier.width(4.dp))
    Text("Signaler", fontSize = 11.sp)
}

/**
 * This is the only content here whose label comes from string resources, so it follows the device
 * locale. The white bold text needs a contrasting container colour from the caller.
 */
val EmptyIntelligenceCtaContent: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.intelligence_empty_cta),
        color = Color.White,
        fontWeight = FontWeight.Bold,
    )
}

val RetryButtonContent: @Composable RowScope.() -> Unit = {
    Text("Réessayer")
}

// The same contents under the names the Java lambda holders (CommonLambdas, ExtraLambdas, ReportLambdas) read.
@JvmField val refreshButton = FeedbackButtonContent
/**
 * Top-level initializers run in declaration order, so these aliases must stay below the properties
 * they copy. Each holds the same lambda instance as its source, not a new one.
 */
@JvmField val whatsAppButton = WhatsAppButtonContent
@JvmField val pendingNoticeCard = ModerationNoticeContent
@JvmField val myReturnButton = MyFeedbackButtonContent
@JvmField val reportButton = ReportButtonContent
@JvmField val emptyIntelligenceButton = EmptyIntelligenceCtaContent
@JvmField val retryButton = RetryButtonContent
