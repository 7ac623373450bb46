/*
 * Turns an OBD-II trouble code string into a TroubleCode description, trying three tiers in
 * lookup. First, the trimmed, upper-cased code is matched against the fixed catalog of known P and
 * U codes. Failing that, categoryFor derives a subsystem title from the code's letter and the
 * characters after it, and codeType and infoDescriptionFor supply the technical text. Failing that
 * too, a minimal record names only the code type. systemFor, codeType and isGenericCode each
 * normalize their own input, so raw user text can be passed to any of them, and all shared state
 * is immutable top-level values, so the functions need no particular call order.
 */
package app.dtc

/**
 * Base locale des codes défaut OBD-II + réseau.
 *
 * Les codes absents de cette base (codes constructeur notamment) sont
 * décrits à partir de leur seule structure.
 */
private fun entry(
    code: String,
    title: String,
    technical: String,
    drivingImpact: String,
    system: String,
): Pair<String, TroubleCode> = code to TroubleCode(
    code = code,
    system = system,
    title = title,
    technical = technical,
    drivingImpact = drivingImpact,
    isGeneric = false,
)

/**
 * System label stored in every P catalog entry. lookup's fallback tiers take their system from
 * systemFor instead, whose 'P' wording is a different string from this one.
 */
private val ENGINE = "Groupe motopropulseur"
/**
 * Shared by the U catalog entries and by systemFor's 'U' branch, so a U code reports the same
 * system text whether or not it is in the catalog.
 */
private val NETWORK = "Réseau / communication"

/**
 * Second and third characters of a P code that categoryFor files under hybrid or electric
 * propulsion. They are compared against substring(1, 3), so P0A80 gives "0A" and matches. Only
 * upper-case letters are listed, which works because every caller upper-cases the code first.
 */
private val hybridCodes = setOf("0A", "0B", "0C", "0D")

/**
 * Keyed by the upper-case code, which entry also stores inside the record. lookup finds a hit only
 * when its normalized input equals a key exactly, so " p0420" reaches P0420 but "P420" does not.
 * The isGeneric value stored here is false, and lookup replaces it when it builds the returned
 * record.
 */
