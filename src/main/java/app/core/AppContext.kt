package app.core

/** Nom sous lequel le graphe de navigation reçoit le modèle de vue d'authentification partagé. */
typealias AppContext = app.onboarding.AuthViewModel
