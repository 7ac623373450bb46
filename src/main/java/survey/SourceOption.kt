package survey

/** Une réponse à « Comment avez-vous connu NordeDex ? » : la clé enregistrée et son libellé. */
data class SourceOption(val key: String, val label: String)
