package util

import catalog.formatPrice

/** Prix en FCFA groupé à la française ; un prix absent s'affiche « — ». */
fun formatPriceFcfa(price: Long?): String = if (price == null) "—" else formatPrice(price)
