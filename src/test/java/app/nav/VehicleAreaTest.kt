/*
 * Exercises the vehicle library, the vehicle sheet, the add form and the garage tab's VIN decoder,
 * carnet QR and sharing screens as a signed-in user. Tests seed vehicle, user and plan documents,
 * start MainActivity, drive Compose through the inherited helpers, then check both the screen and
 * the store. Tests that change the shared plans document delete it in a finally block. withAdapter
 * pairs an ELM327 adapter object with the ObdConnection taken from the Hilt component; awaitShown
 * then polls longer, since the adapter answers in real time. The sharing tests switch the
 * signed-in user, calling finish between sessions so each one gets a fresh activity.
 */
package app.nav

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import app.di.AppComponentImpl
import app.di.HiltBaseApplication
import app.maintenance.ObdConnection
import app.maintenance.pair
import app.work.ResponseParser
import com.nordedex.congo.MainActivity
import elm327.Elm327StandIn
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The vehicles and garage tabs as a signed-in user reaches them from the start. */
@RunWith(RobolectricTestRunner::class)
class VehicleAreaTest : SignedInStartTest() {
    /**
     * Writes a vehicle of this user with year 2015; only its id, make, model, plate and active
     * flag vary.
     */
    private fun seedVehicle(id: String, brand: String, model: String, plate: String, active: Boolean) {
        store.collection("ad_vehicles").document(id).set(
            mapOf("id" to id, "userId" to uid, "brand" to brand, "model" to model, "plate" to plate, "year" to 2015, "isActive" to active)
        ).result
    }

    @Test
    fun theVehiclesTabListsTheGarageWithHealthAndOpensAVehicle() {
        // With no scan seeded, the library is expected to report the vehicle's health as
        // unavailable.
        seedVehicle("lib-$uid", "Toyota", "Corolla", "AB-123-CD", true)
        start()
        click("Véhicules")
        assertShown("Toyota Corolla", "ACTIF", "Santé du véhicule indisponible", "AB-123-CD")
        click("Toyota Corolla")
        assertShown("Détail du véhicule", "ID : lib-$uid")
    }

    @Test
    fun aScanOnTheSheetOpensItsReport() {
        // A plus tier and 5 paid reports are merged into the user document, keeping the country
        // written at sign-in.
        store.collection("ad_users").document(uid).set(mapOf("subscriptionTier" to "plus", "geminiReportsPaid" to 5), SetOptions.merge()).result
        seedVehicle("sheet-$uid", "Toyota", "Corolla", "SC-200-AA", true)
        // The mileage that the report offers as the last reading.
        store.collection("ad_vehicles").document("sheet-$uid").update("currentMileageKm", 88000L).result
        store.collection("ad_scans").document("sheet-scan-$uid").set(mapOf("vehicleId" to "sheet-$uid", "userId" to uid,
            "dtcCodes" to listOf("P0133"), "createdAt" to System.currentTimeMillis())).result
        start()
        click("Véhicules")
        click("Toyota Corolla")
        // The sheet lists the scan by its count of codes and the codes themselves.
        click("1 code(s) : P0133")
        // The scan's report, for this vehicle (its last reading offered).
        assertShown("Rapport de diagnostic", "Dernier relevé : 88000 km")
    }

    /**
     * This user's vehicle documents, read straight from the store.
     */
    private fun vehicles() = store.collection("ad_vehicles").whereEqualTo("userId", uid).get().result.documents

    /** Fills the add form: the brand and year come from the VIN, the model and plate are typed. */
    private fun addVehicle(vin: String, model: String, plate: String) {
        click("+ Ajouter un véhicule")
        type("VIN (17 caractères)", vin)
        click("Suivant")
        type("Modèle", model)
        click("Suivant")
        // The third step is passed without any input.
        click("Suivant")
        type("Immatriculation (facultatif)", plate)
        click("Enregistrer le véhicule")
    }

