package ordering

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.nordedex.congo.data.model.ShopProduct

/** Ouvre la commande WhatsApp d'un article de la boutique ; [priceText] est le prix déjà formaté. */
fun openOrder(context: Context, product: ShopProduct, priceText: String) {
    // Le texte propre à l'article remplace le message généré.
    val text = product.whatsappText ?: "Bonjour, je veux commander : ${product.name} \u2014 $priceText FCFA"
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/000000000000?text=${Uri.encode(text)}")))
}
