/*
 * Renders the community feedback feature: a card for one annotation, a list of such cards with a
 * header and a write button, and a bottom sheet for composing new feedback. CommunityFeedbackList
 * builds one AnnotationItem per model and binds the edit and view-all callbacks to that model, so
 * items hold no list state. SubmitReportDialog keeps topic, body and symptom in its own remembered
 * state and hands them out only through onSubmit. Submission progress and length limits come from
 * the caller. None of the three composables navigates or loads anything itself; every action
 * leaves through a callback parameter.
 */
@file:JvmName("FeedbackSection")

package app.vehicle.intelligence

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.data.model.AnnotationModel
import com.nordedex.congo.data.model.AnnotationTopic
import com.nordedex.congo.data.model.SubscriptionTier
import java.text.NumberFormat
import java.util.Locale

    // ─── Annotation item ──────────────────────────────────────────────────────────

    @Composable
    fun AnnotationItem(
        model         : AnnotationModel,
        onNavigateEdit: () -> Unit,
        onNavigateViewAll: () -> Unit,
    ) {
        // All topic styling comes from the object fromKey returns for the model's raw topic
        // string: background, text colour, icon and label. The chip below reads nothing else from
        // the model.
        val topic    = AnnotationTopic.fromKey(model.topic)
        // The formatter is built once per item and kept across recompositions by remember. The
        // French integer format groups thousands with a space-type separator, so a usefulCount of
        // 1234 shows as "1 234", with no decimals.
        val dateFmt  = remember { NumberFormat.getIntegerInstance(Locale.FRENCH) }

        Card(
            modifier  = Modifier.fillMaxWidth(),
            shape     = RoundedCornerShape(12.dp),
            colors    = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
                // Header : topic chip + badge
                Row(
                    modifier          = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // In the topic chip, the background and rounded shape are applied before the
                    // padding, so the coloured area includes the 8 by 3 dp inner margin.
                    Row(
                        modifier = Modifier
                            .background(topic.backgroundColor, RoundedCornerShape(6.dp))
                            .padding(horizontal = 8.dp, vertical = 3.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = topic.iconVector,
                            contentDescription = topic.label,
                            modifier = Modifier.size(12.dp),
                            tint = topic.textColor,
                        )
                        Spacer(Modifier.width(4.dp))
                        // A single line with ellipsis keeps a long topic label from pushing the
                        // verified badge off the row.
                        Text(
                            text  = topic.label,
                            color = topic.textColor,
                            fontSize   = 10.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines   = 1,
                            overflow   = TextOverflow.Ellipsis,
                        )
                    }
                    // This weighted spacer takes all remaining width, pinning the verified badge
                    // to the right edge. With no badge, it just fills the row.
                    Spacer(modifier = Modifier.weight(1f))
                    // Vérifié badge
                    if (model.isVerified) {
                        // The badge is shown only for verified models. Unverified ones get no
                        // placeholder, so the header height then comes from the chip alone.
                        Row(
                            modifier = Modifier
                                .background(Color(0xFFE8FAF2), RoundedCornerShape(6.dp))
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                imageVector        = Icons.Default.CheckCircle,
                                contentDescription = null,
                                tint               = Color(0xFF2ECC88),
                                modifier           = Modifier.size(10.dp),
                            )
                            Spacer(Modifier.width(3.dp))
                            Text(
                                text       = "Vérifié",
                                color      = Color(0xFF2ECC88),
                                fontSize   = 9.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(6.dp))

                // Contenu du retour
                Text(
                    text      = model.body,
                    color     = Color(0xFFCCCCCC),
                    fontSize  = 12.sp,
                    maxLines  = 3,
                    overflow  = TextOverflow.Ellipsis,
                )

                // The symptom line is skipped entirely when symptomKey is empty, spacer included,
                // so no extra 6 dp gap is left.
                if (model.symptomKey.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(6.dp))
                    // Underscores become spaces and only the first character is upper-cased, so
                    // "voyant_abs_allume" becomes "Voyant abs allume". The rest keeps its original
                    // case.
                    Text(
                        text  = "Symptôme : ${model.symptomKey.replace("_"," ").replaceFirstChar { it.uppercase() }}",
                        color = Color(0xFF888888),
                        fontSize = 11.sp,
                        fontStyle = FontStyle.Italic,
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                // Footer : utilité + actions
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(end = 12.dp),
                    ) {
                        Icon(
                            imageVector        = Icons.Default.ThumbUp,
                            contentDescription = null,
                            tint               = Color(0xFF888888),
                            modifier           = Modifier.size(11.dp),
                        )
                        Spacer(Modifier.width(3.dp))
                        // usefulCount goes through the remembered French formatter rather than
                        // toString, so large counts get grouped digits.
                        Text(
                            text = dateFmt.format(model.usefulCount),
                            color = Color(0xFF888888),
                            fontSize = 10.sp,
                        )
                    }
                    // This spacer pushes both action buttons to the right end of the footer.
                    Spacer(modifier = Modifier.weight(1f))
                    // Actions
                    TextButton(
                        onClick  = onNavigateEdit,
                        colors   = ButtonDefaults.textButtonColors(contentColor = Color(0xFF888888)),
                    ) {
                        Text("Modifier", fontSize = 10.sp)
                    }
                    // This button reuses the shared flag-and-label content from
                    // FeedbackButtonContent.kt, and its click is routed to onNavigateViewAll.
                    TextButton(
                        onClick = onNavigateViewAll,
                        content = ReportButtonContent,
                    )
                }
            }
        }
    }

    // ─── Liste communautaire complète ─────────────────────────────────────────────

    @Composable
    fun CommunityFeedbackList(
        vinFamilyKey   : String,
        currentTier    : SubscriptionTier,
        annotations    : List<AnnotationModel>,
        onNavigateWrite: () -> Unit,
        onNavigateEdit : (AnnotationModel) -> Unit,
        onNavigateViewAll: (AnnotationModel) -> Unit,
    ) {
        Column(modifier = Modifier.padding(vertical = 8.dp)) {
            // Header
            Row(
                modifier              = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment     = Alignment.CenterVertically,
            ) {
                Column {
                    Text(
                        text = "Retours communauté",
                        fontSize   = 15.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // The count is simply the size of the list as passed, so 3 items show "3
                    // retour(s) validé(s)". Nothing here filters the list by validation.
                    Text(
                        text = "${annotations.size} retour(s) validé(s)",
                        color = Color(0xFF8A9BB0),
                        fontSize = 11.sp,
                    )
                }

                // CTA écrire un retour
                if (currentTier != SubscriptionTier.FREE) {
                    // The write button appears for every tier except FREE; free users see only the
                    // header text and the list.
                    OutlinedButton(
                        onClick        = onNavigateWrite,
                        colors         = ButtonDefaults.outlinedButtonColors(contentColor = Color(0xFFFF6B00)),
                        border         = BorderStroke(1.5.dp, Color(0xFFFF6B00)),
                        contentPadding = PaddingValues(12.dp, 6.dp, 12.dp, 6.dp),
                        content        = MyFeedbackButtonContent,
                    )
                }
            }

            Spacer(Modifier.height(12.dp))

            // Liste
            if (annotations.isEmpty()) {
                // This empty state replaces the list when annotations is empty. It has no action
                // of its own, so the header button stays the only way to write feedback.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape    = RoundedCornerShape(12.dp),
                    colors   = CardDefaults.cardColors(containerColor = Color(0xFFF5F7FA)),
                ) {
                    Text("Aucun retour encore pour cette famille. Soyez le premier !",
                        color = Color(0xFF888888), fontSize = 12.sp)
                }
            } else {
                // Each item's lambdas capture that item's own annotation, so tapping edit or
                // report on the third card passes the third model to the caller. An 8 dp spacer
                // follows every card, including the last.
                annotations.forEach { annotation ->
                    AnnotationItem(
                        annotation,
                        { onNavigateEdit(annotation) },
                        { onNavigateViewAll(annotation) },
                    )
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }

    // ─── Feuille d'envoi de retour ────────────────────────────────────────────────

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SubmitReportDialog(
        onDismiss    : () -> Unit,
        onSubmit     : (String, String?, String) -> Unit,
        minLength    : Int,
        maxLength    : Int,
        isSubmitting : Boolean,
        vehicleLabel : String,
    ) {
        // The form state lives in remember with no keys. It survives recomposition while the sheet
        // stays composed, and it resets to topic "panne" with empty fields whenever the sheet
        // leaves and re-enters composition.
        var topic  by remember { mutableStateOf("panne") }
        var body   by remember { mutableStateOf("") }
        var symptom by remember { mutableStateOf("") }
        // The length is read from body on every recomposition, so the counter and the submit rule
        // below always see the current text.
        val bodyLength = body.length

        // Closing is driven through onDismiss; this function keeps no visibility flag of its own.
        ModalBottomSheet(onDismissRequest = onDismiss) {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Text("Partager votre retour", fontWeight = FontWeight.Bold)
                // The vehicle label line is left out when the string is empty.
                if (vehicleLabel.isNotEmpty()) {
                    Text(vehicleLabel, color = Color(0xFF888888), fontSize = 12.sp)
                }

                Spacer(Modifier.height(12.dp))

                // Topic selector
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                ) {
                    // These are five fixed topic keys, each shown and submitted as the same raw
                    // lowercase string. The selected one gets orange text and border, the others
                    // grey. Tapping a key just replaces topic, and the initial "panne" is in the
                    // list, so exactly one key is selected at any time.
                    listOf("entretien", "panne", "diagnostic", "achat", "general").forEach { key ->
                        OutlinedButton(
                            onClick  = { topic = key },
                            colors   = ButtonDefaults.outlinedButtonColors(
                                contentColor = if (topic == key) Color(0xFFFF6B00) else Color(0xFF888888),
                            ),
                            border   = BorderStroke(0.5.dp, if (topic == key) Color(0xFFFF6B00) else Color(0xFF333333)),
                            shape    = RoundedCornerShape(8.dp),
                            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
                        ) {
                            Text(key, fontSize = 10.sp, fontWeight = FontWeight.Medium)
                        }
                    }
                }

                // Champ symptôme (optionnel)
                OutlinedTextField(
                    value         = symptom,
                    onValueChange = { symptom = it },
                    label         = { Text("Symptôme (optionnel)", fontSize = 11.sp) },
                    placeholder   = { Text("Ex: Vibrations moteur à froid, voyant ABS au démarrage…", color = Color(0xFF666666)) },
                    modifier      = Modifier.fillMaxWidth().padding(bottom = 10.dp),
                    maxLines      = 1, shape = RoundedCornerShape(10.dp),
                    colors        = OutlinedTextFieldDefaults.colors(),
                )

                // Champ corps
                Box(modifier = Modifier.fillMaxWidth()) {
                    // Edits that would exceed maxLength are dropped whole rather than truncated.
                    // With maxLength 500 and 498 characters typed, pasting 5 more gives 503, so
                    // body stays at 498.
                    OutlinedTextField(
                        value         = body,
                        onValueChange = { if (it.length <= maxLength) body = it },
                        label         = { Text("Votre retour d'expérience *") },
                        placeholder   = { Text("Décrivez votre expérience : pièce changée, coût, diagnostic obtenu…", color = Color(0xFF666666)) },
                        modifier      = Modifier.fillMaxWidth().height(120.dp),
                        minLines      = 4,
                        shape         = RoundedCornerShape(10.dp),
                        colors        = OutlinedTextFieldDefaults.colors(),
                    )
                }

                // This counter is right-aligned and reads, for example, "120/500". It counts raw
                // characters, including spaces and line breaks.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Spacer(modifier = Modifier.weight(1f))
                    Text("$bodyLength/$maxLength", color = Color(0xFF666666), fontSize = 10.sp)
                }

                Spacer(Modifier.height(8.dp))

                // Info modération
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    content  = ModerationNoticeContent,
                )

                Spacer(Modifier.height(12.dp))

                // Actions
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Cancel goes through the same onDismiss as an outside tap, and the typed text
                    // is passed nowhere.
                    TextButton(onClick = onDismiss) { Text("Annuler", color = Color(0xFF888888)) }
                    // The button is enabled only while not submitting and when the body has at
                    // least minLength characters. With minLength 20, a 19-character body keeps it
                    // disabled. Whitespace counts toward the length because body is not trimmed.
                    // On tap, an empty symptom is sent as null and the topic as its raw key.
                    Button(
                        onClick  = { onSubmit(body, symptom.ifEmpty { null }, topic) },
                        enabled  = !isSubmitting && bodyLength >= minLength,
                        colors   = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF6B00), contentColor = Color.White),
                    ) {
                        // While isSubmitting is true, the label is swapped for a small white
                        // spinner and the button is disabled, so a second tap cannot resend.
                        // Nothing here closes the sheet after onSubmit.
                        if (isSubmitting) {
                            CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp, color = Color.White)
                        } else {
                            Text("Publier mon retour")
                        }
                    }
                }
            }
        }
    }