    @Test
    fun aVehicleAddedWithATypedVinIsDecodedLocallyAndBecomesTheActiveOne() {
        start()
        click("Véhicules")
        assertShown("Aucun véhicule")
        click("+ Ajouter un véhicule")
        // A lower-case VIN; the field decodes it as it is typed.
        type("VIN (17 caractères)", "vf1bb055fj2345678")
        // The offline WMI table names the maker, the 10th character the year.
        assertShown("Identifié par le VIN : Renault")
        click("Suivant")
        // The maker and the year (from the tenth character, J) are filled in from the VIN.
        assertShown("Renault", "2018", "Renseignée par le VIN")
        type("Modèle", "Clio")
        click("Suivant")
        click("Suivant")
        type("Immatriculation (facultatif)", "kn 1234 ab")
        click("Enregistrer le véhicule")
        val saved = vehicles().single()
        // The chassis number is stored upper-case.
        assertEquals("VF1BB055FJ2345678", saved.getString("chassisNumber"))
        assertEquals(true, saved.getBoolean("isActive"))
        // The confirmation shows until it times out (a real-time delay), then the form gives way
        // to the dashboard.
        assertShown("Véhicule ajouté")
        // 4.5 s of real time outlasts the confirmation's timeout, and the idle that follows lets
        // the dashboard return.
        Thread.sleep(4500)
        idle()
        click("Véhicules")
        assertShown("Renault Clio", "ACTIF")
    }

    @Test
    fun aVehiclePickedFromTheCatalogueIsSavedWithItsGearboxAndMileage() {
        start()
        click("Véhicules")
        click("+ Ajouter un véhicule")
        // Suivant with no VIN leads to the manual identity step.
        click("Suivant")
        // Each list is the catalogue's, narrowed by what is typed.
        type("Marque", "toy")
        click("Toyota")
        type("Modèle", "cor")
        click("Corolla")
        // Typing 2 narrows the year list, then 2015 is picked from it.
        type("Année", "2")
        click("2015")
        click("Suivant")
        click("Choisir") // the gearbox's list
        click("Automatique")
        click("Suivant")
        type("Kilométrage (km)", "84000")
        click("Enregistrer le véhicule")
        val saved = vehicles().single()
        // Year and mileage come back as Long; the Automatique choice is stored as automatic.
        assertEquals(listOf("Toyota", "Corolla", 2015L, "automatic", 84000L),
            listOf("brand", "model", "year", "transmissionType", "currentMileageKm").map { saved.get(it) })
    }

    @Test
    fun aSecondVehicleWithAKnownPlateIsNotAddedAgainAndThePlanLimitHolds() {
        // The seeded plate is KN-1234-AB; the form gets kn 1234 ab, which is expected to match it.
        seedVehicle("dup-$uid", "Toyota", "Corolla", "KN-1234-AB", true)
        start()
        click("Véhicules")
        addVehicle("JTDBB055FJ2345678", "Corolla", "kn 1234 ab")
        assertShown("Véhicule ajouté")
        // The confirmation showed, yet only the seeded document exists.
        assertEquals(listOf("dup-$uid"), vehicles().map { it.id })
        Thread.sleep(4500)
        idle()
        // With a limit of one vehicle, another one is refused.
        store.collection("ad_users").document(uid).set(mapOf("vehicleLimit" to 1), SetOptions.merge()).result
        click("Véhicules")
        addVehicle("KNABB055FJ2345678", "Rio", "KL 777 MN")
        assertShown("Limite véhicules atteinte (1)")
        // The refused vehicle was not written.
        assertEquals(1, vehicles().size)
    }

    @Test
    fun aVehicleRemovedFromItsDetailIsArchivedAndLeavesTheList() {
        // Inactive, so removing it does not touch the active vehicle.
        seedVehicle("arc-$uid", "Nissan", "Almera", "KN-555-XY", false)
        start()
        click("Véhicules")
        click("Nissan Almera")
        click("Retirer")
        assertShown("Supprimer le véhicule ?")
        // OK confirms the removal dialog.
        click("OK")
        // Archived, not deleted: the record stays with its flag.
        assertEquals(true, store.collection("ad_vehicles").document("arc-$uid").get().result.getBoolean("isArchived"))
        // The sheet leaves by itself once the vehicle is removed.
        assertTrue(screen().toString(), screen().none { "Nissan Almera" in it })
        assertShown("Aucun véhicule")
    }

