package app.maintenance

/** Issue d'une connexion à l'adaptateur : [ObdSuccess] ou [ObdFailed]. */
sealed class ConnectResult
