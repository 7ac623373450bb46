/*
 * Turns Firestore snapshot events into values for a waiting consumer, picking the parsing route by
 * an integer kind fixed at construction. For each of the nine named kinds, the target is cast to a
 * producer scope, and every event, whether it succeeds or fails, sends one value. A collector
 * therefore gets a fallback (an empty list, an empty catalog, null or a failure Result) instead of
 * an exception. The user and vehicle kinds also close their scope on an auth error. Any other kind
 * writes a loading state into the field-service repository's _fieldServices holder instead of
 * sending to a channel.
 */
package app.repository

import android.util.Log
import app.firestore.isAuthError
import com.nordedex.congo.data.model.AnnotationModel
import com.nordedex.congo.data.model.DigitalProduct
import com.nordedex.congo.data.model.PartPriceModel
import com.nordedex.congo.data.model.PlanCatalog
import com.nordedex.congo.data.model.ScanModel
import com.nordedex.congo.data.model.ServiceRequestModel
import com.nordedex.congo.data.model.ShopProduct
import com.nordedex.congo.data.model.UserModel
import com.nordedex.congo.data.model.VehicleModel
import com.nordedex.congo.data.model.isVisibleInGarage
import com.nordedex.congo.data.model.toVehicleModelSafe
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.channels.ProducerScope

/**
 * Listener de snapshot Firestore partagé par plusieurs repositories.
 *
 * Le traitement dépend de [kind]. Le `target` est le [ProducerScope] qui reçoit
 * les résultats, ou le [FieldServiceRepository] pour tout autre `kind`.
 */
