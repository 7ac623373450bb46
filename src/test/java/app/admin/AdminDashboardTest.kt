/*
 * End-to-end Robolectric tests of the admin dashboard built on SignedInStartTest. Each test signs
 * in as a fresh email account with a chosen role, seeds Firestore, starts the app and drives the
 * screens by visible text. It then waits until the expected text shows or a document changes. The
 * helpers hold the shared steps: signIn and startAsAdmin set up the account, openConfig opens a
 * configuration section, clickNear picks a control whose label repeats across rows, waitFor polls,
 * and fields reads a document. Every seeded name carries the id suffix, so tests sharing the store
 * do not see each other's data.
 */
package app.admin

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.compose.rememberNavController
import app.nav.AdminDashboardScreen
import app.nav.SignedInStartTest
import app.ai.AiRouter
import app.ai.DtcKnowledgeEnricher
import app.ai.FunctionsCloudAiService
import app.ai.GeminiNanoService
import app.ai.HubRagService
import app.ai.LocalKnowledgeService
import app.repository.AppSettingsRepository
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import org.robolectric.RuntimeEnvironment
import com.google.firebase.Timestamp
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * L'administration telle que l'app la joint : un compte que ad_users/{uid}.role fait admin arrive au
 * tableau de bord dès le départ ; chaque test y mène un travail (N1 à N8) jusqu'à son effet dans Firestore.
 */
@RunWith(RobolectricTestRunner::class)
class AdminDashboardTest : SignedInStartTest() {
    /**
     * A suffix taken from System.nanoTime and used in emails, document ids and visible names to
     * keep each test instance's data apart.
     */
    private val id = System.nanoTime().toString()

    /** Le nœud cliquable nommé [text] le plus proche, en hauteur, de la ligne qui montre [rowText]. */
    private fun clickNear(rowText: String, text: String? = null, index: Int = 0, below: Boolean = true) {
        // The top edge of the row is the reference point. A missing row fails with the current
        // screen in the message.
        val top = (nodes().firstOrNull { rowText in texts(it) } ?: throw AssertionError("« $rowText » absent de ${screen()}")).boundsInRoot.top
        // Without text, the candidates are clickable nodes that have a toggleable state; with
        // text, they are clickable nodes showing it. With below, nodes starting more than one
        // pixel above the row are dropped. The rest are ranked by the distance between top edges,
        // and index picks one: index 1 is the second nearest, and too few candidates throw.
        nodes().filter { n -> SemanticsActions.OnClick in n.config &&
            (if (text == null) SemanticsProperties.ToggleableState in n.config else text in texts(n)) }
            .filter { !below || it.boundsInRoot.top >= top - 1 }.sortedBy { abs(it.boundsInRoot.top - top) }[index]
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun waitFor(what: String, until: () -> Boolean) {
        // Polls for up to ten seconds with 20 ms sleeps, then asserts once more. A timeout
        // therefore fails with the awaited step and the screen in the message.
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(20) }
        assertTrue("$what : ${screen()}", until())
    }

    /**
     * A missing document gives an empty map, so lookups return null instead of throwing.
     */
    private fun fields(path: String) = store.document(path).get().result.data.orEmpty()

    // Un compte à e-mail (le journal d'audit le nomme) et au rôle donné, à la place du compte anonyme du harnais.
    private fun signIn(role: String?) {
        // The harness uid is reassigned to the new account. Its ad_users document carries the
        // email and the given role.
        auth.signOut()
        uid = auth.createUserWithEmailAndPassword("compte$id@mail.example", "secret1").result.user!!.uid
        store.collection("ad_users").document(uid).set(mapOf("email" to "compte$id@mail.example", "role" to role)).result
    }

    private fun startAsAdmin() {
        signIn("admin")
        start()
        waitFor("tableau de bord") { "UTILISATEURS ACTIFS" in screen() }
        // Three more idle passes after the dashboard appears, before the test acts on it.
        repeat(3) { idle() }
    }

    /**
     * The section is clicked only after « Configuration admin » is shown.
     */
    private fun openConfig(section: String) {
        click("Config")
        waitFor("configuration") { "Configuration admin" in screen() }
        click(section)
    }

