package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import catalog.CatalogEntry

/** Élément d'une liste de cartes : son libellé. */
data class CardItem(val title: String)

/** Actions d'une liste d'entrées du catalogue. */
fun interface EntryActions {
    fun onEntryClick(entry: CatalogEntry)
}

/** Corps d'une carte d'élément, cliquable. */
@Composable
fun CardItemContent(onClick: () -> Unit, item: CardItem) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        Text(item.title, style = MaterialTheme.typography.titleMedium)
    }
}

/** Libellé d'une entrée du catalogue. */
@Composable
fun EntryContent(entry: CatalogEntry) {
    Text(entry.title, style = MaterialTheme.typography.bodyLarge)
}
