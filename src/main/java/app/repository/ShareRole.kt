package app.repository

/** Rôle d'un compte dans le groupe d'un véhicule partagé, dans l'ordre d'affichage des libellés. */
enum class ShareRole { OWNER, DRIVER, ARCHIVED, NEW_OWNER }
