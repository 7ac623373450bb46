// Part of the Cloud Functions stand-in: the app's server is not here, so each callable that the app
// calls does its work on the Firestore stand-in the way its callers expect (quotas and credits
// counted and refunded, codes, records). Callables that need a model or a vendor service answer
// from their input. Licence-code redemption always refuses.
package com.google.firebase.functions

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctionsException.Code
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

internal object Callables {
    class Request(val uid: String?, val data: Map<*, *>) {
        fun requireUid(): String = uid ?: fail(Code.UNAUTHENTICATED, "Authentification requise.")
        fun string(key: String): String = data[key]?.toString()?.trim().orEmpty()
    }

    private val db get() = FirebaseFirestore.getInstance()
    private fun doc(path: String): DocumentReference = db.document(path)
    private fun fields(path: String): Map<String, Any?> = doc(path).get().result.data.orEmpty()
    private fun fail(code: Code, message: String): Nothing = throw FirebaseFunctionsException(message, code, null)

    private val zone = TimeZone.getTimeZone("Africa/Brazzaville")
    private fun month(): String = SimpleDateFormat("yyyy-MM", Locale.ROOT).apply { timeZone = zone }.format(System.currentTimeMillis())
    private fun nextMonthStart(): Long = Calendar.getInstance(zone).apply {
        add(Calendar.MONTH, 1); set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun tier(uid: String): String = (fields("ad_users/$uid")["subscriptionTier"] as? String)?.lowercase() ?: "free"

    /** A plan limit from ad_config/plans (negative: unlimited), else the server's default. */
    private fun planLimit(tier: String, key: String, default: Int): Int {
        val node = (fields("ad_config/plans")["entitlements"] as? Map<*, *>)?.get(tier) as? Map<*, *>
        val raw = (node?.get(key) as? Number)?.toInt() ?: default
        return if (raw < 0) Int.MAX_VALUE else raw
    }

    /** The monthly counter of one kind for a user: ad_quotas/{uid}_{kind}_{yyyy-MM}. */
    private fun quotaRef(uid: String, kind: String) = doc("ad_quotas/${uid}_${kind}_${month()}")
    private fun used(uid: String, kind: String): Int = (quotaRef(uid, kind).get().result.getLong("used") ?: 0L).toInt()

    /** Takes one unit if the counter is under [limit]; returns whether it was taken and the count after. */
    private fun consume(uid: String, kind: String, limit: Int): Pair<Boolean, Int> = db.runTransaction { tx ->
        val ref = quotaRef(uid, kind)
        val used = (tx.get(ref).getLong("used") ?: 0L).toInt()
        if (used >= limit) false to used
        else { tx.set(ref, mapOf("uid" to uid, "kind" to kind, "month" to month(), "used" to used + 1), SetOptions.merge()); true to used + 1 }
    }.result

    private fun refund(uid: String, kind: String): Int = db.runTransaction { tx ->
        val ref = quotaRef(uid, kind)
        val used = (tx.get(ref).getLong("used") ?: 0L).toInt()
        if (used > 0) tx.set(ref, mapOf("used" to used - 1), SetOptions.merge())
        (used - 1).coerceAtLeast(0)
    }.result

    private fun dtcQuota(uid: String, used: Int = used(uid, "dtc_clear")): Map<String, Any?> {
        val tier = tier(uid)
        return mapOf("used" to used, "limit" to planLimit(tier, "dtcClearMonthlyLimit", 0), "tier" to tier, "resetAt" to java.time.Instant.ofEpochMilli(nextMonthStart()).toString())
    }

    private fun chatLimit(uid: String, tier: String): Int =
        if (fields("ad_users/$uid")["aiUnlimited"] == true) Int.MAX_VALUE else when (tier) { "premium" -> 200; "plus" -> 50; else -> 10 }

    private fun chatStatus(uid: String, asked: Int): Map<String, Any?> {
        val tier = tier(uid)
        val limit = chatLimit(uid, tier)
        return mapOf(
            "questionsAsked" to asked, "limit" to limit, "remaining" to (limit - asked).coerceAtLeast(0), "tier" to tier,
            "resetAt" to nextMonthStart(), "month" to month(), "unlimited" to (limit == Int.MAX_VALUE),
        )
    }

    private fun vinQuota(uid: String, used: Int = used(uid, "vin_decode")): Map<String, Any?> {
        val tier = tier(uid)
        val limit = planLimit(tier, "vinDecodeMonthlyLimit", 3)
        return mapOf("used" to used, "limit" to limit, "tier" to tier, "resetAt" to java.time.Instant.ofEpochMilli(nextMonthStart()).toString(), "freeDecodeAvailable" to (used < limit))
    }

    /** Model year from the 10th VIN character (the 30-year cycle read as the most recent). */
    private fun modelYear(vin: String): Int? {
        val codes = "ABCDEFGHJKLMNPRSTVWXY123456789"
        val i = codes.indexOf(vin.getOrNull(9) ?: return null).takeIf { it >= 0 } ?: return null
        var year = 1980 + i
        while (year + 30 <= Calendar.getInstance().get(Calendar.YEAR) + 1) year += 30
        return year
    }

    private fun groupRef(vin: String) = doc("ad_vehicle_groups/${vin.trim().uppercase()}")

    @Suppress("UNCHECKED_CAST")
    private fun members(vin: String): List<Map<String, Any?>> = (fields(groupRef(vin).path)["members"] as? List<Map<String, Any?>>).orEmpty()

    val handlers: Map<String, (Request) -> Any?> = mapOf(
        "consumeDtcClearCredit" to { r ->
            val uid = r.requireUid()
            val (taken, used) = consume(uid, "dtc_clear", planLimit(tier(uid), "dtcClearMonthlyLimit", 0))
            if (taken) mapOf("allowed" to true, "quota" to dtcQuota(uid, used))
            else mapOf("allowed" to false, "reason" to "quota_exceeded", "quota" to dtcQuota(uid, used))
        },
        "getDtcClearQuotaStatus" to { r -> mapOf("quota" to dtcQuota(r.requireUid())) },
        "refundDtcClearCredit" to { r -> val uid = r.requireUid(); mapOf("refunded" to true, "quota" to dtcQuota(uid, refund(uid, "dtc_clear"))) },
        "consumeChatQuota" to { r ->
            val uid = r.requireUid()
            val (taken, used) = consume(uid, "chat", chatLimit(uid, tier(uid)))
            if (!taken) fail(Code.RESOURCE_EXHAUSTED, "Quota de questions atteint pour ce mois.")
            chatStatus(uid, used)
        },
        "getChatQuotaStatus" to { r -> val uid = r.requireUid(); chatStatus(uid, used(uid, "chat")) },
        "getVinDecodeQuotaStatus" to { r -> vinQuota(r.requireUid()) },
        "decodeVinNordeDex" to { r ->
            val uid = r.requireUid()
            val vin = r.string("vin").uppercase()
            if (!Regex("[A-HJ-NPR-Z0-9]{17}").matches(vin)) fail(Code.INVALID_ARGUMENT, "VIN invalide.")
            val limit = planLimit(tier(uid), "vinDecodeMonthlyLimit", 3)
            val (taken, used) = if (limit == 0) false to 0 else consume(uid, "vin_decode", limit)
            // A plan without decodes is refused as such; a spent quota as spent.
            if (!taken) mapOf("blocked" to true, "reason" to if (limit == 0) "plan_required" else "quota_exceeded", "quota" to vinQuota(uid, used))
            else mapOf(
                "blocked" to false, "partial" to true, "vinFamilyKey" to "${vin.take(3)}_${vin.substring(3, 8)}",
                "profile" to mapOf("vin" to vin, "wmi" to vin.take(3), "modelYear" to modelYear(vin), "vehicleDescriptor" to vin.substring(3, 8)),
                "quota" to vinQuota(uid, used),
            )
        },
        "lookupUniversalVehicle" to { r ->
            val vin = r.string("vin").uppercase()
            val plate = r.string("plateNormalized")
            val vehicles = db.collection("ad_vehicles").get().result.documents.filter { d ->
                (vin.isNotEmpty() && d.getString("chassisNumber")?.uppercase() == vin) ||
                    (plate.isNotEmpty() && d.getString("plate")?.replace(Regex("[^A-Za-z0-9]"), "")?.uppercase() == plate.replace(Regex("[^A-Za-z0-9]"), "").uppercase())
            }
            val ids = vehicles.map { it.id }
            val scans = ids.sumOf { id -> db.collection("ad_scans").whereEqualTo("vehicleId", id).get().result.size() }
            val mileage = vehicles.mapNotNull { it.getLong("currentMileageKm") }.maxOrNull()
            // Garages' interventions: booklet entries that a field intervention made, on these vehicles or this VIN.
            val interventions = db.collection("ad_maintenance").get().result.documents.filter { d ->
                d.getString("vehicleId") in ids || (vin.isNotEmpty() && d.getString("vinKey")?.uppercase() == vin)
            }.mapNotNull { it.getString("fieldInterventionId")?.ifBlank { null } }.distinct().size
            mapOf("found" to vehicles.isNotEmpty(), "knownInNordedex" to mapOf("scanCount" to scans), "knownInField" to mapOf("interventionCount" to interventions), "currentMileage" to mileage)
        },
        "redeemLicenseCode" to { _ -> fail(Code.NOT_FOUND, "Code inconnu ou déjà utilisé.") },
        "requestLicenseAssistance" to { r ->
            val uid = r.requireUid()
            val planCode = r.string("planCode").ifEmpty { fail(Code.INVALID_ARGUMENT, "Forfait manquant.") }
            // Staff send the code on WhatsApp: an international number (+ then 8 to 15 digits) is required.
            val whatsapp = r.string("whatsappE164").replace(Regex("[\\s.-]"), "").ifEmpty { fail(Code.INVALID_ARGUMENT, "Indiquez votre numéro WhatsApp.") }
            if (!whatsapp.matches(Regex("\\+[1-9][0-9]{7,14}"))) fail(Code.INVALID_ARGUMENT, "Numéro WhatsApp invalide : format international, ex. +243 812 345 678.")
            val open = db.collection("ad_license_requests").whereEqualTo("uid", uid).whereEqualTo("planCode", planCode)
                .whereEqualTo("status", "pending_payment").get().result.documents.firstOrNull()
            if (open != null) mapOf("requestId" to open.id, "reference" to open.getString("reference"), "status" to "pending_payment", "alreadyOpen" to true)
            else {
                val reference = "LIC-" + UUID.randomUUID().toString().take(8).uppercase()
                val ref = db.collection("ad_license_requests").add(mapOf(
                    "uid" to uid, "planCode" to planCode, "billingPeriod" to r.string("billingPeriod"), "whatsappE164" to whatsapp,
                    "reference" to reference, "status" to "pending_payment", "createdAt" to FieldValue.serverTimestamp(),
                )).result
                mapOf("requestId" to ref.id, "reference" to reference, "status" to "pending_payment", "alreadyOpen" to false)
            }
        },
        "cancelSubscription" to { r ->
            val uid = r.requireUid()
            val sub = doc("subscriptions/$uid")
            if (!sub.get().result.exists()) fail(Code.NOT_FOUND, "Aucun abonnement actif.")
            sub.set(mapOf("status" to "cancelled", "autoRenew" to false), SetOptions.merge()).result
            mapOf("cancelled" to true)
        },
        "awardPoints" to { r ->
            val uid = r.requireUid()
            val points = mapOf("phone_verified" to 50, "vehicle_added" to 20, "scan_completed" to 10)[r.string("action")]
                ?: fail(Code.INVALID_ARGUMENT, "Action inconnue.")
            val marker = doc("ad_points_log/${uid}_${r.string("action")}_${r.string("contextId")}")
            if (marker.get().result.exists()) mapOf("awarded" to 0, "alreadyAwarded" to true)
            else {
                marker.set(mapOf("uid" to uid, "action" to r.string("action"), "points" to points, "createdAt" to FieldValue.serverTimestamp())).result
                doc("ad_users/$uid").set(mapOf("loyaltyPoints" to FieldValue.increment(points.toLong())), SetOptions.merge()).result
                mapOf("awarded" to points, "total" to (fields("ad_users/$uid")["loyaltyPoints"] as? Number)?.toInt())
            }
        },
        "registerCountryPresence" to { r ->
            val uid = r.requireUid()
            val code = r.string("countryCode").uppercase().ifEmpty { fail(Code.INVALID_ARGUMENT, "Pays manquant.") }
            val marker = doc("ad_country_presence/$uid")
            if (marker.get().result.getString("countryCode") != code) {
                marker.set(mapOf("countryCode" to code, "updatedAt" to FieldValue.serverTimestamp())).result
                doc("ad_country_stats/$code").set(mapOf("count" to FieldValue.increment(1L)), SetOptions.merge()).result
            }
            mapOf("ok" to true)
        },
        // Administration : les comptes par pays que registerCountryPresence tient, et le catalogue des partenaires.
        "getCountryStats" to { r ->
            r.requireUid()
            mapOf("countries" to db.collection("ad_country_stats").get().result.documents
                .map { mapOf("code" to it.id, "count" to (it.getLong("count") ?: 0L)) })
        },
        "getPartnersForAdmin" to { r -> r.requireUid(); mapOf("count" to db.collection("ad_partners").get().result.size()) },
        "resolveAffiliateCode" to { r ->
            // Answers as SponsorViewModel reads it: found, selfReferral, sponsorEmail, sponsorName.
            val code = r.string("code").uppercase()
            val owner = db.collection("ad_users").whereEqualTo("affiliateCode", code).limit(1).get().result.documents.firstOrNull()
            if (owner == null) mapOf("found" to false) else mapOf("found" to true, "selfReferral" to (owner.id == r.uid), "sponsorEmail" to owner.getString("email").orEmpty().lowercase(),
                "sponsorName" to owner.getString("displayName"))
        },
        "submitAnnotation" to { r ->
            val uid = r.requireUid()
            if (r.string("content").isEmpty()) fail(Code.INVALID_ARGUMENT, "Contenu vide.")
            val ref = db.collection("ad_intelligence_annotations").add(mapOf(
                "authorUid" to uid, "vinFamilyKey" to r.string("vinFamilyKey"), "topic" to r.string("topic"), "content" to r.string("content"),
                "mileageAtTime" to r.data["mileageAtTime"], "helpfulCount" to 0, "reportCount" to 0, "status" to "pending", "createdAt" to Timestamp.now(),
            )).result
            mapOf("annotationId" to ref.id)
        },
        "markAnnotationHelpful" to { r -> annotationVote(r, "helpfulCount", "helpfulBy") },
        "reportAnnotation" to { r -> annotationVote(r, "reportCount", "reportedBy") },
        "generateBuyingAssessment" to { r -> buyingAssessment(r) },
        "generateVehicleIntelligence" to { r -> vehicleIntelligence(r) },
        "createVehicleShareInvite" to { r ->
            val uid = r.requireUid()
            val vin = r.string("vin").uppercase()
            if (vin.isEmpty()) fail(Code.INVALID_ARGUMENT, "VIN manquant.")
            val group = groupRef(vin)
            if (!group.get().result.exists()) group.set(mapOf("ownerUid" to uid, "members" to listOf(mapOf("uid" to uid, "role" to "owner", "addedAt" to System.currentTimeMillis())))).result
            else if (members(vin).none { it["uid"] == uid && it["role"] == "owner" }) fail(Code.PERMISSION_DENIED, "Seul le propriétaire peut partager ce véhicule.")
            val token = UUID.randomUUID().toString().replace("-", "")
            val expiresAt = System.currentTimeMillis() + 7L * 24 * 3600 * 1000
            doc("ad_vehicle_invites/$token").set(mapOf("vinKey" to vin, "mode" to r.string("mode"), "createdBy" to uid, "expiresAt" to expiresAt)).result
            mapOf("token" to token, "vinKey" to vin, "expiresAt" to expiresAt)
        },
        "acceptVehicleShareInvite" to { r ->
            val uid = r.requireUid()
            val invite = doc("ad_vehicle_invites/${r.string("token")}").get().result
            if (!invite.exists()) fail(Code.NOT_FOUND, "Invitation introuvable.")
            if ((invite.getLong("expiresAt") ?: 0L) < System.currentTimeMillis()) fail(Code.DEADLINE_EXCEEDED, "Invitation expirée.")
            val vin = invite.getString("vinKey").orEmpty()
            if (r.string("vin").isNotEmpty() && r.string("vin").uppercase() != vin) fail(Code.PERMISSION_DENIED, "Cette invitation concerne un autre véhicule.")
            val role = if (invite.getString("mode") == "transfer") "new_owner" else "driver"
            val others = members(vin).filter { it["uid"] != uid }
            groupRef(vin).set(mapOf("members" to others + mapOf("uid" to uid, "role" to role, "addedAt" to System.currentTimeMillis())), SetOptions.merge()).result
            invite.reference.delete().result
            mapOf("role" to role, "vinKey" to vin)
        },
        "getVehicleGroup" to { r ->
            val uid = r.requireUid()
            val snap = groupRef(r.string("vin")).get().result
            if (!snap.exists()) mapOf("exists" to false)
            else mapOf("exists" to true, "ownerUid" to snap.getString("ownerUid"), "members" to members(r.string("vin")),
                "role" to members(r.string("vin")).firstOrNull { it["uid"] == uid }?.get("role"))
        },
        "revokeVehicleGroupMember" to { r ->
            val uid = r.requireUid()
            val vin = r.string("vin")
            if (members(vin).none { it["uid"] == uid && it["role"] == "owner" }) fail(Code.PERMISSION_DENIED, "Action réservée au propriétaire.")
            groupRef(vin).set(mapOf("members" to members(vin).filter { it["uid"] != r.string("uid") }), SetOptions.merge()).result
            mapOf("revoked" to true)
        },
        "finalizeVehicleTransfer" to { r ->
            val uid = r.requireUid()
            val vin = r.string("vin")
            val list = members(vin)
            val newOwner = list.firstOrNull { it["role"] == "new_owner" } ?: fail(Code.FAILED_PRECONDITION, "Aucun nouveau propriétaire.")
            if (list.none { it["uid"] == uid && it["role"] == "owner" }) fail(Code.PERMISSION_DENIED, "Action réservée au propriétaire.")
            val updated = list.map { m ->
                when (m["uid"]) { uid -> m + ("role" to "archived"); newOwner["uid"] -> m + ("role" to "owner"); else -> m }
            }
            groupRef(vin).set(mapOf("ownerUid" to newOwner["uid"], "members" to updated), SetOptions.merge()).result
            mapOf("removed" to (r.data["removeFromGarage"] == true))
        },
        "seedAnonymousDemoData" to { r ->
            val uid = r.requireUid()
            if (r.data["dryRun"] == true) return@to mapOf("seeded" to false)
            // One demo vehicle with a scan and a service entry, marked as the client's wipe expects.
            val now = System.currentTimeMillis()
            val mark = mapOf("userId" to uid, "isDemoSeed" to true, "demoSeedVersion" to 1)
            val vehicle = db.collection("ad_vehicles").document()
            vehicle.set(mark + mapOf("id" to vehicle.id, "ownerId" to uid, "brand" to "Toyota", "model" to "Corolla",
                "year" to 2015, "plate" to "DEMO-001", "currentMileageKm" to 120000, "isActive" to true,
                "isArchived" to false, "createdAt" to now)).result
            db.collection("ad_scans").add(mark + mapOf("vehicleId" to vehicle.id, "dtcCodes" to listOf("P0420"),
                "mileage" to 120000, "createdAt" to now)).result
            db.collection("ad_maintenance").add(mark + mapOf("vehicleId" to vehicle.id, "operationType" to "Vidange huile moteur",
                "mileageAtService" to 115000, "doneAt" to now, "source" to "demo_seed")).result
            doc("ad_users/$uid").set(mapOf("diagnosticsCount" to 1, "activeVehicleId" to vehicle.id), SetOptions.merge()).result
            mapOf("seeded" to true)
        },
        "wipeAnonymousDemoData" to { r ->
            val uid = r.requireUid()
            for (col in listOf("ad_vehicles", "ad_scans", "ad_maintenance")) {
                db.collection(col).whereEqualTo("userId", uid).whereEqualTo("isDemoSeed", true).get().result.documents.forEach { it.reference.delete().result }
            }
            mapOf("wiped" to true)
        },
        "createProspectionRequest" to { r ->
            val uid = r.requireUid()
            if (r.string("description").isEmpty()) fail(Code.INVALID_ARGUMENT, "Description manquante.")
            val ref = db.collection("ad_prospection_requests").add(r.data.mapKeys { it.key.toString() } + mapOf("uid" to uid, "status" to "new", "createdAt" to Timestamp.now())).result
            mapOf("requestId" to ref.id)
        },
        // The caller's part-sourcing requests, each with its id and what staff added (quotePrice, partner, delivery).
        "listMyProspectionRequests" to { r ->
            val uid = r.requireUid()
            mapOf("items" to db.collection("ad_prospection_requests").whereEqualTo("uid", uid).get().result.documents.map { (it.data ?: emptyMap()) + ("id" to it.id) })
        },
        "bridgeCertificationToNordedex" to { r ->
            r.requireUid()
            val reportId = r.string("certificationReportId")
            if (reportId.isEmpty() || r.string("hmacToken").isEmpty()) fail(Code.INVALID_ARGUMENT, "Rapport ou jeton manquant.")
            // The certificate as ExpertDiag issued it (ad_certification_reports/{reportId}) with the token it signed: any other token is refused.
            val certificate = fields("ad_certification_reports/$reportId")
            if (certificate.isEmpty()) fail(Code.NOT_FOUND, "Certificat introuvable.")
            if (certificate["hmacToken"] != r.string("hmacToken")) fail(Code.PERMISSION_DENIED, "Jeton du certificat invalide.")
            val userUid = r.string("userUid")
            val ref = doc("ad_received_certifications/${reportId}_$userUid")
            val existing = ref.get().result.exists()
            if (!existing) ref.set(certificate - "hmacToken" + mapOf("certificationReportId" to reportId, "userUid" to userUid, "ingestedAt" to Timestamp.now())).result
            mapOf("success" to true, "reportId" to ref.id, "existing" to existing,
                "message" to if (existing) "Certification déjà reçue." else "Certification reçue.")
        },
        // A client's rating of a field intervention (RepairReportViewModel.submitInterventionRating), one per intervention and client.
        "syncInterventionOutcome" to { r ->
            val uid = r.requireUid()
            val id = r.string("fieldInterventionId")
            if (id.isEmpty() || r.string("technicianId").isEmpty()) fail(Code.INVALID_ARGUMENT, "Intervention manquante.")
            doc("ad_intervention_outcomes/${id}_$uid").set(r.data.mapKeys { it.key.toString() } + mapOf("uid" to uid, "createdAt" to Timestamp.now())).result
            mapOf("ok" to true)
        },
        "logReportFeedback" to { r ->
            val uid = r.requireUid()
            if (r.string("reportId").isEmpty()) fail(Code.INVALID_ARGUMENT, "Rapport manquant.")
            db.collection("ad_report_feedback").add(mapOf("uid" to uid, "reportId" to r.string("reportId"), "feedback" to r.string("feedback"),
                "source" to r.string("source"), "createdAt" to Timestamp.now())).result
            mapOf("ok" to true)
        },
        "bridgeFeedbackToIaCore" to { r ->
            r.requireUid()
            doc("ad_scan_feedback/${r.string("feedbackId")}").set(mapOf("bridged" to true), SetOptions.merge()).result
            mapOf("bridged" to true)
        },
        "submitDispute" to { r ->
            val uid = r.requireUid()
            if (r.string("title").isEmpty()) fail(Code.INVALID_ARGUMENT, "Titre manquant.")
            val ref = db.collection("ad_disputes").add(r.data.mapKeys { it.key.toString() } + mapOf("uid" to uid, "status" to "open", "createdAt" to Timestamp.now())).result
            mapOf("disputeId" to ref.id, "status" to "open")
        },
        "listMyDisputes" to { r ->
            val uid = r.requireUid()
            val limit = (r.data["limit"] as? Number)?.toLong() ?: 30L
            mapOf("items" to db.collection("ad_disputes").whereEqualTo("uid", uid).limit(limit).get().result.documents.map {
                mapOf("disputeId" to it.id, "title" to it.getString("title"), "status" to it.getString("status"),
                    "partnerWorkspaceId" to it.getString("partnerWorkspaceId"))
            })
        },
        "getPushPreferences" to { r ->
            val prefs = fields("ad_users/${r.requireUid()}")
            mapOf("optOut" to (prefs["pushOptOut"] ?: mapOf("marketing" to false, "operational" to false)), "preferredLanguage" to (prefs["preferredLanguage"] ?: "fr"))
        },
        "updatePushPreferences" to { r ->
            doc("ad_users/${r.requireUid()}").set(mapOf("pushOptOut" to r.data["optOut"], "preferredLanguage" to r.data["preferredLanguage"]), SetOptions.merge()).result
            mapOf("ok" to true)
        },
        // The device leaves its topics: the city subscribePushTopics kept is dropped.
        "unsubscribePushTopics" to { r ->
            doc("ad_push_tokens/${r.requireUid()}").set(mapOf("city" to FieldValue.delete()), SetOptions.merge()).result
            mapOf("ok" to true)
        },
        "registerPushToken" to { r ->
            doc("ad_push_tokens/${r.requireUid()}").set(mapOf("fcmToken" to r.string("fcmToken")), SetOptions.merge()).result
            mapOf("ok" to true)
        },
        "subscribePushTopics" to { r ->
            doc("ad_push_tokens/${r.requireUid()}").set(mapOf("city" to r.string("city")), SetOptions.merge()).result
            mapOf("ok" to true)
        },
        "recordPushOptOutDrop" to { r ->
            doc("ad_push_drops/${r.string("pushId")}").set(mapOf("uid" to r.requireUid(), "category" to r.string("category"))).result
            mapOf("ok" to true)
        },
        "analyzeDtcReport" to { r ->
            val uid = r.requireUid()
            consumeReport(uid)
            analysis(r.data["request"] as? Map<*, *> ?: emptyMap<String, Any?>())
        },
        "aiChat" to { r ->
            r.requireUid()
            val message = r.string("message").ifEmpty { fail(Code.INVALID_ARGUMENT, "Message vide.") }
            val codes = Regex("\\b[PBCU][0-9A-F]{4}\\b").findAll(message.uppercase()).map { it.value }.toList()
            // The app sends its whole prompt; the user's question is its last "Question :" line.
            val question = message.substringAfterLast("Question :").trim().ifEmpty { message }
            val reply = if (codes.isEmpty()) "Vous demandez : « $question ». Décrivez les symptômes ou lancez un diagnostic pour une réponse précise."
            else codes.joinToString("\n") { "$it : ${system(it)}. Faites-le contrôler si le voyant reste allumé." }
            mapOf("reply" to reply)
        },
    )

    /** Takes one AI report: the monthly allowance of the plan, then the paid credits; refuses when both are used. */
    private fun consumeReport(uid: String) {
        val ok = db.runTransaction { tx ->
            val ref = doc("ad_users/$uid")
            val user = tx.get(ref)
            if (user.getBoolean("aiUnlimited") == true) return@runTransaction true
            val used = (user.getLong("geminiReportsUsed") ?: 0L).toInt()
            val credits = (user.getLong("paidCreditsRemaining") ?: 0L).toInt()
            val allowance = planLimit(tier(uid), "monthlyReports", 5) + (user.getLong("affiliateBonusReports") ?: 0L).toInt()
            when {
                used < allowance -> { tx.set(ref, mapOf("geminiReportsUsed" to used + 1), SetOptions.merge()); true }
                credits > 0 -> { tx.set(ref, mapOf("paidCreditsRemaining" to credits - 1), SetOptions.merge()); true }
                else -> false
            }
        }.result
        if (!ok) fail(Code.RESOURCE_EXHAUSTED, "Quota de rapports IA atteint.")
    }

    private fun system(code: String): String = when (code.firstOrNull()) {
        'P' -> "moteur et transmission"
        'B' -> "carrosserie et habitacle"
        'C' -> "châssis, freins et direction"
        'U' -> "réseau de communication entre calculateurs"
        else -> "système inconnu"
    }

    /** A report built from the codes themselves: one entry per code, its system, and a cost range per code. */
    private fun analysis(request: Map<*, *>): Map<String, Any?> {
        val codes = (request["dtcCodes"] as? List<*>).orEmpty().map { it.toString().uppercase() }
        val misfire = codes.any { it.startsWith("P030") }
        return mapOf(
            "urgency" to if (misfire) "urgent" else "surveiller",
            "mainCause" to (codes.firstOrNull()?.let { "$it : défaut du système ${system(it)}" } ?: "Aucun code défaut"),
            "recommendations" to codes.map { "Contrôler le système ${system(it)} ($it)" },
            "estimatedCostMin" to 15_000 * codes.size,
            "estimatedCostMax" to 45_000 * codes.size,
            "canDrive" to !misfire,
            "aiProvider" to "cloud",
            "globalSeverity" to if (misfire) "high" else if (codes.isEmpty()) "none" else "medium",
            "drivability" to if (misfire) "limitée" else "normale",
            "codeDecrypts" to codes.map { mapOf("code" to it, "system" to system(it), "title" to "Code $it", "technical" to "Défaut enregistré par le calculateur ($it).", "drivingImpact" to if (it.startsWith("P030")) "Ratés d'allumage : limiter la conduite." else "Conduite possible avec prudence.") },
        )
    }

    /**
     * Vehicle intelligence: refused on the free plan, counted against the plan's monthly allowance
     * (plus 5, premium 20, as VehicleIntelligenceViewModel.quota says), then a report worked out from
     * the vehicle it is given (age, fuel, engine, brand) and kept in ad_vehicle_intelligence for 30 days.
     */
    private fun vehicleIntelligence(r: Request): Map<String, Any?> {
        val uid = r.requireUid()
        val limit = when (tier(uid)) { "premium" -> 20; "plus" -> 5; else -> 0 }
        if (limit == 0) fail(Code.PERMISSION_DENIED, "Fonctionnalité Premium")
        if (!consume(uid, "intelligence", limit).first) fail(Code.RESOURCE_EXHAUSTED, "Quota d'analyses atteint pour ce mois ($limit).")
        val info = r.data["vehicleInfo"] as? Map<*, *> ?: emptyMap<String, Any?>()
        fun field(key: String) = info[key]?.toString()?.trim().orEmpty()
        val brand = field("brand"); val model = field("model"); val fuel = field("fuelType").lowercase()
        val year = field("year").toIntOrNull()
        val age = year?.let { (Calendar.getInstance().get(Calendar.YEAR) - it).coerceAtLeast(0) } ?: 10
        val diesel = fuel.contains("diesel")
        val commonBrand = brand.lowercase() in setOf("toyota", "nissan", "hyundai", "kia", "mitsubishi", "suzuki", "peugeot", "renault")
        val issues = buildList {
            if (diesel) add(mapOf("name" to "Injecteurs encrassés", "description" to "Gazole de qualité variable : démarrages difficiles et fumée noire.",
                "severity" to "medium", "typicalKm" to "120 000 km", "estimatedRepairFcfa" to "150 000 - 400 000", "congoSpecific" to true, "dtcCodes" to listOf("P0201", "P0401")))
            else add(mapOf("name" to "Bougies et bobines usées", "description" to "Ratés d'allumage et consommation en hausse.",
                "severity" to "medium", "typicalKm" to "80 000 km", "estimatedRepairFcfa" to "40 000 - 120 000", "dtcCodes" to listOf("P0300")))
            if (age >= 8) add(mapOf("name" to "Catalyseur fatigué", "description" to "Véhicule de $age ans : rendement du catalyseur en baisse.",
                "severity" to "low", "typicalKm" to "150 000 km", "estimatedRepairFcfa" to "200 000 - 500 000", "dtcCodes" to listOf("P0420")))
            if (age >= 5) add(mapOf("name" to "Trains roulants et silentblocs", "description" to "Routes dégradées : usure des rotules et amortisseurs.",
                "severity" to "low", "congoSpecific" to true, "estimatedRepairFcfa" to "60 000 - 180 000"))
        }
        val scale = 1.0 + age * 0.05
        fun cost(min: Int, max: Int) = mapOf("minFcfa" to (min * scale).toInt(), "maxFcfa" to (max * scale).toInt())
        val score = (90 - age * 3 - (if (diesel) 5 else 0) + (if (commonBrand) 5 else -5)).coerceIn(10, 100)
        val now = System.currentTimeMillis()
        val report = mapOf(
            "id" to r.string("vinFamilyKey"), "vinFamilyKey" to r.string("vinFamilyKey"),
            "identification" to mapOf("brand" to brand, "model" to model, "year" to (year?.toString() ?: ""), "engineFamily" to field("engineCode").ifEmpty { null }),
            "technicalEvaluation" to mapOf(
                "strengths" to listOfNotNull(if (commonBrand) "Pièces courantes sur le marché local" else null, if (age <= 5) "Véhicule récent" else null, if (diesel) "Couple et autonomie du diesel" else "Entretien simple du moteur essence"),
                "weaknesses" to listOfNotNull(if (age > 10) "Âge avancé : $age ans" else null, if (diesel) "Sensibilité à la qualité du gazole" else null, if (!commonBrand) "Pièces à commander" else null),
                "reliabilityRating" to when { score >= 75 -> "bonne"; score >= 50 -> "moyenne"; else -> "faible" },
                "recommendedUseCase" to if (diesel) "Longs trajets et charges" else "Usage urbain et mixte"),
            "commonIssues" to issues,
            "maintenanceCosts" to mapOf("oilChange" to cost(25_000, 45_000), "timingBelt" to cost(120_000, 250_000), "brakes" to cost(40_000, 90_000),
                "transmission" to cost(150_000, 400_000), "annualEstimateFcfa12m" to "${(300_000 * scale).toInt()}"),
            "partsAvailability" to mapOf("brazzavilleRating" to if (commonBrand) "bonne" else "moyenne", "importDelay" to if (commonBrand) null else "2 à 4 semaines"),
            "verdict" to mapOf("score" to score, "recommendation" to when { score >= 70 -> "recommandé"; score >= 45 -> "à inspecter"; else -> "déconseillé" },
                "summary" to "$brand $model${year?.let { " $it" } ?: ""} : $score/100 (${issues.size} point(s) à surveiller).", "idealProfile" to if (diesel) "Gros rouleur" else "Conducteur urbain"),
            "generatedAt" to Timestamp(java.util.Date(now)), "expiresAt" to Timestamp(java.util.Date(now + 30L * 86_400_000)), "generatedBy" to "stand-in",
        )
        if (r.string("vinFamilyKey").isNotEmpty()) doc("ad_vehicle_intelligence/${r.string("vinFamilyKey")}").set(report).result
        return report
    }

    private fun annotationVote(r: Request, counter: String, voters: String): Map<String, Any?> {
        val uid = r.requireUid()
        val ref = doc("ad_intelligence_annotations/${r.string("annotationId")}")
        val snap = ref.get().result
        if (!snap.exists()) fail(Code.NOT_FOUND, "Annotation introuvable.")
        if ((snap.get(voters) as? List<*>)?.contains(uid) == true) fail(Code.ALREADY_EXISTS, "Déjà pris en compte.")
        ref.update(mapOf(counter to FieldValue.increment(1L), voters to FieldValue.arrayUnion(uid))).result
        return mapOf("ok" to true)
    }

    /**
     * Buying assistant: counted against the plan's buyingAssistantMonthly (0 = plan required), then the
     * report worked out from the query (BuyingAssessments); stored in ad_buying_assessments when persist.
     */
    private fun buyingAssessment(r: Request): Map<String, Any?> {
        val uid = r.requireUid()
        val limit = planLimit(tier(uid), "buyingAssistantMonthly", 0)
        if (limit == 0) fail(Code.PERMISSION_DENIED, "SUBSCRIPTION_REQUIRED")
        if (!consume(uid, "buying_assistant", limit).first) fail(Code.RESOURCE_EXHAUSTED, "MONTHLY_LIMIT_REACHED")
        val query = r.data["vehicleQuery"] as? Map<*, *> ?: emptyMap<String, Any?>()
        val now = System.currentTimeMillis()
        val assessment = mapOf(
            "userId" to uid, "vehicleQueried" to query, "context" to r.data["context"], "status" to "completed",
            "createdAt" to Timestamp(java.util.Date(now)), "expiresAt" to Timestamp(java.util.Date(now + 30L * 86_400_000)),
            "output" to BuyingAssessments.output(query, r.data["context"] as? Map<*, *>),
        )
        val persist = r.data["persist"] == true
        // The stored assessment holds its own id, which the app's model reads (history, result route).
        val id = if (persist) db.collection("ad_buying_assessments").document().also { it.set(assessment + ("id" to it.id)).result }.id
        else UUID.randomUUID().toString()
        return assessment + mapOf("id" to id, "persisted" to persist)
    }
}
