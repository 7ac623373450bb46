/*
 * A one-argument callback whose kind picks the action. Kind 0 opens a prefilled chat link for
 * buying a DigitalProduct, and kind 1 only shows a short toast of the given string. Any other kind
 * opens a chat link carrying the ProductModel's own message. The two link cases start an
 * ACTION_VIEW activity from the held context.
 */
package app.catalog.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.nordedex.congo.data.model.DigitalProduct
import com.nordedex.congo.data.model.ProductModel

class WhatsAppLauncher(
    private val context: Context,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val intent = when (kind) {
            0 -> {
                val model = p1 as DigitalProduct
                // Uses French grouping with no decimals, so a price of 5000.0 prints as 5 000 with
                // a French grouping space.
                val priceFormatted = java.text.NumberFormat.getNumberInstance(java.util.Locale.FRANCE)
                    .apply { maximumFractionDigits = 0 }
                    .format(model.price)
                // A non-null whatsappText wins. Otherwise the fallback adds the version in
                // parentheses only when it is not blank, so name X, version 2 and price 5000 give
                // "X (2) — 5 000 FCFA".
                val text = model.whatsappText
                    ?: "Bonjour, je veux acheter : ${model.name} ${
                        model.version?.takeIf { !it.isBlank() }?.let { "($it) " }.orEmpty()
                    }\u2014 $priceFormatted FCFA"
                // Uri.encode escapes the spaces, dash and accents so the whole message stays
                // inside the text parameter.
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://wa.me/000000000000?text=${Uri.encode(text)}"),
                )
            }
            1 -> {
                Toast.makeText(context, p1 as String, Toast.LENGTH_SHORT).show()
                // Returns early, so the toast case never reaches startActivity.
                return
            }
            else -> {
                val model = p1 as ProductModel
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://wa.me/242XXXXXXXXX?text=${Uri.encode(model.whatsappMessage)}"),
                )
            }
        }
        context.startActivity(intent)
    }
}
