package account

/** Action laissée en attente par l'écran du compte : ouvrir l'écran demandé, ou afficher un message. */
enum class PendingAction { NAVIGATE, NOTIFY }
