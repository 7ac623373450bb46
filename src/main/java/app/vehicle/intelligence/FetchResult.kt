package app.vehicle.intelligence

/** État du chargement de l'analyse véhicule : au repos, erreur ou succès. */
interface FetchResult

/** Recherche d'un rapport encore valide en cache. */
object CheckingCache : FetchResult

/** Génération d'un nouveau rapport par la fonction cloud. */
object Generating : FetchResult
