package app.repository

import android.content.Context
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class HelpResourceRepository(val context: Context) {

  val firestore = FirebaseFirestore.getInstance()

  /**
   * Slug order here gives remote entries their fallback order and title, and decides which remote
   * slugs are known rather than extra.
   */
  val resources = listOf(
    "carnet-intelligent"      to "Carnet d'entretien intelligent",
    "scan-vin-camera"         to "Scanner le VIN à la caméra",
    "effacement-codes"        to "Effacer les codes défaut",
    "licence-et-credits"      to "Licence et crédits",
    "faq-general"             to "Questions fréquentes",
    "whatsapp-contact"        to "Nous contacter",
    "privacy-policy"          to "Politique de confidentialité",
    "terms-of-use"            to "Conditions générales d'utilisation",
    "contract-utilisation"    to "Contrat d'utilisation",
    "service-contract"        to "Contrat de service",
    "payment-security"        to "Sécurité des paiements"
  )

  /**
   * Charge les ressources depuis Firestore `ad_help_resources`, avec repli sur les contenus
   * embarqués si Firestore est indisponible ou ne renvoie rien :
   *  - chaque slug embarqué reste la base ;
   *  - la version distante ne remplace pas une entrée dont le contenu contient
   *    l'adresse filtrée ;
   *  - les slugs distants inconnus (hors liste embarquée) sont ajoutés en plus, en tête.
   */
  suspend fun loadHelpResources(): List<HelpResource> {
    val bundled = withContext(Dispatchers.IO) { loadBundledHelpResources(context) }

    // Any fetch failure is logged and handled like an empty result.
    val remote = runCatching { fetchRemoteResources() }
      .onFailure { Log.w("HelpResourceRepository", "ad_help_resources indisponible: ${it.message}") }
      .getOrDefault(emptyList())

    // Empty covers both a failed fetch and no usable published documents.
    if (remote.isEmpty()) {
      Log.i("HelpResourceRepository", "Repli sur les contenus embarqués (assets/help)")
      return bundled
    }

    val remoteBySlug = remote.associateBy { it.slug }
    val merged = bundled.map { b ->
      val r = remoteBySlug[b.slug]
      // A remote entry replaces its bundled one only when its body lacks the filtered address.
      if (r != null && !r.bodyMd.contains("owner@mail.example", ignoreCase = true)) r else b
    }
    // Extras are checked against this slug list, not against what the bundled load returned.
    val extras = remote.filter { it.slug !in resources.map { p -> p.first }.toSet() }
      .sortedBy { it.order }
    return extras + merged
  }

  suspend fun fetchRemoteResources(): List<HelpResource> {
    val snap = firestore.collection("ad_help_resources").get().await()
    // A missing isPublished field counts as published; only an explicit false hides the document.
    return snap.documents.mapNotNull { doc ->
      val body = doc.getString("bodyMd") ?: ""
      // Remote absent (body vide) ou non publié ⇒ pas d'affichage distant ;
      // le rendu bascule sur le contenu embarqué.
      if (body.isBlank() || doc.getBoolean("isPublished") == false) return@mapNotNull null
      // Order falls back to the slug's list index, then 99; an unordered faq-general gets 4.
      HelpResource(
        slug = doc.id,
        title = doc.getString("title")
          ?: resources.find { it.first == doc.id }?.second
          ?: doc.id,
        bodyMd = body,
        order = (doc.getLong("order")
          ?: resources.indexOfFirst { it.first == doc.id }
            .takeIf { it >= 0 }?.toLong()
          ?: 99L).toInt()
      )
    }
  }
}
