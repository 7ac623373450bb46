package app.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.data.model.DigitalProduct
import com.nordedex.congo.data.model.ShopProduct
import java.text.NumberFormat
import java.util.Locale

/** Cartes des produits de la boutique, appelées avec un Composer explicite. */
object StringResources {
    /** Produit numérique : la carte ouvre le produit ([onOpen]), le bouton l'achète ([onBuy]). */
    @JvmStatic
    fun DigitalProductCard(product: DigitalProduct, onOpen: Function0<*>, onBuy: Function0<*>, composer: Composer, changed: Int) {
        (@Composable { ProductCard(product.name, product.description, product.price, "Acheter", onOpen, onBuy) } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Produit physique : la carte ouvre le produit ([onOpen]), le bouton le commande ([onOrder]). */
    @JvmStatic
    fun ShopProductCard(product: ShopProduct, onOpen: Function0<*>, onOrder: Function0<*>, composer: Composer, changed: Int) {
        (@Composable { ProductCard(product.name, product.description, product.price, "Commander", onOpen, onOrder) } as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun ProductCard(name: String, description: String, price: Long, actionLabel: String, onOpen: Function0<*>, onAction: Function0<*>) {
    Card(onClick = { onOpen() }, modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            Text(name, fontWeight = FontWeight.Bold)
            if (description.isNotBlank()) {
                Text(description, fontSize = 12.sp, maxLines = 2)
            }
            // French grouping with no decimals, as in the order message: 12500 shows "12 500 FCFA".
            Text(NumberFormat.getNumberInstance(Locale.FRANCE).format(price) + " FCFA", fontWeight = FontWeight.SemiBold)
            Button(onClick = { onAction() }, modifier = Modifier.fillMaxWidth()) { Text(actionLabel) }
        }
    }
}
