package app.context

import android.content.Context

/** Contexte de l'application, fourni par le graphe d'injection. */
class AppContextHolder(@JvmField val context: Context)
