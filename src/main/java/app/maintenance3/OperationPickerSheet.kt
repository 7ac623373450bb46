/*
 * Draws the scrollable body of a sheet for choosing one maintenance operation from
 * availableLabels. While the query text is not blank, it lists only the labels whose normalized
 * form contains the normalized query. Otherwise it shows the common services, then collapsible
 * groups per category, then the free-entry option. Every choice goes through onPick, which stores
 * the label and its category, clears the dependent battery, oil, quality and companion fields and
 * the query, and closes the sheet. The caller owns which groups are open, through expandedCat.
 */
package app.maintenance3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppColors

/**
 * Sélecteur de type d'opération :
 * - Barre de recherche globale (filtre dans toutes les catégories)
 * - Si recherche vide : "Les plus courants" + accordéons par catégorie
 * - 1 seul operationLabel sélectionné à la fois (operationResult)
 */
@Composable
fun ColumnScope.OperationPickerSheet(
    availableLabels: List<String>,
    operationResult: MutableState<String>,
    operationCategory: MutableState<String>,
    companionChecks: MutableState<String>,
    selectedQuality: MutableState<String>,
    batteryModel: MutableState<String>,
    batteryBrand: MutableState<String>,
    batteryBrandCustom: MutableState<String>,
    oilBrand: MutableState<String>,
    oilGrade: MutableState<String>,
    oilType: MutableState<String>,
    opQuery: MutableState<String>,
    showSheet: MutableState<Boolean>,
    expandedCat: MutableState<Set<MaintenanceCategory>>
) {
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp).padding(bottom = 24.dp)
    ) {
        Text(
            "Choisir une opération",
            modifier = Modifier.padding(bottom = 12.dp),
            color = AppColors.TextPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // Sélection d'une opération : réinitialise les détails liés et ferme la feuille
        val onPick: (String) -> Unit = { label ->
            operationResult.value = label
            operationCategory.value =
                MaintenanceCategories.categoryIndex[label]?.name ?: MaintenanceCategory.HEAVY.name
            companionChecks.value = ""
            selectedQuality.value = ""
            batteryModel.value = ""
            batteryBrand.value = ""
            batteryBrandCustom.value = ""
            oilBrand.value = ""
            oilGrade.value = ""
            oilType.value = ""
            opQuery.value = ""
            showSheet.value = false
        }
        // — Barre de recherche globale —
        OutlinedTextField(
            value = opQuery.value,
            onValueChange = { opQuery.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Rechercher une opération") },
            placeholder = { Text("Ex : vidange") },
            singleLine = true
        )
        Spacer(Modifier.height(12.dp))
        // The query and each label are passed through the same normalizeLabel, so a match is a
        // substring test on the normalized forms. A query that normalizes to an empty string
        // matches nothing.
        val q = MaintenanceCategories.normalizeLabel(opQuery.value)
        val matches = if (q.isEmpty()) emptyList() else
            availableLabels.filter { MaintenanceCategories.normalizeLabel(it).contains(q) }
        // The search branch is chosen from the raw text, not from q. A query that is not blank but
        // normalizes to empty therefore shows the no-match message.
        if (!opQuery.value.isBlank()) {
            if (matches.isEmpty()) {
                Text(
                    "Aucune opération ne correspond. Utilisez « Autre (saisie libre) » ci-dessous.",
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = AppColors.TextSecondary,
                    fontSize = 13.sp
                )
            }
            for (m in matches) {
                ClickableRow(m,
                    sel = operationResult.value == m,
                    onClick = { onPick(m) })
                HorizontalDivider(color = AppColors.Divider)
            }
            // Returning from the Column lambda skips every section below, so in search mode only
            // matches are drawn. The free-entry row appears only if its own label matches the
            // query.
            return@Column
        }
        // — Sections —
        // 1) LES PLUS COURANTS
        val top = MaintenanceCategories.commonServices.filter { it in availableLabels }
        if (top.isNotEmpty()) {
            Text(
                "LES PLUS COURANTS",
                color = AppColors.TextSecondary,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.3.sp
            )
            top.forEach { label ->
                ClickableRow(label,
                    sel = operationResult.value == label,
                    onClick = { onPick(label) })
                HorizontalDivider(color = AppColors.Divider)
            }
            Spacer(Modifier.height(16.dp))
        }
        // 2) Accordéons par catégorie (uniquement labels catalogue)
        val availableSet = availableLabels.toSet()
        // Insertion order sets the display order, so groups follow MaintenanceCategory.entries.
        // Only categories with at least one available label get a group, and their labels keep
        // catalogue order.
        val byCat = LinkedHashMap<MaintenanceCategory, MutableList<String>>()
        for (cat in MaintenanceCategory.entries) {
            val labs = MaintenanceCategories.categoryByService[cat].orEmpty().filter { it in availableSet }
            if (labs.isNotEmpty()) byCat[cat] = labs.toMutableList()
        }
        // Autres labels hors catalogue → Services lourds
        val uncategorized = availableLabels.filter { it !in MaintenanceCategories.categoryIndex && it != "Autre (saisie libre)" }
        uncategorized.forEach { byCat.getOrPut(MaintenanceCategory.HEAVY) { mutableListOf() }.add(it) }
        byCat.forEach { (cat, labs) ->
            val open = expandedCat.value.contains(cat)
            Row(
                Modifier.fillMaxWidth().clickable {
                    // Each toggle assigns a new set instead of changing the old one, so the state
                    // sees a change and the sheet redraws. Several groups can be open at the same
                    // time.
                    expandedCat.value = if (open) expandedCat.value - cat else expandedCat.value + cat
                }.padding(horizontal = 4.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(cat.icon, fontSize = 18.sp)
                Column(Modifier.weight(1f)) {
                    Text(
                        "${cat.label} (${labs.size})",
                        color = AppColors.TextPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(cat.description, color = AppColors.TextSecondary, fontSize = 11.sp)
                }
                Text(if (open) "▾" else "▸", color = AppColors.TextSecondary, fontSize = 16.sp)
            }
            // A closed group draws only its header and divider.
            if (open) {
                labs.forEach { label ->
                    ClickableRow(label,
                        sel = operationResult.value == label,
                        indent = true,
                        onClick = { onPick(label) })
                }
            }
            HorizontalDivider(color = AppColors.Divider)
        }
        // 3) Saisie libre
        if (availableLabels.contains("Autre (saisie libre)")) {
            Spacer(Modifier.height(8.dp))
            ClickableRow("Autre (saisie libre)",
                sel = operationResult.value == "Autre (saisie libre)",
                onClick = { onPick("Autre (saisie libre)") })
        }
    }
}
