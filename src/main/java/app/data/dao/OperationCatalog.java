/*
 * Builds, once at class load, a fixed table of six maintenance operations. Each is keyed by its
 * French display name and paired with an icon, an oil-fields flag and a list of quality tiers
 * giving the service interval in kilometres. Within each operation the tiers run from the
 * best-quality GREEN tier with the longest interval down to AMBER and, where present, RED with the
 * shortest.
 */
package app.data.dao;

import kotlin.Pair;

import oh.e0_2;
import oh.r_2;

public abstract class OperationCatalog {
    /**
     * Declared as Object, so readers must cast it to whatever type e0_2.S returns. It is assigned
     * in the static block and, being final, never changes afterwards.
     */
    public static final Object operations;

    static {
        // Oil change tiers are 5000, 4000 and 3000 km, so each lower oil grade shortens the
        // interval by 1000 km.
        QualityInterval[] qualityIntervalArr = {new QualityInterval("Synthétique d'origine", 5000, "GREEN", "Total, Mobil 1, Castrol EDGE"), new QualityInterval("Semi-synthétique fiable", 4000, "AMBER", "Kronos, ELF, Shell Helix"), new QualityInterval("Marque douteuse / inconnue", 3000, "RED", "Réduire l'intervalle par précaution")};
        // Oil change is the only operation built with showOilFields set to true.
        Pair pair = new Pair("Vidange huile", new OperationDefaults(r_2.T(qualityIntervalArr), "🛢", true));
        Pair pair2 = new Pair("Filtre à air", new OperationDefaults(r_2.T(new QualityInterval[]{new QualityInterval("Filtre d'origine constructeur", 20000, "GREEN", "Recommandé"), new QualityInterval("Filtre générique marché local", 12000, "AMBER", "Qualité variable")}), "💨", false));
        Pair pair3 = new Pair("Filtre carburant", new OperationDefaults(r_2.T(new QualityInterval[]{new QualityInterval("Filtre d'origine", 30000, "GREEN", "Standard constructeur"), new QualityInterval("Filtre générique", 20000, "AMBER", "Carburant Congo = plus d'impuretés")}), "⛽", false));
        Pair pair4 = new Pair("Bougies", new OperationDefaults(r_2.T(new QualityInterval[]{new QualityInterval("Iridium / Platine", 30000, "GREEN", "NGK Iridium, Denso"), new QualityInterval("Cuivre standard", 15000, "AMBER", "NGK, Bosch standard"), new QualityInterval("Génériques marché local", 8000, "RED", "Fréquent sur le marché local")}), "⚡", false));
        // Timing belt has the widest spread, from 90000 km for the manufacturer part down to 20000
        // km for a doubtful brand.
        Pair pair5 = new Pair("Courroie distribution", new OperationDefaults(r_2.T(new QualityInterval[]{new QualityInterval("Courroie d'origine constructeur", 90000, "GREEN", "Europe : 90 000 km"), new QualityInterval("Marque fiable (Gates, Dayco)", 50000, "AMBER", "Congo : routes dégradées -40%"), new QualityInterval("Marque douteuse / locale", 20000, "RED", "⚠ Risque de casse moteur")}), "🔗", false));
        OperationDefaults operationDefaults = new OperationDefaults(r_2.T(new QualityInterval[]{new QualityInterval("Plaquettes d'origine", 40000, "GREEN", "Brembo, TRW"), new QualityInterval("Plaquettes génériques", 20000, "AMBER", "Qualité variable au Congo")}), "🛑", false);
        // Pair order sets the order in which the six operations are handed to e0_2.S: oil, air
        // filter, fuel filter, spark plugs, timing belt, brakes.
        operations = e0_2.S(new Pair[]{pair, pair2, pair3, pair4, pair5, new Pair("Freins", operationDefaults)});
    }
}
