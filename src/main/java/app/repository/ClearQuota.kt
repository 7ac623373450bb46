package app.repository

/** Quota mensuel d'effacement des codes défaut, tel que le serveur le renvoie. */
typealias ClearQuota = DtcClearQuota
