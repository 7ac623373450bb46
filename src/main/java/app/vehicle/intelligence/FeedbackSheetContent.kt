/*
 * Draws the body of a feedback form in Jetpack Compose. It shows a monthly usage line, a row of
 * topic chips built from AnnotationTopic.entries, a free-text field, an optional contact field and
 * a submit button. The caller passes MutableState holders for the three inputs, and every edit is
 * written straight into them, so the caller owns and keeps those values across recompositions. The
 * caller also passes textLength, errorMessage and isSubmitting, which drive validation and the
 * button state. Nothing leaves the form except through onSubmit.
 */
package app.vehicle.intelligence

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.data.model.AnnotationTopic

/**
 * The length check uses the textLength parameter, not feedbackText itself. The caller must keep
 * textLength in step with the text.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
private fun FeedbackSheetContent(
    usedThisMonth: Int,
    monthlyLimit: Int,
    textLength: Int,
    errorMessage: String?,
    isSubmitting: Boolean,
    onSubmit: (topic: String?, text: String, contact: String?) -> Unit,
    selectedTopic: MutableState<String?>,
    feedbackText: MutableState<String>,
    contactInfo: MutableState<String>,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 32.dp),
    ) {
        // Header
        Text("Mon retour d'expérience", fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // This line only displays the count, for example "3 / 5 ce mois". The count is never
        // compared with the limit here, so reaching the limit does not disable submission.
        Text(
            "$usedThisMonth / $monthlyLimit ce mois",
            color = Color(0xFF8A9BB0),
            fontSize = 12.sp,
        )

        Spacer(Modifier.height(16.dp))

        // Topic selection
        Text("Sujet", fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(8.dp))
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // There is one chip per enum entry, and a chip is marked selected by comparing keys.
            // Clicking a chip always sets its key, even if it is already selected. So once a topic
            // is chosen, this form cannot clear it back to null.
            AnnotationTopic.entries.forEach { topic ->
                FilterChip(
                    selected = selectedTopic.value == topic.key,
                    onClick = { selectedTopic.value = topic.key },
                    label = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The description is null because the label text that follows already
                            // names the topic.
                            Icon(topic.iconVector, contentDescription = null, modifier = Modifier.size(14.dp))
                            Spacer(Modifier.size(4.dp))
                            Text(topic.labelFr, fontSize = 12.sp)
                        }
                    },
                )
            }
        }

        Spacer(Modifier.height(16.dp))

        // Feedback text
        Text("Votre retour", fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(8.dp))
        // The error flag uses 1..<50, meaning 1 to 49 characters. A length of 0 is not flagged, so
        // an untouched form shows no red outline.
        OutlinedTextField(
            value = feedbackText.value,
            onValueChange = { feedbackText.value = it },
            modifier = Modifier.fillMaxWidth().height(120.dp),
            placeholder = {
                Text(
                    "Décrivez votre retour (bug, amélioration, suggestion…)",
                    fontSize = 13.sp,
                )
            },
            supportingText = {
                Text("$textLength caractères", fontSize = 11.sp)
            },
            isError = textLength in 1..<50,
            maxLines = 6,
        )
        // This hint uses the same range as isError, so both appear together. For example, 49 shows
        // the hint and 50 hides it. At 0 neither shows, but the button stays disabled.
        if (textLength in 1..<50) {
            Text("Minimum 50 caractères", color = Color(0xFFC62828), fontSize = 11.sp)
        }

        Spacer(Modifier.height(12.dp))

        // Contact info (optional)
        OutlinedTextField(
            value = contactInfo.value,
            onValueChange = { contactInfo.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Email ou téléphone", fontSize = 11.sp) },
            placeholder = { Text("Pour vous recontacter", fontSize = 13.sp) },
            suffix = { Text("optionnel", fontSize = 11.sp) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true,
        )

        Spacer(Modifier.height(8.dp))

        // Notice
        Card(
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFFFF8E1)),
        ) {
            Text(
                "Merci, chaque retour est lu par notre équipe.",
                modifier = Modifier.padding(12.dp),
                fontSize = 11.sp,
            )
        }

        Spacer(Modifier.height(16.dp))

        // Error
        if (errorMessage != null) {
            // The message appears only while the caller supplies a non-null errorMessage. Clearing
            // it is up to the caller.
            Text(errorMessage, color = Color(0xFFC62828), fontSize = 12.sp)
            Spacer(Modifier.height(8.dp))
        }

        // Submit button
        val canSubmit = textLength >= 50 && !isSubmitting
        // The button is enabled only when textLength is at least 50 and no send is in progress,
        // which blocks repeat taps during a request. The text is trimmed before it is sent. The
        // contact is trimmed too, and ifEmpty turns a blank contact into null, so "  " becomes
        // null rather than an empty string.
        Button(
            onClick = {
                onSubmit(selectedTopic.value, feedbackText.value.trim(), contactInfo.value.trim().ifEmpty { null })
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = canSubmit,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFFF6B00),
            ),
        ) {
            // While sending, a 16dp white spinner and the in-progress label replace the normal
            // label. At the same time canSubmit keeps the button disabled.
            if (isSubmitting) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp), color = Color.White, strokeWidth = 2.dp)
                Spacer(Modifier.size(8.dp))
                Text("Envoi en cours…", fontWeight = FontWeight.Bold)
            } else {
                Text("Envoyer le retour", fontWeight = FontWeight.Bold)
            }
        }
    }
}
