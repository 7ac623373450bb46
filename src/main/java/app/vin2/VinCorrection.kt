package app.vin2

/** Une lettre ambiguë du VIN et le chiffre qui l'a remplacée. */
typealias VinCorrection = Pair<Char, Char>
