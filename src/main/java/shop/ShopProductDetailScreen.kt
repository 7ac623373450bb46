/*
 * Shows a spinner until the product is loaded, then a scrolling column of name, category, price,
 * optional subscriber price, stock, description and the order button. The stock value decides both
 * the line shown under the price and whether the button is enabled. The button's click is a
 * DeferredAction built from the context and the product.
 */
package shop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.catalog.ui.ShopLambdasDetail
import app.catalog.ui.ShopActionContent
import app.components.StringResources
import app.maintenance.catalog.DeferredAction
import com.nordedex.congo.data.model.ShopProduct
import java.text.NumberFormat
import java.util.Locale
import u1.erased

/**
 * Fiche d'un produit physique : prix, prix abonné avec la remise du forfait ([discountPercent]),
 * stock, description et commande sur WhatsApp ; rien tant que le produit n'est pas chargé.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun ShopProductDetailScreen(product: ShopProduct?, onBack: () -> Unit, discountPercent: Int = 0) {
    // The early return after the spinner means nothing below runs until a product arrives.
    if (product == null) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(product.name, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // A blank category shows no chip; index 0 selects the category text.
        if (product.category.isNotBlank()) ShopProductChipLabel(product, 0)
        // Locale.FRANCE groups digits with a space-like separator, so 25000 is shown as "25 000
        // FCFA".
        Text(NumberFormat.getNumberInstance(Locale.FRANCE).format(product.price) + " FCFA", fontSize = 16.sp, fontWeight = FontWeight.Bold)
        if (discountPercent > 0) {
            // The line appears only for a positive discount. Worked example: 25000 at 15 % gives
            // 25000 × 85 / 100 = 21250.
            StringResources.AmountLabel("Prix abonn\u00e9 (\u2212$discountPercent %)", product.price * (100 - discountPercent) / 100, currentComposer, 0)
        }
        // Positive stock shows the "Stock : n" chip (index 1). Zero or negative stock invokes
        // ShopLambdasDetail.detailActionLambda instead.
        if (product.stock > 0) ShopProductChipLabel(product, 1) else erased<@Composable () -> Unit>(ShopLambdasDetail.detailActionLambda)()
        if (product.description.isNotBlank()) Text(product.description, fontSize = 14.sp)
        // The button is disabled under the same condition that takes the out-of-stock branch
        // above.
        Button(onClick = DeferredAction(7, context, product), modifier = Modifier.fillMaxWidth(), enabled = product.stock > 0,
            content = ShopActionContent.orderViaWhatsAppSecondary)
    }
}