    @Test
    fun modifierOnTheSheetOpensTheVinDecoderOnTheVehiclesChassisNumber() {
        seedVehicle("ed-$uid", "Renault", "Clio", "KE-100-AA", true)
        // The chassis number is merged into the seeded vehicle.
        store.collection("ad_vehicles").document("ed-$uid").set(mapOf("chassisNumber" to "VF1BB055FJ2345678"), SetOptions.merge()).result
        start()
        click("Véhicules")
        click("Renault Clio")
        click("Modifier")
        // The decoder opens on the stored chassis number, with its maker already guessed.
        assertShown("VF1BB055FJ2345678", "Origine probable : Renault")
        // The decode is not written to the vehicle: its result offers the vehicle's analysis.
        click("Décoder le véhicule")
        // The free decode on offer; it opens the vehicle analysis.
        click("1 décodage offert")
        assertShown("Intelligence véhicule", "Renault Clio")
    }

    @Test
    fun theIdentityEditRefusesAForbiddenLetterAndAVinAlreadyInTheGarageAndTheGearboxIsConfirmed() {
        // Another vehicle of this user that already holds the chassis number tried second.
        store.collection("ad_vehicles").document("vin-$uid").set(
            mapOf("id" to "vin-$uid", "userId" to uid, "brand" to "Renault", "model" to "Clio", "chassisNumber" to "VF1BB055FJ2345678")
        ).result
        seedVehicle("id-$uid", "Kia", "Rio", "KR-100-AA", false)
        start()
        click("Véhicules")
        click("Kia Rio")
        click("Véhicule")
        // Types the chassis number, taps the first Enregistrer (the identity section's), then
        // confirms the dialog.
        val edit = { vin: String ->
            type("Numéro de châssis", vin)
            click("Enregistrer", first = true)
            click("OK")
        }
        // Ends in O, a forbidden letter.
        edit("VF1BB055FJ234567O")
        assertShown("Caractères de châssis non autorisés (pas de I, O, Q).")
        // Already held by the other vehicle.
        edit("VF1BB055FJ2345678")
        assertShown("Un autre véhicule de votre garage (Renault Clio) porte déjà ce numéro de châssis.")
        // Its third character differs, so it is free and valid, and it is saved.
        edit("VF3BB055FJ2345678")
        val doc = store.collection("ad_vehicles").document("id-$uid")
        assertEquals("VF3BB055FJ2345678", doc.get().result.getString("chassisNumber"))
        // The gearbox is confirmed the same way.
        click("Manuelle")
        // Without first, click takes the last Enregistrer, which belongs to the gearbox section.
        click("Enregistrer")
        click("OK")
        assertEquals("manual", doc.get().result.getString("transmissionType"))
    }

