package app.obd.coroutines

import android.content.Context

/**
 * Dépendance de l'écran des données en direct, construite avec le contexte de l'application
 * (liaison 67 du graphe) ; aucun de ses membres n'est appelé.
 */
class AppLogger(context: Context)
