package com.nordedex.congo.data.model

import com.google.firebase.Timestamp
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Instance Gson unique pour les modèles d'intelligence.
 */
object IntelligenceGson {

    /**
     * Gson partagé avec les adaptateurs tolérants des modèles d'intelligence :
     *  - monétaire : [CostRange] via [CostRangeAdapter] ;
     *  - timestamps : [com.google.firebase.Timestamp] via [TimestampAdapter] ;
     *  - listes de chaînes : via [StringListAdapterFactory] ;
     *  - compteurs numériques : [Int] et [java.lang.Integer] via [LenientIntAdapter]
     *    (null, nombre, chaîne numérique ou booléen → Int).
     */
    val instance: Gson = GsonBuilder()
        .registerTypeAdapter(CostRange::class.java, CostRangeAdapter())
        .registerTypeAdapter(Timestamp::class.java, TimestampAdapter())
        .registerTypeAdapterFactory(StringListAdapterFactory)
        .registerTypeAdapter(Int::class.javaPrimitiveType, LenientIntAdapter())
        .registerTypeAdapter(Int::class.javaObjectType, LenientIntAdapter())
        .create()
}
