/*
 * Compose parts of the digital product page: a top bar and a body column that lists the product's
 * fields, a payment notice card and a WhatsApp order button. Optional fields (file type and size,
 * version, compatibility) appear only when the product has them. The price uses French digit
 * grouping followed by FCFA, and the order button hands the product to a WhatsAppLauncher built on
 * each click.
 */
package products

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.catalog.ui.ShopActionContent
import app.catalog.ui.WhatsAppLauncher
import com.nordedex.congo.data.model.DigitalProduct
import java.text.NumberFormat
import java.util.Locale
import u1.erased

/**
 * Top bar of the product page; its back arrow only forwards the click to onBack.
 */
@Composable
fun DigitalProductTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text("Produit num\u00e9rique") },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour") }
        },
    )
}

/**
 * Fiche d'un produit numérique : nom, type de fichier, prix, description, véhicules compatibles,
 * l'avis de paiement et la commande sur WhatsApp.
 */
@Composable
fun DigitalProductBody(product: DigitalProduct, context: Context, padding: PaddingValues) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(padding).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(product.name, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // The file line appears only when fileType has text; Locale.ROOT keeps the uppercasing
        // independent of the device language, so "pdf" always becomes "PDF".
        if (product.fileType.isNotBlank()) Text("${product.fileType.uppercase(Locale.ROOT)} \u00b7 ${product.fileSizeMb} Mo", fontSize = 13.sp)
        product.version?.let { Text("Version $it", fontSize = 13.sp) }
        // The French number format groups thousands with a space, so a price of 15000 is shown as
        // "15 000 FCFA".
        Text("${NumberFormat.getNumberInstance(Locale.FRANCE).format(product.price)} FCFA", fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text(product.description, fontSize = 14.sp)
        if (product.compatibility.isNotEmpty()) Text("Compatible : " + product.compatibility.joinToString(", "), fontSize = 13.sp)
        Card(Modifier.fillMaxWidth(), content = ShopActionContent.paymentNotice)
        // A new WhatsAppLauncher with kind 0 is created and invoked with the product at each tap;
        // the card and button contents are shared slots from ShopActionContent.
        Button(onClick = { WhatsAppLauncher(context, 0)(product) }, modifier = Modifier.fillMaxWidth(), content = ShopActionContent.orderViaWhatsApp)
    }
}