private val catalog: Map<String, TroubleCode> = mapOf(

    // --- P00xx : commandes de dépollution et dosage ---
    entry("P0011", "Calage d'arbre à cames trop avancé (admission, banque 1)",
        "Le calculateur n'obtient pas la position de came demandée à l'admission.",
        "Ralenti irrégulier, perte de couple, surconsommation.", ENGINE),
    entry("P0014", "Calage d'arbre à cames trop avancé (échappement, banque 1)",
        "Écart persistant entre position de came demandée et mesurée côté échappement.",
        "Voyant moteur, couple en baisse à bas et moyen régime.", ENGINE),
    entry("P0016", "Corrélation vilebrequin / arbre à cames (banque 1)",
        "Les signaux de position vilebrequin et came ne concordent pas — souvent chaîne distendue ou capteur.",
        "Démarrage difficile, à-coups ; à faire vérifier rapidement.", ENGINE),
    entry("P0084", "Circuit électrovanne VVT échappement (banque 2)",
        "Anomalie électrique sur le solénoïde de calage variable à l'échappement.",
        "Voyant moteur, VVT éventuellement désactivé, perte de couple à bas/moyen régime.", ENGINE),

    // --- P01xx : dosage air-carburant et capteurs d'air ---
    entry("P0100", "Circuit débitmètre d'air (MAF)",
        "Signal du débitmètre absent ou hors plage.",
        "À-coups, ralenti instable, surconsommation.", ENGINE),
    entry("P0101", "Débitmètre d'air — plage / performance",
        "Le débit mesuré ne correspond pas à ce que les autres capteurs laissent attendre.",
        "Reprises molles, surconsommation, voyant moteur.", ENGINE),
    entry("P0102", "Débitmètre d'air — signal trop bas",
        "Tension du débitmètre sous le seuil : encrassement, fuite d'admission ou câblage.",
        "Manque de puissance, calages possibles.", ENGINE),
    entry("P0103", "Débitmètre d'air — signal trop haut",
        "Tension du débitmètre au-dessus du seuil.",
        "Mélange trop riche, surconsommation.", ENGINE),
    entry("P0106", "Capteur de pression d'admission (MAP) — plage / performance",
        "La pression collecteur mesurée ne concorde pas avec la charge moteur.",
        "Reprises irrégulières, ralenti instable.", ENGINE),
    entry("P0113", "Température d'air d'admission — signal trop haut",
        "Circuit ouvert ou capteur défaillant sur la sonde d'air.",
        "Mélange mal dosé, démarrage à froid dégradé.", ENGINE),
    entry("P0118", "Température de liquide de refroidissement — signal trop haut",
        "Circuit ouvert sur la sonde moteur.",
        "Ventilateur en marche permanente, surconsommation, démarrage à froid difficile.", ENGINE),
    entry("P0121", "Capteur de position papillon — plage / performance",
        "La position papillon mesurée ne suit pas la demande.",
        "Accélération saccadée, mode dégradé possible.", ENGINE),
    entry("P0128", "Thermostat — moteur n'atteint pas sa température",
        "Le moteur reste sous le seuil de régulation dans le temps imparti : thermostat ouvert.",
        "Surconsommation, chauffage tiède, usure accélérée.", ENGINE),

    // --- P013x / P014x : sondes à oxygène ---
    entry("P0130", "Sonde à oxygène — circuit (banque 1, capteur 1)",
        "Signal de la sonde amont hors plage ou absent.",
        "Surconsommation, catalyseur sollicité, voyant moteur.", ENGINE),
    entry("P0133", "Sonde lambda 1 (banque 1) — réponse lente",
        "Le signal de la sonde O2 amont met trop de temps à basculer riche/pauvre.",
        "Surconsommation possible, catalyseur moins efficace, MIL allumé.", ENGINE),
    entry("P0135", "Réchauffeur de sonde à oxygène (banque 1, capteur 1)",
        "Circuit de chauffage de la sonde amont défaillant.",
        "Régulation lente à froid, surconsommation au démarrage.", ENGINE),
    entry("P0136", "Sonde à oxygène — circuit (banque 1, capteur 2)",
        "Signal de la sonde aval hors plage.",
        "Surveillance catalyseur faussée, voyant moteur.", ENGINE),
    entry("P0139", "Sonde à oxygène — réponse lente (banque 1, capteur 2)",
        "La sonde aval bascule trop lentement : vieillissement ou encrassement.",
        "Voyant moteur, diagnostic catalyseur perturbé ; peu d'effet immédiat à la conduite.", ENGINE),
    entry("P013A", "Sonde à oxygène — transition riche vers pauvre trop lente (banque 1, capteur 2)",
        "Le temps de réponse de la sonde aval dépasse le seuil dans le sens riche vers pauvre.",
        "Voyant moteur, contrôle technique défavorable ; conduite peu affectée.", ENGINE),
    entry("P0141", "Réchauffeur de sonde à oxygène (banque 1, capteur 2)",
        "Circuit de chauffage de la sonde aval défaillant.",
        "Voyant moteur, surveillance dépollution incomplète.", ENGINE),

    // --- P017x : mélange air/carburant (richesse) ---
    entry("P0171", "Mélange trop pauvre (banque 1)",
        "Le calculateur compense en permanence un excès d'air : prise d'air, débitmètre ou pression d'essence.",
        "Ralenti instable, manque de reprise, risque pour le catalyseur à terme.", ENGINE),
    entry("P0172", "Mélange trop riche (banque 1)",
        "Excès de carburant durable : injecteur, pression d'essence ou capteur d'air.",
        "Surconsommation, odeur d'essence, encrassement du catalyseur.", ENGINE),
    entry("P0174", "Mélange trop pauvre (banque 2)",
        "Même cause que P0171, sur la seconde rangée de cylindres.",
        "Ralenti instable, manque de reprise.", ENGINE),
    entry("P0175", "Mélange trop riche (banque 2)",
        "Excès de carburant sur la seconde rangée de cylindres.",
        "Surconsommation, encrassement du catalyseur.", ENGINE),

    // --- P030x : ratés d'allumage ---
    entry("P0300", "Ratés d'allumage multiples",
        "L'ECU a détecté des ratés sur plusieurs cylindres.",
        "Vibrations, perte de puissance, risque catalyseur si persistant.", ENGINE),
    entry("P0301", "Ratés d'allumage — cylindre 1",
        "Combustion manquée de façon répétée sur le cylindre 1 : bougie, bobine ou injecteur.",
        "Vibrations, voyant clignotant : rouler peu et faire vérifier.", ENGINE),
    entry("P0302", "Ratés d'allumage — cylindre 2",
        "Combustion manquée de façon répétée sur le cylindre 2.",
        "Vibrations, perte de puissance, risque catalyseur.", ENGINE),
    entry("P0303", "Ratés d'allumage — cylindre 3",
        "Combustion manquée de façon répétée sur le cylindre 3.",
        "Vibrations, perte de puissance, risque catalyseur.", ENGINE),
    entry("P0304", "Ratés d'allumage — cylindre 4",
        "Combustion manquée de façon répétée sur le cylindre 4.",
        "Vibrations, perte de puissance, risque catalyseur.", ENGINE),
    entry("P0325", "Capteur de cliquetis — circuit (banque 1)",
        "Signal du capteur de cliquetis absent ou hors plage.",
        "Avance à l'allumage prudente : moteur moins vif, consommation en hausse.", ENGINE),

    // --- P033x / P034x : capteurs de position vilebrequin et arbre à cames ---
    entry("P0335", "Capteur de position vilebrequin — circuit",
        "Signal vilebrequin absent ou irrégulier.",
        "Calages, refus de démarrage : à traiter sans attendre.", ENGINE),
    entry("P0340", "Capteur de position d'arbre à cames — circuit",
        "Signal de came absent ou incohérent.",
        "Démarrage long, à-coups, mode dégradé.", ENGINE),

    // --- P04xx : dépollution ---
    entry("P0401", "Débit EGR insuffisant",
        "La recirculation des gaz d'échappement n'atteint pas le débit attendu : vanne ou conduits encrassés.",
        "Cliquetis, émissions en hausse, contrôle technique défavorable.", ENGINE),
    entry("P0402", "Débit EGR excessif",
        "La vanne EGR laisse passer trop de gaz, souvent parce qu'elle ne se referme pas.",
        "Ralenti instable, calages, fumée.", ENGINE),
    entry("P0420", "Efficacité catalyseur insuffisante (banque 1)",
        "Le rendement du catalyseur est sous le seuil OBD.",
        "MIL allumé, contrôle technique défavorable, peu d'effet immédiat à la conduite.", ENGINE),
    entry("P0430", "Efficacité catalyseur insuffisante (banque 2)",
        "Rendement insuffisant sur la seconde ligne d'échappement.",
        "MIL allumé, contrôle technique défavorable.", ENGINE),

    // --- P044x / P045x : système d'évaporation (EVAP) ---
    entry("P0440", "Système EVAP — défaut général",
        "Anomalie du circuit de récupération des vapeurs d'essence.",
        "MIL allumé, odeur d'essence possible.", ENGINE),
    entry("P0442", "Fuite EVAP mineure",
        "Le système antipollution évaporative détecte une petite fuite.",
        "MIL allumé, généralement sans perte de puissance.", ENGINE),
    entry("P0455", "Fuite EVAP importante",
        "Grosse fuite détectée — très souvent le bouchon de réservoir.",
        "MIL allumé, odeur d'essence ; vérifier le bouchon en premier.", ENGINE),
    entry("P0456", "Fuite EVAP très faible",
        "Micro-fuite du circuit de vapeurs d'essence.",
        "MIL allumé, aucun effet à la conduite.", ENGINE),

    // --- P05xx : vitesse et ralenti ---
    entry("P0500", "Capteur de vitesse véhicule — circuit",
        "Signal de vitesse absent ou incohérent.",
        "Compteur erratique, régulateur inopérant, passages de rapports perturbés.", ENGINE),
    entry("P0505", "Régulation de ralenti — dysfonctionnement",
        "Le calculateur ne tient pas le régime de ralenti visé.",
        "Ralenti trop haut ou calages à l'arrêt.", ENGINE),
    entry("P0562", "Tension système trop basse",
        "Tension d'alimentation sous le seuil : batterie, alternateur ou masse.",
        "Défauts fantômes multiples, démarrage difficile ; contrôler la charge en premier.", ENGINE),
    entry("P0563", "Tension système trop haute",
        "Tension au-dessus du seuil : régulateur d'alternateur.",
        "Risque pour l'électronique embarquée ; à faire vérifier.", ENGINE),

    // --- P06xx : calculateur ---
    entry("P0600", "Défaut de liaison série du calculateur",
        "Communication interne au calculateur interrompue.",
        "Comportements erratiques, modes dégradés.", ENGINE),
    entry("P0606", "Calculateur — processeur",
        "Autotest interne du calculateur en échec.",
        "Mode dégradé, puissance limitée ; diagnostic atelier requis.", ENGINE),

    // --- P07xx : transmission ---
    entry("P0700", "Système de transmission — demande de voyant",
        "Le calculateur de boîte signale un défaut : son propre code le précise.",
        "Mode dégradé de boîte possible ; lire les codes du calculateur de transmission.", ENGINE),
    entry("P0730", "Rapport de démultiplication incorrect",
        "Le rapport mesuré ne correspond pas au rapport engagé.",
        "Patinage, passages brusques ; à faire vérifier.", ENGINE),
    entry("P0741", "Convertisseur de couple — blocage inopérant",
        "L'embrayage de pontage ne verrouille pas comme demandé.",
        "Surconsommation sur autoroute, montée en température de la boîte.", ENGINE),

    // --- U0xxx : communication réseau (CAN) ---
    entry("U0100", "Perte de communication avec le calculateur moteur (ECM/PCM)",
        "Un module ne reçoit plus les trames du calculateur moteur sur le bus CAN.",
        "Modes dégradés multiples ; souvent lié à une chute de tension ou à un faisceau.", NETWORK),
    entry("U0101", "Perte de communication avec le calculateur de boîte (TCM)",
        "Le calculateur de transmission ne répond plus sur le bus.",
        "Boîte en mode dégradé, rapport figé.", NETWORK),
    entry("U0121", "Perte de communication avec le calculateur ABS",
        "Le module de freinage antiblocage ne communique plus.",
        "ABS et antipatinage désactivés — freinage de base conservé, assistance perdue.", NETWORK),
    entry("U0126", "Perte de communication avec le capteur d'angle de volant",
        "Le capteur d'angle volant ne transmet plus sa valeur.",
        "Contrôle de trajectoire (ESP/VSC) désactivé.", NETWORK),
    entry("U0140", "Perte de communication avec le calculateur d'habitacle (BCM)",
        "Le module de carrosserie ne répond plus.",
        "Éclairage, condamnation, essuie-glaces possiblement perturbés.", NETWORK),
    entry("U0155", "Perte de communication avec le combiné d'instruments",
        "Le tableau de bord ne reçoit ou n'émet plus ses trames.",
        "Indicateurs figés ou éteints.", NETWORK),
    entry("U0164", "Perte de communication avec le module de climatisation",
        "Le calculateur de climatisation ne répond plus.",
        "Climatisation inopérante ou bloquée sur un réglage.", NETWORK)
)

