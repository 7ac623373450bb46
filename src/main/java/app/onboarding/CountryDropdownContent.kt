/*
 * Renders a country picker as an exposed dropdown whose state lives in three MutableState holders
 * shared with the caller. The single invoke switches on the scope it is handed: the box scope
 * draws a read-only anchor field and the menu, and the menu's column scope draws one item per
 * registry country plus an Other item. Picking a country clears isExpanded, stores the country and
 * closes the menu, while Other sets isExpanded and closes the menu without touching
 * selectedCountry.
 */
package app.onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.location.CityRegistry
import app.location.Country
import com.nordedex.congo.R

@OptIn(ExperimentalMaterial3Api::class)
internal class CountryDropdownContent(
    private val isExpanded: MutableState<Boolean>,
    private val selectedCountry: MutableState<Country>,
    private val dropdownExpanded: MutableState<Boolean>
) {
    // Inside the menu this renders the country items; inside the box it renders the anchor field and the menu.
    @Composable
    operator fun invoke(
        scope: Any?,
    ) {
        // Any scope other than these two renders nothing, so callers must pass the box or menu
        // receiver.
        when(scope){
            is ColumnScope -> {
                CityRegistry.countries.forEach { country ->
                    DropdownMenuItem(
                        text = { Text(country.label) },
                        onClick = {
                            isExpanded.value = false
                            selectedCountry.value = country
                            dropdownExpanded.value = false
                        }
                    )
                }

                // Other leaves selectedCountry holding the last real pick; only isExpanded
                // changes, which is what switches the field label.
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.country_other)) },
                    onClick = {
                        isExpanded.value = true
                        dropdownExpanded.value = false
                    }
                )
            }
            is ExposedDropdownMenuBoxScope -> with(scope) {
                // With isExpanded true the field reads the Other string whatever country is
                // stored; with it false it shows that country's label.
                val selectedLabel = if (isExpanded.value) stringResource(R.string.country_other) else selectedCountry.value.label
                // The empty onValueChange plus readOnly mean the text changes only through the
                // shared states, and menuAnchor is only reachable through the box scope, which is
                // why this branch runs inside with(scope).
                OutlinedTextField(
                    value = selectedLabel,
                    onValueChange = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .menuAnchor(),
                    readOnly = true,
                    trailingIcon = {
                        ExposedDropdownMenuDefaults.TrailingIcon(expanded = dropdownExpanded.value)
                    }
                )
                // The content lambda builds a fresh instance over the same three states and calls
                // it with the menu's own ColumnScope receiver, so rendering falls into the first
                // branch above.
                ExposedDropdownMenu(
                    expanded = dropdownExpanded.value,
                    onDismissRequest = { dropdownExpanded.value = false },
                    content = {
                        CountryDropdownContent(
                            isExpanded = isExpanded,
                            selectedCountry = selectedCountry,
                            dropdownExpanded = dropdownExpanded
                        )(this)
                    }
                )
            }
        }
    }

}
