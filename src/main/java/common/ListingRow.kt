package common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import listing.ListingItem
import u1.runComposable

/** Ligne cliquable d'un [ListingItem] : son libellé sur toute la largeur (forme appelée avec un Composer explicite). */
fun listingRow(item: ListingItem, onClick: () -> Unit, composer: Composer, changed: Int) = runComposable(composer) {
    Text(item.label, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
}