    @Test
    fun theMileageTypedOnTheDetailIsSavedAndOnlyMovesForward() {
        // The stored mileage starts at 50000.
        store.collection("ad_vehicles").document("km-$uid").set(
            mapOf("id" to "km-$uid", "userId" to uid, "brand" to "Kia", "model" to "Rio", "plate" to "KM-100-AA", "currentMileageKm" to 50000)
        ).result
        start()
        click("Véhicules")
        click("Kia Rio")
        click("Mettre à jour le kilométrage")
        type("Kilométrage (km)", "62000")
        click("Valider")
        val doc = store.collection("ad_vehicles").document("km-$uid")
        // 62000 is above 50000, so it is saved, as a Long.
        assertEquals(62000L, doc.get().result.getLong("currentMileageKm"))
        assertEquals("Kilométrage mis à jour : 62000 km.", ShadowToast.getTextOfLatestToast())
        // A lower reading is refused.
        click("Mettre à jour le kilométrage")
        type("Kilométrage (km)", "40000")
        click("Valider")
        // 40000 is below 62000, so the stored value stays and the toast says it was not updated.
        assertEquals(62000L, doc.get().result.getLong("currentMileageKm"))
        assertEquals("Kilométrage non mis à jour.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theFullVinDecodeOfTheAddFormNeedsAPlanWithDecodes() {
        val plans = store.collection("ad_config").document("plans")
        // The finally deletes the plans document even when an assertion fails, so no later test
        // inherits it.
        try {
            // A plan without VIN decodes offers the plans instead of the decode.
            plans.set(mapOf("entitlements" to mapOf("free" to mapOf("vehicleLimit" to 2)))).result
            start()
            click("Véhicules")
            click("+ Ajouter un véhicule")
            assertShown("Décodage complet : voir les formules")
            // finish destroys the activity and runs out the main looper before the second start.
            finish()
            // Now one decode a month is allowed.
            plans.set(mapOf("entitlements" to mapOf("free" to mapOf("vinDecodeMonthlyLimit" to 1)))).result
            start()
            click("Véhicules")
            click("+ Ajouter un véhicule")
            type("VIN (17 caractères)", "VF1BB055FJ2345678")
            click("Décodage complet du VIN")
            assertShown("Véhicule identifié par le décodage complet")
        } finally {
            plans.delete().result
        }
    }

    @Test
    fun theGarageTabOpensTheVinDecoderWhichDecodesUntilTheMonthlyQuotaIsSpent() {
        store.collection("ad_config").document("plans")
            .set(mapOf("entitlements" to mapOf("free" to mapOf("vinDecodeMonthlyLimit" to 1)))).result
        try {
            start()
            click("Garage")
            assertShown("Assistant d'achat", "Décodeur VIN")
            click("Décodeur VIN")
            // A forbidden letter is read as the digit it stands for, and said so.
            type("VIN", "VF1BB055FJ234567O")
            // The O is read as 0: the field shows the corrected VIN along with the substitution.
            assertShown("(O, 0)", "VF1BB055FJ2345670")
            type("VIN", "VF1BB055FJ2345678")
            assertShown("Origine probable : Renault")
            click("Décoder le véhicule")
            // The first decode uses up the single monthly decode and shows the year 2018.
            assertShown("2018")
            type("VIN", "VF3BB055FJ2345678")
            click("Décoder le véhicule")
            // A second VIN in the same month is refused, with 1 of 1 used.
            assertShown("Quota de décodage épuisé : 1 / 1 ce mois-ci.")
            // A plan without decodes is refused for that reason.
            store.collection("ad_config").document("plans")
                .set(mapOf("entitlements" to mapOf("free" to mapOf("vinDecodeMonthlyLimit" to 0)))).result
            // With the limit at 0, the refusal names the plan rather than the quota.
            click("Décoder le véhicule")
            assertShown("Décodage de châssis non inclus dans votre plan actuel.")
        } finally {
            store.collection("ad_config").document("plans").delete().result
        }
    }

    // [adapter] paired as the phone's dongle while [steps] run.
    private fun withAdapter(adapter: Elm327StandIn, steps: () -> Unit) {
        // The application's Hilt component, cast to its generated class to reach the ObdConnection
        // binding.
        val graph = (RuntimeEnvironment.getApplication() as HiltBaseApplication).componentManager().generatedComponent()
        val connection = (graph as AppComponentImpl).binding35.get() as ObdConnection
        // Given the name the diagnostic screen lists, then paired with the connection.
        adapter.apply { name = "Vgate iCar Pro" }.pair(connection)
        try {
            steps()
        } finally {
            // Disconnected even when steps fail, so the next test starts unpaired.
            connection.disconnect()
        }
    }

    // The adapter answers in real time: a few real seconds for [shown] to come.
    private fun awaitShown(shown: String) {
        // Up to 30 polls of 0.5 s each (15 s), followed by assertShown's own wait and its failure
        // message.
        repeat(30) { if (screen().none { shown in it }) { Thread.sleep(500); idle() } }
        assertShown(shown)
    }

    // The add form's « VIN par OBD » › « Lire » with [adapter] paired, until [shown] is on screen.
    private fun readVinOverObd(adapter: Elm327StandIn, shown: String) = withAdapter(adapter) {
        start()
        click("Véhicules")
        click("+ Ajouter un véhicule")
        click("VIN par OBD")
        // Lire starts the read; awaitShown then waits for its result.
        click("Lire")
        // The adapter is probed, then asked for mode 09 PID 02.
        awaitShown(shown)
    }

    @Test
    fun theReportOfAVehicleOnTheConnectedAdapterTakesItsOdometer() {
        // A paid tier and report credits, as for the sheet's report.
        store.collection("ad_users").document(uid).set(mapOf("subscriptionTier" to "plus", "geminiReportsPaid" to 5), SetOptions.merge()).result
        seedVehicle("odo-$uid", "Toyota", "Corolla", "KO-100-AA", true)
        // A scan of this vehicle, so the report history has a report to open.
        store.collection("ad_scans").document("odo-$uid").set(mapOf("vehicleId" to "odo-$uid", "userId" to uid,
            "dtcCodes" to listOf("P0133"), "createdAt" to System.currentTimeMillis())).result
        // The odometer's raw reply (PID A6), in tenths of a kilometre.
        withAdapter(Elm327StandIn(pids = mutableMapOf("01A6" to "41 A6 00 02 32 1C"))) {
            start()
            click("Lancer un diagnostic")
            // Picks the paired adapter by its name.
            click("Vgate iCar Pro")
            // The connected screen has come up.
            awaitShown("Lire les codes défaut")
            activity.onBackPressedDispatcher.onBackPressed()
            idle()
            click("Profil")
            click("Historique des rapports")
            // No mileage asked: the odometer read over OBD is the vehicle's.
            awaitShown("Ce rapport vous a-t-il aidé ?")
        }
        val vehicle = store.collection("ad_vehicles").document("odo-$uid").get().result
        // The reply's last four bytes, 0x0002321C, are 143900 tenths, which is 14390 km; the
        // source is recorded as obd_read.
        assertEquals(14390L, vehicle.getLong("currentMileageKm"))
        assertEquals("obd_read", vehicle.getString("mileageSource"))
    }

    /**
     * The add form's VIN field text, used to check that it stayed empty.
     */
    private fun vinField() = nodes().first { "VIN (17 caractères)" in texts(it) && SemanticsActions.SetText in it.config }
        .config[SemanticsProperties.EditableText].text

    // An icon button, known by what it describes (the last one: the screen drawn over the others).
    private fun clickIcon(description: String) {
        // The last node whose content description contains the text, which is the one on top; its
        // click is then invoked.
        nodes().last { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun theDecodersCameraFindsNoVinAndGivesTheTypedOneBack() {
        // Granted before the start, so the camera screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        start()
        click("Garage")
        click("Décodeur VIN")
        type("VIN", "VF1BB055FJ2345678")
        clickIcon("Lire le VIN avec la caméra")
        assertShown("Scanner le VIN")
        // Text recognition reads no text: no VIN to take.
        assertTrue(screen().toString(), screen().none { it == "Utiliser ce VIN" })
        // Back returns to the decoder, with the typed VIN and its decode kept.
        clickIcon("Retour")
        assertShown("VF1BB055FJ2345678", "Origine probable : Renault")
    }

    @Test
    fun theAddFormReadsTheVinFromTheEcuOverTheObdAdapter() {
        // An adapter whose ECU answers this VIN.
        readVinOverObd(Elm327StandIn(vin = "VF1RFB00123456789"), "Identifié par le VIN")
        assertShown("VF1RFB00123456789", "Identifié par le VIN : Renault")
    }

    @Test
    fun aVinTheVehicleDoesNotGiveLeavesTheFieldEmptyAndSaysSo() {
        // PID 0902 answers NO DATA.
        readVinOverObd(Elm327StandIn(pids = mutableMapOf("0902" to "NO DATA")), "Le véhicule n'a pas donné son VIN.")
        // The field is left as an empty string.
        assertEquals("", vinField())
    }

    @Test
    fun aMileageUpdatePushOpensItsVehicle() {
        seedVehicle("push-$uid", "Kia", "Rio", "KP-100-AA", true)
        // The extras of a mileage_update push tap.
        val push = Intent().putExtra("type", "mileage_update").putExtra("vehicleId", "push-$uid")
        // Built from the push intent, so the app opens straight on that vehicle's sheet.
        controller = Robolectric.buildActivity(MainActivity::class.java, push).setup()
        activity = controller!!.get()
        idle()
        assertShown("Détail du véhicule", "ID : push-$uid", "Mettre à jour le kilométrage")
    }

    @Test
    fun theCarnetQrSignsTheActiveVehicleWithTheRemoteKeyAndSaysWhenItIsMissing() {
        // The active vehicle whose plate the QR must contain.
        seedVehicle("qr-$uid", "Kia", "Rio", "KQ-100-AA", true)
        // Remote Config's stand-in holds no HMAC key: no QR.
        start()
        click("Garage")
        click("Carnet QR")
        // With no key, the screen says the configuration is missing and offers a retry.
        assertShown("Configuration HMAC manquante", "Réessayer")
        finish()
        // The key is set for the second start only, and reset to null in the finally so other
        // tests start without it.
        ResponseParser.handoffHmacSecret = "cle".toByteArray()
        try {
            start()
            click("Garage")
            click("Carnet QR")
            assertShown("Ce QR contient :", "Plaque : KQ-100-AA", "Régénérer le QR")
        } finally {
            ResponseParser.handoffHmacSecret = null
        }
    }

    // The owner's Renault Clio with its chassis number, shared from its sheet by [button]: the invite's code.
    private fun inviteFromTheSheet(vehicleId: String, plate: String, vin: String, button: String): String {
        // The owner's vehicle, seeded with its chassis number.
        seedVehicle(vehicleId, "Renault", "Clio", plate, true)
        store.collection("ad_vehicles").document(vehicleId).set(mapOf("chassisNumber" to vin), SetOptions.merge()).result
        shareOfTheClio()
        assertShown("Châssis : $vin")
        click(button)
        // Reads this chassis number's invites afresh on each call.
        val invite = { store.collection("ad_vehicle_invites").whereEqualTo("vinKey", vin).get().result.documents }
        // Up to 25 polls of 200 ms for the invite to be written.
        repeat(25) { if (invite().isEmpty()) { Thread.sleep(200); idle() } }
        // The invite document's id is the code that the other user types.
        val token = invite().single().id
        // Finished so the next signed-in user gets a fresh activity.
        finish()
        return token
    }

    // The share screen, started from the Renault Clio's sheet or from the garage tab.
    private fun shareOfTheClio() {
        start()
        click("Véhicules")
        click("Renault Clio")
        click("Partager / transférer")
    }

    private fun shareFromGarage() {
        start()
        click("Garage")
        click("Partager / transférer")
    }

    private fun acceptInvite(token: String, chassis: String) {
        type("Code d'invitation", token)
        type("Numéro de châssis du véhicule", chassis)
        click("Accepter l'invitation")
    }

    @Test
    fun aDriverInvitedByCodeIsLinkedThenRevokedAndTheUsedCodeNoLongerAdmitsThem() {
        // The owner's uid is kept before the user is switched.
        val owner = uid
        val vin = "VF1BB055FJ2345678"
        val token = inviteFromTheSheet("share-$owner", "KS-100-AA", vin, "Inviter un conducteur")
        // The driver, from the garage tab: a forbidden letter in the chassis number is refused.
        auth.signOut()
        // The driver is a new anonymous user.
        val driver = auth.signInAnonymously().result.user!!.uid
        val accept = { chassis: String -> acceptInvite(token, chassis) }
        shareFromGarage()
        accept("VF1BB055FJ234567O")
        assertShown("Numéro de châssis invalide.")
        accept(vin)
        assertShown("Vous êtes lié à ce véhicule. Vos entretiens seront visibles du propriétaire.")
        finish()
        // The owner sees the driver in the group and takes the access back.
        auth.signInWithCustomToken(owner).result
        shareOfTheClio()
        assertShown("Conducteur · $driver")
        click("Retirer l'accès")
        assertShown("Accès retiré.")
        // The group document is keyed by the chassis number; members is a list of maps, each with
        // a uid entry.
        val members = store.collection("ad_vehicle_groups").document(vin).get().result.get("members") as List<*>
        assertTrue(members.none { (it as Map<*, *>)["uid"] == driver })
        finish()
        // The revoked driver cannot come back with the code already used.
        auth.signInWithCustomToken(driver).result
        shareFromGarage()
        accept(vin)
        // After the revoke, the code finds no invitation.
        assertShown("Invitation introuvable.")
    }

    @Test
    fun aTransferAcceptedByTheBuyerIsFinalisedAndTheSellerArchived() {
        val seller = uid
        val vin = "VF1BB055FJ2345679"
        // Transférer makes an ownership invite rather than a driver invite.
        val token = inviteFromTheSheet("sell-$seller", "KT-100-AA", vin, "Transférer")
        auth.signOut()
        val buyer = auth.signInAnonymously().result.user!!.uid
        shareFromGarage()
        acceptInvite(token, vin)
        assertShown("Véhicule transféré. Le carnet complet est désormais le vôtre.")
        finish()
        auth.signInWithCustomToken(seller).result
        shareOfTheClio()
        assertShown("Nouveau propriétaire · $buyer")
        // Finalising archives the seller and makes the buyer the owner.
        click("Finaliser et archiver")
        assertShown("Ancien propriétaire · $seller", "Propriétaire · $buyer")
        // The group's ownerUid is now the buyer.
        assertEquals(buyer, store.collection("ad_vehicle_groups").document(vin).get().result.getString("ownerUid"))
    }

    @Test
    fun theSheetShowsTheGarageHandshakeQrAndACertificationRequestQr() {
        seedVehicle("hs-$uid", "Kia", "Rio", "KH-100-AA", true)
        store.collection("ad_vehicles").document("hs-$uid").set(mapOf("currentMileageKm" to 50000), SetOptions.merge()).result
        start()
        click("Véhicules")
        click("Kia Rio")
        click("Partager avec un garage")
        // The handshake screen shows the vehicle's 50000 km.
        assertShown("QR code pour le garage", "50000", "Copy")
        // « Copy » puts the handshake link on the clipboard.
        click("Copy")
        val clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java).primaryClip!!
        // The clipboard holds the handshake link with its data parameter.
        assertTrue(clip.getItemAt(0).text.startsWith("expertdiag://handshake?data="))
        click("OK")
        click("Demander une certification")
        // The request code typed here is printed with the certification QR.
        type("Code de demande", "CERT-42")
        click("Générer le QR code")
        assertShown("QR code de certification", "CERT-42")
    }

    @Test
    fun theSheetSaysHowManyGaragesHaveSeenTheVehicle() {
        val vin = "VF1BB055FJ2345670"
        seedVehicle("seen-$uid", "Renault", "Clio", "KG-100-AA", true)
        // The vehicle's chassis number is the vinKey used by the other owner's record.
        store.collection("ad_vehicles").document("seen-$uid").set(mapOf("chassisNumber" to vin), SetOptions.merge()).result
        // A garage's intervention on the same chassis, kept in a former owner's booklet.
        store.collection("ad_maintenance").document("field-$uid").set(
            mapOf("vehicleId" to "old-$uid", "userId" to "former-$uid", "vinKey" to vin, "fieldInterventionId" to "int-$uid")
        ).result
        start()
        click("Véhicules")
        click("Renault Clio")
        click("Véhicule")
        // That single record, under another user and vehicle but with the same vinKey, counts as
        // one garage.
        assertShown("Vu par 1 garage(s)")
    }

    @Test
    fun aVehicleSwipedInTheLibraryIsArchivedOnceConfirmed() {
        seedVehicle("swipe-$uid", "Mazda", "Demio", "KW-100-AA", false)
        start()
        click("Véhicules")
        // Swipes the row from its right edge to its left edge, in window coordinates.
        dragLeft(activity.window.decorView, nodes().first { "Mazda Demio" in texts(it) }.boundsInWindow)
        idle()
        assertShown("Archiver ce véhicule ?")
        click("Archiver")
        assertShown("Véhicule archivé")
        // Archived by the flag, not deleted.
        assertEquals(true, store.collection("ad_vehicles").document("swipe-$uid").get().result.getBoolean("isArchived"))
        assertTrue(screen().toString(), screen().none { "Mazda Demio" in it })
    }

    @Test
    fun aVehicleWhoseGearboxIsStoredAsNullCannotSaveOneBeforeItIsChosen() {
        seedVehicle("gb-$uid", "Kia", "Rio", "KB-100-AA", false)
        // transmissionType is merged as an explicit null.
        store.collection("ad_vehicles").document("gb-$uid").set(mapOf("transmissionType" to null), SetOptions.merge()).result
        start()
        click("Véhicules")
        click("Kia Rio")
        click("Véhicule")
        assertShown("Manuelle")
        // The last Enregistrer with a click action is the gearbox's save.
        val saveGearbox = { nodes().last { n -> "Enregistrer" in texts(n) && SemanticsActions.OnClick in n.config } }
        // The save button stays disabled until a gearbox is chosen.
        assertTrue(SemanticsProperties.Disabled in saveGearbox().config)
        click("Manuelle")
        // Picking Manuelle enables it.
        assertTrue(SemanticsProperties.Disabled !in saveGearbox().config)
    }

    @Test
    fun anEditedVinNoLongerShowsTheEarlierDecode() {
        store.collection("ad_config").document("plans")
            .set(mapOf("entitlements" to mapOf("free" to mapOf("vinDecodeMonthlyLimit" to 1)))).result
        try {
            start()
            click("Garage")
            click("Décodeur VIN")
            type("VIN", "VF1BB055FJ2345678")
            click("Décoder le véhicule")
            assertShown("2018")
            // A changed VIN drops the earlier decode's year from the screen.
            type("VIN", "VF3BB055FJ2345678")
            assertTrue(screen().toString(), screen().none { "2018" in it })
        } finally {
            store.collection("ad_config").document("plans").delete().result
        }
    }
}
