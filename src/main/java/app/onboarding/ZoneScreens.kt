/*
 * Draws the onboarding step where the user picks a country, a reference currency zone and
 * acknowledges a warning. ZoneSelector holds only the search text and the menu's open flag.
 * Everything else is read from the passed OtherCountryChoice, and every edit goes back through
 * onChange as a copy with one field changed. The parent must store that copy and pass it back, or
 * the chips and checkbox will not change. AcknowledgeWarning is a stateless block that
 * ZoneSelector places last.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.R
import app.location.CountryLookup
import app.location.CurrencyZone
import app.delegate.AppColors

/*
 * Composants de l'écran de choix de la zone monétaire.
 */

val BACKGROUND_COLOR = Color(0xFFFFF8E1)

/**
 * Shared by the border of the warning box; the three colour constants are used only by
 * AcknowledgeWarning.
 */
val BORDER_COLOR = Color(0xFFFFD54F)

val TEXT_COLOR = Color(0xFF8D6E00)

/** Avertissement strict suivi d'une case d'acquittement. */
@Composable
fun AcknowledgeWarning(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The same 12.dp rounded shape is passed to both background and border so the fill and the
    // outline line up.
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(BACKGROUND_COLOR, RoundedCornerShape(12.dp))
            .border(1.dp, BORDER_COLOR, RoundedCornerShape(12.dp))
            .padding(14.dp)
    ) {
        Text(
            text = stringResource(R.string.zone4_warning_title),
            color = TEXT_COLOR, fontSize = 14.sp, fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = stringResource(R.string.zone4_warning_scope),
            color = TEXT_COLOR, fontSize = 13.sp, lineHeight = 18.sp
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.zone4_warning_consequences),
            color = TEXT_COLOR, fontSize = 12.sp, lineHeight = 17.sp
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.zone4_warning_collected),
            color = TEXT_COLOR, fontSize = 12.sp, lineHeight = 17.sp
        )
        Spacer(Modifier.height(10.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The checkbox shows only the caller's value, so a tap has no visible effect until the
            // caller passes the new value back in.
            Checkbox(checked = checked, onCheckedChange = onCheckedChange)
            Text(
                text = stringResource(R.string.zone4_warning_ack),
                color = TEXT_COLOR, fontSize = 13.sp, lineHeight = 18.sp
            )
        }
    }
}

/**
 * Sélection du pays et de la zone + avertissement.
 *
 * - une recherche de pays avec au plus 12 suggestions
 * - des puces explicites pour chaque zone
 * - un avertissement clair et un acquittement cochable
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ZoneSelector(choice: OtherCountryChoice, onChange: (OtherCountryChoice) -> Unit) {
    // Local search text, separate from choice.isoCode; picking a country replaces it with the
    // country's label.
    var query by remember { mutableStateOf("") }
    var expanded by remember { mutableStateOf(false) }
    // Recomputed only when query changes: the country list is sorted by label, filtered, then cut
    // to 12 entries.
    val autoCountries = remember(query) {
        val q = query.trim()
        // An empty or blank query gives the first 12 countries in alphabetical order, so the menu
        // is never empty before typing.
        if (q.isEmpty()) CountryLookup.countries.sortedBy { it.label }.take(12)
        else CountryLookup.countries.sortedBy { it.label }.filter {
            // A country matches if its label contains the text in any case or its code starts with
            // it; for example "ca" matches a code "CA…" and any label holding "ca".
            it.label.contains(q, true) || it.code.startsWith(q, ignoreCase = true)
        }.take(12)
    }

    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            text = stringResource(R.string.your_country_label),
            color = AppColors.TextPrimary.copy(alpha = 0.7f), fontSize = 13.sp
        )
        // The menu opens only when it was requested and at least one country matches, so typing
        // text with no match keeps it closed.
        ExposedDropdownMenuBox(
            expanded = expanded && autoCountries.isNotEmpty(),
            onExpandedChange = { expanded = it }
        ) {
            // Each keystroke reopens the menu so new suggestions show even after a dismissal.
            OutlinedTextField(
                value = query,
                onValueChange = {
                    query = it
                    expanded = true
                },
                singleLine = true,
                modifier = Modifier.menuAnchor().fillMaxWidth()
            )
            // Must use the same condition as the box so the anchor and the popup agree on whether
            // the menu is open.
            ExposedDropdownMenu(
                expanded = expanded && autoCountries.isNotEmpty(),
                onDismissRequest = { expanded = false }
            ) {
                // A click fills the field with the label, closes the menu and reports only the ISO
                // code; zone and acknowledgement are kept.
                autoCountries.forEach { country ->
                    DropdownMenuItem(
                        text = { Text(country.label) },
                        onClick = {
                            query = country.label
                            expanded = false
                            onChange(choice.copy(isoCode = country.code))
                        }
                    )
                }
            }
        }
        Text(
            text = stringResource(R.string.zone_reference_title),
            color = AppColors.TextPrimary.copy(alpha = 0.7f), fontSize = 13.sp
        )
        Text(
            text = stringResource(R.string.zone_reference_help),
            color = AppColors.TextPrimary.copy(alpha = 0.6f), fontSize = 12.sp
        )
        // One chip per zone; a chip is marked when it equals choice.zone, so at most one is
        // marked, and none if the zone is not one of these three.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf(
                CurrencyZone.FCFA to R.string.zone_option_fcfa,
                CurrencyZone.DRC to R.string.zone_option_drc,
                CurrencyZone.NGN to R.string.zone_option_ngn
            ).forEach { (zone, labelRes) ->
                FilterChip(
                    selected = choice.zone == zone,
                    onClick = { onChange(choice.copy(zone = zone)) },
                    label = { Text(stringResource(labelRes)) }
                )
            }
        }

        // The acknowledgement is stored only in choice.acknowledged; this composable does not
        // check it against the selected country or zone.
        AcknowledgeWarning(
            checked = choice.acknowledged,
            onCheckedChange = { onChange(choice.copy(acknowledged = it)) }
        )
    }
}
