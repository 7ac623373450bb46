// App-own class missing from the first commit, written from its caller (app/ui/DtcResultContent.kt).
package app.dtc

/** Gravité d'un code défaut, tirée de son préfixe : à surveiller (WARN), à traiter bientôt (SOON) ou neutre. */
enum class Severity { WARN, SOON, NEUTRAL }
