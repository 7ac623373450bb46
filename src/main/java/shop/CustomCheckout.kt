package shop

/** Commande sur mesure : [request] est le texte de la demande envoyé à la page de paiement. */
class CustomCheckout(val request: String)
