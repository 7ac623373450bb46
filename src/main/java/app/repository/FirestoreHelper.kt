package app.repository

/** Accès Firestore fourni par le graphe d'injection (liaison 30) ; aucun appelant n'en lit de membre. */
class FirestoreHelper