/** Système concerné d'après l'architecture OBD-II / UDS. */
fun systemFor(code: String): String =
    when (code.trim().uppercase().firstOrNull()) {
        'P' -> "Groupe motopropulseur (Powertrain)"
        'U' -> NETWORK
        'B' -> "Carrosserie"
        'C' -> "Châssis / aides à la conduite"
        else -> "Système inconnu"
    }

/** Type sémantique du code (info structurelle, pas une donnée locale). */
fun codeType(code: String): String {
    // Normalizes like the other helpers, so " p0301" and "P0301" get the same label.
    val c = code.trim().uppercase()
    return when {
        // Branches are tested from top to bottom, so each two-character prefix must come before
        // its one-letter catch-all. For example, C0123 stops at "C0" as generic, while C1234 falls
        // through to "C" as manufacturer-defined.
        c.startsWith("P0") || c.startsWith("P2") -> "Code générique OBD-II"
        // P codes whose second character is 4 to 9 match none of the P branches and end at the
        // final "Code OBD" label, as does any other first letter or an empty string.
        c.startsWith("P1") || c.startsWith("P3") -> "Code constructeur (moteur / BVA)"
        c.startsWith("C0") -> "Châssis — code générique"
        c.startsWith("C") -> "Châssis — code constructeur"
        c.startsWith("B0") -> "Carrosserie — code générique"
        c.startsWith("B") -> "Carrosserie — code constructeur"
        // U0 is tested before the bare U, so U0100 is labelled generic and U1100
        // manufacturer-defined.
        c.startsWith("U0") -> "Réseau CAN — code générique"
        c.startsWith("U") -> "Réseau CAN — code constructeur"
        else -> "Code OBD"
    }
}

