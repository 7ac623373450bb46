package app.maintenance

/** Pas de réponse exploitable de l'adaptateur ; [message] est la réponse ou l'erreur, s'il y en a une. */
internal data class NoDataResult(val message: String?) : ModelBase()
