package shop

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.nordedex.congo.data.model.ShopProduct
import theme.PrimaryText

/** Encadré et bouton de la fiche d'un produit numérique. */
object DigitalProductSlots {
    val cardContent: @Composable ColumnScope.() -> Unit = {
        Text(
            "Après la commande sur WhatsApp, le fichier vous est envoyé dès réception du paiement.",
            Modifier.padding(12.dp),
            color = PrimaryText,
            style = MaterialTheme.typography.bodySmall
        )
    }
    val buttonLabel: @Composable RowScope.() -> Unit = { Text("Commander sur WhatsApp") }
}

/** Bouton de la fiche d'un produit physique. */
object ShopProductSlots {
    val buttonLabel: @Composable RowScope.() -> Unit = { Text("Commander sur WhatsApp") }
}

/** Libellés des cartes produit de la boutique. */
object ProductCardSlots {
    val digitalButtonLabel: @Composable RowScope.() -> Unit = { Text("Commander") }
    val shopButtonLabel: @Composable RowScope.() -> Unit = { Text("Commander") }
    val outOfStockLabel: @Composable () -> Unit = { Text("Rupture de stock") }
}

/** Pastilles de la fiche d'un produit physique : 0 la catégorie, sinon le stock restant. */
@Composable
fun ShopProductChipLabel(product: ShopProduct, index: Int) {
    if (index == 0) Text(product.category) else Text("Stock : " + product.stock)
}
