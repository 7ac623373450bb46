package support

/** L'adaptateur d'insertion des tables locales sous le nom que lui donne TaskHolder. */
typealias EntityAdapter = app.result.SupplierFactory
