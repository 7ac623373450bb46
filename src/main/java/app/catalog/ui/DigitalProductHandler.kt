package app.catalog.ui

import com.nordedex.congo.data.model.DigitalProduct

/** Action lancée quand l'utilisateur touche un produit numérique de la boutique. */
fun interface DigitalProductHandler {
    operator fun invoke(product: DigitalProduct)
}