    @Test
    fun n1DashboardShowsTheServersFiguresByTab() {
        // The stats document supplies the scan count 43210 for the overview and the figure 6543
        // for the revenue tab, both asserted below.
        store.document("ad_admin_stats/s$id").set(mapOf("createdAt" to Long.MAX_VALUE / 2, "totalScans" to 43210L,
            "expertDiagLeads" to 6543L, "totalVehicles" to 3L)).result
        // Le parc : le nombre de véhicules de la marque (assez pour qu'elle soit parmi les cinq premières).
        repeat(12) { store.document("ad_vehicles/v$id-$it").set(mapOf("brand" to "Marque$id", "model" to "M", "year" to 2020L)).result }
        startAsAdmin()
        waitFor("vue d'ensemble") { "43210" in screen() }
        click("Revenus")
        waitFor("revenus") { "Revenus" in screen() && "6543" in screen() }
        click("Véhicules")
        // The twelve vehicles of the id-suffixed brand must be shown as the brand name followed by
        // « : 12 ».
        waitFor("véhicules") { "Marque$id : 12" in screen() }
    }

    @Test
    fun accountThatIsNotAdminStaysOut() {
        signIn("user")
        start()
        // An account with the user role must reach neither dashboard title after start.
        assertFalse(screen().toString(), "Tableau de bord administrateur" in screen() || "Dashboard Admin" in screen())

        // La route admin/dashboard elle-même refuse un compte qui n'est pas admin.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // The dashboard composable is also set directly on a bare activity, without going
            // through the app's navigation, and must show the refusal.
            AdminDashboardScreen(remember { mutableStateOf(false) }, rememberNavController())
        }
        idle()
        assertTrue(screen().toString(), "Accès réservé aux administrateurs." in screen())
    }

    @Test
    fun n2ConfigurationIsSavedAndReadBackAndATextQuotaIsNotSent() {
        store.document("ad_config/app_settings").set(mapOf("kFreeReportsLimit" to 5L, "kPaymentEnabled" to false)).result
        startAsAdmin()
        openConfig("Fonctionnalités")
        type("Rapports gratuits par utilisateur", "sept")
        click("Appliquer")
        // Text typed into the numeric field is refused: the stored limit stays 5.
        assertEquals(5L, fields("ad_config/app_settings")["kFreeReportsLimit"])
        type("Rapports gratuits par utilisateur", "7")
        type("Crédits par recharge", "12")
        click("Appliquer")
        // Values are read as Number and compared as Long, whatever numeric type is stored.
        waitFor("limite gratuite") { (fields("ad_config/app_settings")["kFreeReportsLimit"] as? Number)?.toLong() == 7L }
        waitFor("crédits par recharge") { (fields("ad_config/app_settings")["kCreditBundle"] as? Number)?.toLong() == 12L }
        // With no text and below = false, this picks the nearest toggle above or below the «
        // Paiements activés » row.
        clickNear("Paiements activés", below = false)
        waitFor("paiements activés") { fields("ad_config/app_settings")["kPaymentEnabled"] == true }
        assertTrue(store.collection("ad_admin_audit").whereEqualTo("action", "set_config_value").get().result.size() > 0)
        click("IA")
        click("Passer à deepseek-v4-pro")
        waitFor("modèle IA") { fields("ad_config/app_settings")["kAiModel"] == "deepseek-v4-pro" }
        // Le journal est commun au reste de la suite : les entrées de ce compte s'en vont.
        store.collection("ad_admin_audit").whereEqualTo("adminEmail", "compte$id@mail.example").get().result.documents
            .forEach { it.reference.delete().result }
    }

    @Test
    fun n3PendingPaymentIsConfirmed() {
        // A pending mobile payment for an id-named client. Its confirm button is found next to
        // that client's row.
        store.document("ad_payments/p$id").set(mapOf("userName" to "Client $id", "amount" to 5000L, "method" to "mobile",
            "status" to "pending", "createdAt" to Timestamp(Long.MAX_VALUE / 4_000_000_000L, 0))).result
        startAsAdmin()
        openConfig("Paiements")
        waitFor("paiement") { "Client $id" in screen() }
        clickNear("Client $id", "Confirmer le paiement")
        waitFor("confirmé") { fields("ad_payments/p$id")["status"] == "confirmed" }
    }

    @Test
    fun n4ExhaustedUserIsRechargedWithFivePaidCreditsAndAnUnknownOneIsNot() {
        // 99 reports used and no paid credit make this the account to recharge. Its row is found
        // by the name followed by « (—) ».
        store.document("ad_users/u$id").set(mapOf("displayName" to "Épuisé $id", "geminiReportsUsed" to 99L, "paidCreditsRemaining" to 0L)).result
        startAsAdmin()
        openConfig("Quotas")
        waitFor("utilisateur") { "Épuisé $id (—)" in screen() }
        clickNear("Épuisé $id (—)", "Recharger", below = false)
        // A recharge must set the remaining paid credits to 5.
        waitFor("recharge") { (fields("ad_users/u$id")["paidCreditsRemaining"] as? Number)?.toLong() == 5L }

        // A separate view model runs the kind 2 action directly against a uid that has no
        // document. It must set an error message starting with ❌ and must create nothing.
        val vm = AdminConfigViewModel(AppSettingsRepository(store), store, auth, AiRouter(GeminiNanoService(RuntimeEnvironment.getApplication()),
            FunctionsCloudAiService(FirebaseFunctions.getInstance(), Gson(), HubRagService(FirebaseFunctions.getInstance())),
            DtcKnowledgeEnricher(store), LocalKnowledgeService(store)))
        kotlinx.coroutines.runBlocking { AdminActionCoroutine(2, vm, "inconnu$id").run() }
        assertTrue(vm.errorMessage.value.orEmpty(), vm.errorMessage.value.orEmpty().startsWith("❌"))
        assertFalse(store.document("ad_users/inconnu$id").get().result.exists())
    }

    @Test
    fun n5PartnerIsCertifiedAndSyncIsForced() {
        store.document("ad_partners/g$id").set(mapOf("name" to "Garage $id", "isActive" to true, "isCertified" to false)).result
        startAsAdmin()
        openConfig("Partenaires")
        waitFor("partenaire") { "🔧 Garage $id" in screen() }
        // Without text, index 1 takes the second-nearest toggle below the partner row, and it must
        // set isCertified.
        clickNear("🔧 Garage $id", index = 1)
        waitFor("certifié") { fields("ad_partners/g$id")["isCertified"] == true }
        click("Forcer la synchronisation")
        // The forced sync is checked only through its FORCE_SYNC_PARTNERS audit entry.
        waitFor("synchronisation") { store.collection("ad_admin_audit").whereEqualTo("action", "FORCE_SYNC_PARTNERS").get().result.size() > 0 }
    }

    @Test
    fun n6ProductIsAddedAndOneWithoutNameIsNot() {
        startAsAdmin()
        openConfig("Boutique")
        click("Gérer le catalogue")
        type("Prix (FCFA)", "15000")
        click("Ajouter le produit")
        // A price without a name must leave the add form on screen.
        assertTrue(screen().toString(), "Ajouter le produit" in screen())
        type("Nom du produit", "Lecteur OBD $id")
        click("Ajouter le produit")
        // singleOrNull lets the wait succeed only when exactly one product has that name, and it
        // must be priced 15000.
        waitFor("produit") { store.collection("ad_products").whereEqualTo("name", "Lecteur OBD $id").get().result.documents.singleOrNull()?.getLong("price") == 15000L }
    }

    @Test
    fun n7UsersByCountryAndTheAssistantsAnswer() {
        // The country stats for CG must appear as a line ending in « (CG) ».
        store.document("ad_country_stats/CG").set(mapOf("count" to 3L)).result
        startAsAdmin()
        openConfig("Quotas")
        waitFor("pays") { screen().any { it.endsWith("(CG)") } }
        click("Assistant")
        type("Votre question", "Combien d'utilisateurs $id ?")
        click("Envoyer")
        // The assistant's reply is matched by its « Vous demandez » opening and by the id taken
        // from the question.
        waitFor("réponse") { screen().any { it.startsWith("Vous demandez") && id in it } }
    }
}