/**
 * Code générique : même signification sur tous les véhicules (norme OBD-II
 * / UDS). Les codes constructeur sont propres à l'ECU qui les émet.
 */
fun isGenericCode(code: String): Boolean {
    // Only the first two characters matter: the letter selects the rule and the character after it
    // decides the result.
    val c = code.trim().uppercase()
    // Empty or one-character input has no second character to test and returns false. For P codes
    // both 0 and 2 count as generic, but for C, B and U only 0 does, so P2096 is true while U2100
    // is false.
    if (c.length < 2) return false
    return when (c.first()) {
        'P' -> c[1] == '0' || c[1] == '2'
        'C', 'B', 'U' -> c[1] == '0'
        else -> false
    }
}

/**
 * Catégorie technique déduite de la structure du code, ou null si elle
 * n'est pas identifiable localement.
 */
private fun categoryFor(code: String): String? {
    // Normalized here as well, because categoryFor compares exact upper-case prefixes and
    // hybridCodes holds upper-case letters.
    val c = code.trim().uppercase()
    // At least three characters are required because the P branch reads substring(1, 3). Shorter
    // input yields null, and lookup then falls through to its minimal record.
    if (c.length < 3) return null
    return when (c.first()) {
        'P' -> {
            // The two characters after the letter form the prefix: P0420 gives "04", the
            // emission-control title, and P2096 gives "20", the air-fuel title.
            val prefix = c.substring(1, 3)
            when {
                // Checked first, so hybrid prefixes such as "0A" never reach the numeric table
                // below. There they would match no entry and yield null.
                prefix in hybridCodes -> "Propulsion hybride ou électrique"
                // Any P1 or P3 code is classed by its second character alone, whatever digits
                // follow.
                c[1] == '1' || c[1] == '3' -> "Moteur / boîte — définition constructeur"
                else -> when (prefix) {
                    "00" -> "Dosage air-carburant et commandes de dépollution"
                    "01" -> "Dosage air-carburant (capteurs et régulation)"
                    "02" -> "Circuits d'injecteurs"
                    "03" -> "Allumage et ratés de combustion"
                    "04" -> "Dépollution : EGR, catalyseur, EVAP, air secondaire"
                    "05" -> "Ralenti, régulation de vitesse, entrées auxiliaires"
                    "06" -> "Calculateur moteur : sorties et contrôles internes"
                    "07", "08", "09" -> "Transmission"
                    "20", "21" -> "Dosage air-carburant"
                    "22" -> "Capteurs et entrées du calculateur"
                    "23" -> "Allumage"
                    "24" -> "Dépollution"
                    "25" -> "Commandes auxiliaires"
                    "26" -> "Calculateur : circuits de sortie"
                    "27", "28" -> "Transmission"
                    "29" -> "Groupe motopropulseur — divers"
                    else -> null
                }
            }
        }
        'U' -> {
            // A U code whose second character is not 0 gets the manufacturer label at once,
            // without its digits being parsed.
            if (!isGenericCode(c)) return "Réseau — définition constructeur"
            // Everything after the letter is parsed as hexadecimal: U0100 gives 0x100 (256), which
            // falls in the lost-communication range, and U0073 gives 0x73, which falls in the bus
            // range. A non-hex character makes the elvis return null from categoryFor itself, not
            // just from the when, so lookup uses its minimal record. Values from 0x500 up reach
            // the generic network label.
            val n = c.drop(1).toIntOrNull(16) ?: return null
            when (n) {
                in 0x000..0x0FF -> "Bus de communication : défaut du réseau lui-même"
                in 0x100..0x2FF -> "Perte de communication avec un calculateur du réseau"
                in 0x300..0x3FF -> "Incompatibilité de version logicielle entre calculateurs"
                in 0x400..0x4FF -> "Données reçues invalides d'un autre calculateur"
                else -> "Réseau de communication"
            }
        }
        'C' -> if (isGenericCode(c)) "Châssis : freinage, direction, suspension"
            else "Châssis — définition constructeur"
        'B' -> if (isGenericCode(c)) "Carrosserie : sécurité passive, habitacle"
            else "Carrosserie — définition constructeur"
        else -> null
    }
}

