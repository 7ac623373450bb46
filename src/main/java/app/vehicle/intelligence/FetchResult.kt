package app.vehicle.intelligence

/** État du chargement de l'analyse véhicule : au repos, erreur ou succès. */
interface FetchResult
