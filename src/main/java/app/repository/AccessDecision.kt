package app.repository

/** Réponse du serveur à une demande d'effacement des codes défaut : autorisé, refusé ou échec de l'appel. */
sealed class AccessDecision

/** L'appel de consommation a échoué ou sa réponse est illisible ; [message] est celui de l'erreur. */
data class ConsumeFailed(val message: String?) : AccessDecision()
