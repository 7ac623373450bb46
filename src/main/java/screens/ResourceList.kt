/*
 * Builds a lazy, scrolling help screen in which resources come first, in list order, and a single
 * footer item follows them. Tapping a row hands its resource back through onOpen. The footer reads
 * only accountEmail and appVersion.
 */
package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.repository.HelpResource
import theme.PrimaryText
import theme.SecondaryText

/**
 * Liste des ressources d'aide, une ligne cliquable par ressource, puis le compte connecté (s'il y
 * en a un) et la version de l'application.
 */
@Composable
fun ResourceList(
    items: List<HelpResource>,
    accountEmail: String?,
    appVersion: String,
    onOpen: (HelpResource) -> Unit,
    modifier: Modifier
) {
    // fillMaxSize is appended after the caller's modifier, so the list fills whatever space that
    // modifier leaves it.
    LazyColumn(modifier.fillMaxSize()) {
        // An empty list produces no rows, only the footer.
        items(items) { resource ->
            Text(
                resource.title,
                Modifier.fillMaxWidth().clickable { onOpen(resource) }.padding(16.dp),
                color = PrimaryText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
            // A divider follows every row, the last one included, so the footer is always set
            // apart from the list.
            HorizontalDivider()
        }
        item {
            Column(Modifier.padding(16.dp)) {
                // A null email means no signed-in account, and then only the version line is
                // shown.
                if (accountEmail != null) Text("Compte : " + accountEmail, color = SecondaryText, fontSize = 12.sp)
                Text("Version " + appVersion, color = SecondaryText, fontSize = 12.sp)
            }
        }
    }
}