@Suppress("UNCHECKED_CAST")
internal class SnapshotListener<T>(
    val target: Any,
    val kind: Int,
) : EventListener<T> {

    /**
     * Every branch checks error before value, so a failed event never reaches parsing.
     */
    override fun onEvent(value: T?, error: FirebaseFirestoreException?) {
        when (kind) {
            KIND_ANNOTATION -> {
                // Only the ProducerScope part of this cast is checked at runtime; the element type
                // is erased, so each kind must be paired with a scope of the matching type.
                val scope = target as ProducerScope<List<AnnotationModel>>
                val snapshot = value as QuerySnapshot?
                if (error != null) {
                    // Errors become an empty list, so the collector cannot tell a failed listen
                    // from an empty collection.
                    scope.trySend(emptyList())
                } else {
                    // A null snapshot also yields an empty list; toObjects maps each document to
                    // AnnotationModel by field names.
                    val list = snapshot?.toObjects(AnnotationModel::class.java) ?: emptyList()
                    scope.trySend(list)
                }
            }
            KIND_SHOP_PRODUCT -> {
                val scope = target as ProducerScope<List<ShopProduct>>
                val snapshot = value as QuerySnapshot?
                if (error != null) {
                    Log.e("SHOP", "Error loading products: ${error.message}", error)
                    scope.trySend(emptyList())
                } else {
                    Log.d("SHOP", "Products snapshot size: ${snapshot?.size() ?: 0}")
                    // An empty result is only logged as a warning; the empty list is still sent
                    // below.
                    if (snapshot == null || snapshot.isEmpty) {
                        Log.w("SHOP", "No public products found in ad_products")
                    }
                    // Each field has a fallback: stock then stockAvailable then 0 (a document with
                    // only stockAvailable=5 gives 5), price then priceFcfa then 0, whatsappText
                    // then whatsappMessage. A missing isPublic counts as true, and a missing or
                    // blank type becomes physical.
                    val products = snapshot?.documents?.map { doc ->
                        val qty = (doc.getLong("stock") ?: doc.getLong("stockAvailable") ?: 0L).toInt()
                        ShopProduct(
                            id = doc.id,
                            name = doc.getString("name") ?: "",
                            description = doc.getString("description") ?: "",
                            price = doc.getLong("price") ?: doc.getLong("priceFcfa") ?: 0L,
                            imageUrl = doc.getString("imageUrl") ?: "",
                            category = doc.getString("category") ?: "",
                            subcategory = doc.getString("subcategory") ?: "",
                            brand = doc.getString("brand") ?: "",
                            stock = qty,
                            isPublic = doc.getBoolean("isPublic") ?: true,
                            whatsappText = doc.getString("whatsappText") ?: doc.getString("whatsappMessage"),
                            type = doc.getString("type")?.takeIf { it.isNotBlank() } ?: "physical",
                        )
                    } ?: emptyList()
                    scope.trySend(products)
                }
            }
            KIND_PART_PRICE -> {
                val scope = target as ProducerScope<List<PartPriceModel>>
                val snapshot = value as QuerySnapshot?
                if (error != null) {
                    Log.w("PartsPriceRepository", "getActiveParts listen failed: ${error.message}", error)
                    scope.trySend(emptyList())
                } else {
                    // Each document is mapped inside its own runCatching, so a document that
                    // throws is logged and dropped while the rest are still sent; a null data map
                    // is passed as empty.
                    val parts = snapshot?.documents?.mapNotNull { doc ->
                        runCatching { PartPriceModel.fromFirestore(doc.id, doc.data ?: emptyMap()) }
                            .onFailure { e -> Log.w("PartsPriceRepository", "PartPriceModel mapping failed for ${doc.id}", e) }
                            .getOrNull()
                    } ?: emptyList()
                    scope.trySend(parts)
                }
            }
            KIND_DIGITAL_PRODUCT -> {
                val scope = target as ProducerScope<List<DigitalProduct>>
                val snapshot = value as QuerySnapshot?
                if (error != null) {
                    scope.trySend(emptyList())
                } else {
                    // A missing or blank category or type becomes digital, a missing stock becomes
                    // -1 and a missing isPublic counts as true; compatibility keeps only the
                    // String entries of a list field, and any other value gives an empty list.
                    val items = snapshot?.documents?.map { doc ->
                        DigitalProduct(
                            id = doc.id,
                            name = doc.getString("name") ?: "",
                            description = doc.getString("description") ?: "",
                            price = doc.getLong("price") ?: 0L,
                            imageUrl = doc.getString("imageUrl") ?: "",
                            category = doc.getString("category")?.ifBlank { "digital" } ?: "digital",
                            subcategory = doc.getString("subcategory") ?: "",
                            brand = doc.getString("brand") ?: "",
                            compatibility = (doc.get("compatibility") as? List<*>)?.filterIsInstance<String>() ?: emptyList(),
                            version = doc.getString("version"),
                            fileType = doc.getString("fileType") ?: "",
                            fileSizeMb = (doc.getLong("fileSizeMb") ?: 0L).toInt(),
                            isPublic = doc.getBoolean("isPublic") ?: true,
                            stock = (doc.getLong("stock") ?: -1L).toInt(),
                            whatsappText = doc.getString("whatsappText"),
                            type = doc.getString("type")?.ifBlank { "digital" } ?: "digital",
                        )
                    } ?: emptyList()
                    scope.trySend(items)
                }
            }
            KIND_PLAN_CATALOG -> {
                val scope = target as ProducerScope<PlanCatalog>
                val snapshot = value as DocumentSnapshot?
                if (error != null) {
                    Log.w("PlanCatalogRepository", "ad_config/plans listen failed: ${error.message}")
                    // On error the collector receives PlanCatalog.EMPTY rather than null.
                    scope.trySend(PlanCatalog.EMPTY)
                } else {
                    // Parsing is delegated to a new PlanCatalogRepository on each event, and a
                    // null snapshot is passed through as is.
                    val catalog = PlanCatalogRepository().parsePlanCatalog(snapshot)
                    scope.trySend(catalog)
                }
            }
            KIND_SCAN -> {
                val scope = target as ProducerScope<List<ScanModel>>
                val snapshot = value as QuerySnapshot?
                if (error != null) {
                    scope.trySend(emptyList())
                } else {
                    // Documents that toObject cannot map are dropped; the document id replaces the
                    // model's id, and scans are ordered newest first by createdAt.
                    val scans = snapshot?.documents?.mapNotNull { doc ->
                        doc.toObject(ScanModel::class.java)?.copy(id = doc.id)
                    }?.sortedByDescending { it.createdAt } ?: emptyList()
                    scope.trySend(scans)
                }
            }
            KIND_SERVICE_REQUEST -> {
                val scope = target as ProducerScope<List<ServiceRequestModel>>
                val snapshot = value as QuerySnapshot?
                if (error != null) {
                    scope.trySend(emptyList())
                } else {
                    // Unlike scans, a document that toObject cannot map is kept as a
                    // ServiceRequestModel holding only its id, so the list has one entry per
                    // document.
                    val repairs = snapshot?.documents?.map { doc ->
                        doc.toObject(ServiceRequestModel::class.java)?.copy(id = doc.id)
                            ?: ServiceRequestModel(id = doc.id)
                    }?.sortedByDescending { it.createdAt } ?: emptyList()
                    scope.trySend(repairs)
                }
            }
            KIND_USER -> {
                val scope = target as ProducerScope<UserModel?>
                val snapshot = value as DocumentSnapshot?
                if (error != null) {
                    // After an auth error, null is sent as the signed-out value and the scope is
                    // closed, so later sends from this listener no longer reach the collector.
                    if (error.isAuthError()) {
                        Log.w("UserRepository", "observeUser ended (signed out)")
                        scope.trySend(null)
                        scope.close()
                    } else {
                        Log.w("UserRepository", "observeUser failed", error)
                        // Any other error sends null without closing, so the flow stays open and
                        // the collector sees the same value as an absent user.
                        scope.channel.trySend(null)
                    }
                } else {
                    // A null snapshot gives null; otherwise the conversion is left to
                    // UserRepository.toUserModel.
                    val user = snapshot?.let { UserRepository.toUserModel(it) }
                    scope.trySend(user)
                }
            }
            KIND_VEHICLE -> {
                val scope = target as ProducerScope<Result<List<VehicleModel>>>
                val snapshot = value as QuerySnapshot?
                if (error != null) {
                    if (error.isAuthError()) {
                        Log.w("VehicleRepository", "getUserVehicles listener ended (signed out)")
                        scope.trySend(Result.success(emptyList()))
                        scope.close()
                    } else {
                        Log.w("VehicleRepository", "getUserVehicles listener failed", error)
                        // Non-auth failures reach the collector as Result.failure carrying the
                        // Firestore exception, and the channel stays open.
                        scope.channel.trySend(Result.failure(error))
                    }
                    // Returning here keeps the parsing below from sending a second result for the
                    // same event.
                    return
                }

                // Documents for which toVehicleModelSafe returns null are dropped, then any that
                // fail isVisibleInGarage. The default vehicle sorts first, then the rest by
                // lowercased nickname, with a missing nickname treated as empty. For example,
                // default Zed comes before alpha, which comes before Bravo.
                val vehicles = (snapshot?.documents?.mapNotNull { doc ->
                    doc.toVehicleModelSafe()
                } ?: emptyList()).filter { vehicle ->
                    vehicle.isVisibleInGarage()
                }.sortedWith(
                    compareByDescending<VehicleModel> { v -> v.isDefault }
                        .thenBy { v -> (v.nickname ?: "").lowercase() },
                )
                scope.trySend(Result.success(vehicles))
            }
            else -> {
                // Tout autre kind : services de terrain
                val fs = target as FieldServiceRepository
                val snap = value as QuerySnapshot?
                val state = fs._fieldServices
                if (error != null) {
                    Log.w("FieldServicesRepo", "Firestore error", error)
                    // When the exception has no message, a fixed French fallback text is stored
                    // instead.
                    state.value = ErrorResult2(error.message ?: "Erreur de chargement")
                } else if (snap != null && !snap.isEmpty) {
                    // toFieldServiceModel is called within fs's scope, and a document whose
                    // conversion throws is dropped without logging.
                    val items = snap.documents
                        .mapNotNull { doc ->
                            runCatching { with(fs) { doc.toFieldServiceModel() } }.getOrNull()
                        }

                    // If every document fails to map, the state is FieldServiceEmpty rather than a
                    // success with no items; for example, three documents that all throw give
                    // FieldServiceEmpty.
                    val newState = if (items.isEmpty()) {
                        FieldServiceEmpty
                    } else {
                        SuccessResult(ArrayList(items))
                    }

                    state.value = newState
                } else {
                    state.value = FieldServiceEmpty
                }
            }
        }
    }

    /**
     * Kinds 3 (plan catalog) and 7 (user) expect a DocumentSnapshot and the other named kinds a
     * QuerySnapshot. Any integer outside 0 to 8 takes the field-service branch.
     */
    companion object {
        const val KIND_ANNOTATION = 0
        const val KIND_DIGITAL_PRODUCT = 1
        const val KIND_PART_PRICE = 2
        const val KIND_PLAN_CATALOG = 3
        const val KIND_SCAN = 4
        const val KIND_SERVICE_REQUEST = 5
        const val KIND_SHOP_PRODUCT = 6
        const val KIND_USER = 7
        const val KIND_VEHICLE = 8
    }
}
