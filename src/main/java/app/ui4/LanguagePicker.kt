/*
 * Draws one pill per entry of codes inside a white, rounded 48 dp bar, with each pill taking an
 * equal share of the width. Each pill compares its code with selected, and that comparison drives
 * the animated background, label colour and label alpha. A tap reports the pill's code through
 * onSelect; the highlight moves only when the caller passes the new code back as selected. Labels
 * come from the languages map, or fall back to the upper-cased code.
 */
package app.ui4

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.LocaleManager
import java.util.Locale

/**
 * Composant sélecteur de langue.
 *
 * Une pilule par code, côte à côte. La pilule active reçoit l'accent
 * (fond et libellé animés) ; les autres restent neutres. Hauteur 48 dp.
 *
 * @param selected code actuellement sélectionné.
 * @param onSelect callback invoqué avec le code de la pilule choisie.
 *                 N'est PAS déclenché si la pilule cliquée est déjà active.
 * @param codes liste ordonnée des langues affichées. Défaut :
 *              [LocaleManager.SUPPORTED_LANGUAGES].
 */
@Composable
fun languagePicker(
    selected: String,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
    codes: List<String> = LocaleManager.SUPPORTED_LANGUAGES,
) {
    // Clip comes before the background below, so the white RectangleShape fill is still cut to the
    // 12 dp corners; padding comes after the background, so the 4 dp inset stays white.
    val shape = modifier
        .fillMaxWidth(1f)
        .height(48.dp)
        .clip(RoundedCornerShape(12.dp))
    Row(
        modifier = shape.background(Color.White, RectangleShape).padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        codes.forEach { code ->
            val isSelected = code == selected
            val bgState = animateColorAsState(
                targetValue = if (isSelected) AppColors.selectedPill
                              else Color(d2.r_2.h.toULong()),
                label = "language_pill_background",
            )
            val textColor = animateColorAsState(
                targetValue = if (isSelected) Color.White
                              else AppColors.inactiveLabel,
                label = "language_pill_label",
            )
            // This alpha only affects unselected labels, because a selected pill uses textColor
            // instead; when a pill loses selection, its label fades from 1 down to 0.85.
            val alpha by animateFloatAsState(
                targetValue = if (isSelected) 1f else 0.85f,
            )
            // weight(1f) gives every pill an equal share of the Row, so two codes each get half
            // the inner width less the 4 dp gap. Clip comes before background and clickable, so
            // both the fill and the press feedback stay within 9 dp corners.
            val clickMod = Modifier.weight(1f)
                .fillMaxWidth(1f)
                .clip(RoundedCornerShape(9.dp))
                .let { m ->
                    val bg = m.background(
                        if (isSelected) bgState.value
                        else AppColors.inactivePill.copy(alpha = 0.25f),
                        RectangleShape,
                    )
                    // Disabled on the active pill, so tapping it neither calls onSelect nor
                    // reacts; tapping another pill passes that pill's own code.
                    bg.clickable(
                        enabled = !isSelected,
                        onClick = { onSelect(code) },
                    )
                }
            Box(
                modifier = clickMod,
                contentAlignment = Alignment.Center,
            ) {
                // A code missing from languages, such as "de", is shown as "DE"; Locale.ROOT keeps
                // the upper-casing independent of the device locale.
                val label = languages[code]
                    ?: code.uppercase(Locale.ROOT) // sécurité contre une map incomplète
                val finalColor = if (isSelected) textColor.value
                else AppColors.idleLabel.copy(alpha = alpha)
                Text(
                    text = label,
                    color = finalColor,
                    fontSize = 15.sp,
                    fontWeight = if (isSelected) f3.v_2.p else f3.v_2.f,
                )
            }
        }
    }
}

/**
 * Table de correspondance code → libellé visible.
 */
val languages: Map<String, String> = mapOf(
    "fr" to "Fran\u00e7ais",
    "en" to "English",
)