/**
 * Description interne : le type du code et ce que la norme permet d'en dire.
 */
private fun infoDescriptionFor(code: String): String {
    // Starts from codeType, which normalizes on its own, so raw input gives the same prefix text.
    // lookup calls this only after categoryFor has found a category.
    val structure = "${codeType(code)}. "
    // Generic status chooses between two texts: one says the standard fixes the subsystem but not
    // the component, the other says the meaning varies from model to model.
    return if (isGenericCode(code))
        structure + "La norme situe ce code dans le sous-système ci-dessus ; " +
            "le composant exact dépend du véhicule."
    else
        structure + "Code propre au constructeur : le sous-système est connu, " +
            "la signification précise varie d'un modèle à l'autre."
}

/**
 * Never returns null. The result is the catalog record if there is one, otherwise a structural
 * description, otherwise a minimal record, so any string, even an empty one, yields a TroubleCode.
 */
fun lookup(code: String): TroubleCode {
    // Normalized once here. The code field of every returned record holds this form rather than
    // the caller's raw text.
    val c = code.trim().uppercase()
    catalog[c]?.let {
        // A new record is built from the catalog entry, so its code is the normalized input and
        // isGeneric is true, rather than the false stored by entry.
        return TroubleCode(
            code = c,
            system = it.system,
            title = it.title,
            technical = it.technical,
            drivingImpact = it.drivingImpact,
            isGeneric = true,
        )
    }
    // Reached for codes absent from the catalog. For example, P1234 gets the manufacturer-defined
    // P title, and systemFor's powertrain label as its system.
    val category = categoryFor(c)
    // The driving-impact sentence is fixed and repeated in the last tier, since a code's structure
    // alone says nothing about symptoms.
    if (category != null) return TroubleCode(
        code = c,
        system = systemFor(c),
        title = category,
        technical = infoDescriptionFor(c),
        drivingImpact = "Effet à la conduite non déterminable hors base locale. " +
            "Le voyant moteur peut rester allumé tant que le défaut est en mémoire.",
        isGeneric = false,
    )
    // Last resort for codes whose category cannot be derived, such as P4000 or U01ZZ. Blank input
    // gives code "", title "Code —" through ifBlank, system "Système inconnu" and the type "Code
    // OBD".
    return TroubleCode(
        code = c,
        system = systemFor(c),
        title = "Code ${c.ifBlank { "—" }}",
        technical = "${codeType(c)}. Sous-système non identifiable localement — " +
            "le rapport IA l'interprète avec la fiche du véhicule.",
        drivingImpact = "Effet à la conduite non déterminable hors base locale. " +
            "Le voyant moteur peut rester allumé tant que le défaut est en mémoire.",
        isGeneric = false,
    )
}
