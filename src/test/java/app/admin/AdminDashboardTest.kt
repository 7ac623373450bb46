package app.admin

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import app.nav.AdminDashboardScreen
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
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.nordedex.congo.MainActivity
import java.time.Duration
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * L'administration telle que l'app la joint : un compte que ad_users/{uid}.role fait admin arrive au
 * tableau de bord dès le départ ; chaque test y mène un travail (N1 à N8) jusqu'à son effet dans Firestore.
 */
@RunWith(RobolectricTestRunner::class)
class AdminDashboardTest {
    private val auth = FirebaseAuth.getInstance()
    private val db = FirebaseFirestore.getInstance()
    private val id = System.nanoTime().toString()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun root(v: View): RootForTest? = v as? RootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /** Les nœuds de toutes les fenêtres (l'écran et ses dialogues ou menus). */
    private fun nodes(): List<SemanticsNode> = windowRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun windowRoots(): List<RootForTest> =
        @Suppress("UNCHECKED_CAST")
        (Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null).let { g ->
            g.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(g) as List<View>
        }).mapNotNull { root(it) }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun texts() = nodes().flatMap { it.texts() }

    private fun node(text: String) = nodes().firstOrNull { text in it.texts() } ?: throw AssertionError("« $text » absent de ${texts()}")

    private fun click(text: String) {
        node(text).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun type(label: String, value: String) {
        nodes().first { label in it.texts() && it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    /** Le nœud cliquable nommé [text] le plus proche, en hauteur, de la ligne qui montre [rowText]. */
    private fun clickNear(rowText: String, text: String? = null, index: Int = 0, below: Boolean = true) {
        val top = node(rowText).boundsInRoot.top
        nodes().filter { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            (if (text == null) n.config.getOrNull(SemanticsProperties.ToggleableState) != null else text in n.texts()) }
            .filter { !below || it.boundsInRoot.top >= top - 1 }.sortedBy { abs(it.boundsInRoot.top - top) }[index]
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun waitFor(what: String, until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(20) }
        assertTrue("$what : ${texts()}", until())
    }

    private fun fields(path: String) = db.document(path).get().result.data.orEmpty()

    private fun signIn(role: String?) {
        auth.signOut()
        val uid = auth.createUserWithEmailAndPassword("compte$id@mail.example", "secret1").result.user!!.uid
        db.collection("ad_users").document(uid).set(mapOf("email" to "compte$id@mail.example", "role" to role)).result
    }

    private fun startAsAdmin(): MainActivity {
        signIn("admin")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
            waitFor("tableau de bord") { "UTILISATEURS ACTIFS" in texts() }
            repeat(3) { idle() }
        }
    }

    private fun openConfig(section: String) {
        click("Config")
        waitFor("configuration") { "Configuration admin" in texts() }
        click(section)
    }

    @Test
    fun n1DashboardShowsTheServersFiguresByTab() {
        db.document("ad_admin_stats/s$id").set(mapOf("createdAt" to Long.MAX_VALUE / 2, "totalScans" to 43210L,
            "expertDiagLeads" to 6543L, "totalVehicles" to 3L)).result
        // Le parc : le nombre de véhicules de la marque (assez pour qu'elle soit parmi les cinq premières).
        repeat(12) { db.document("ad_vehicles/v$id-$it").set(mapOf("brand" to "Marque$id", "model" to "M", "year" to 2020L)).result }
        startAsAdmin()
        waitFor("vue d'ensemble") { "43210" in texts() }
        click("Revenus")
        waitFor("revenus") { "Revenus" in texts() && "6543" in texts() }
        click("Véhicules")
        waitFor("véhicules") { "Marque$id : 12" in texts() }
    }

    @Test
    fun accountThatIsNotAdminStaysOut() {
        signIn("user")
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertFalse(texts().toString(), "Tableau de bord administrateur" in texts() || "Dashboard Admin" in texts())

        // La route admin/dashboard elle-même refuse un compte qui n'est pas admin.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AdminDashboardScreen(remember { mutableStateOf(false) }, rememberNavController())
        }
        idle()
        assertTrue(texts().toString(), "Accès réservé aux administrateurs." in texts())
    }

    @Test
    fun n2ConfigurationIsSavedAndReadBackAndATextQuotaIsNotSent() {
        db.document("ad_config/app_settings").set(mapOf("kFreeReportsLimit" to 5L, "kPaymentEnabled" to false)).result
        startAsAdmin()
        openConfig("Fonctionnalités")
        type("Rapports gratuits par utilisateur", "sept")
        click("Appliquer")
        assertEquals(5L, fields("ad_config/app_settings")["kFreeReportsLimit"])
        type("Rapports gratuits par utilisateur", "7")
        type("Crédits par recharge", "12")
        click("Appliquer")
        waitFor("limite gratuite") { (fields("ad_config/app_settings")["kFreeReportsLimit"] as? Number)?.toLong() == 7L }
        waitFor("crédits par recharge") { (fields("ad_config/app_settings")["kCreditBundle"] as? Number)?.toLong() == 12L }
        clickNear("Paiements activés", below = false)
        waitFor("paiements activés") { fields("ad_config/app_settings")["kPaymentEnabled"] == true }
        assertTrue(db.collection("ad_admin_audit").whereEqualTo("action", "set_config_value").get().result.size() > 0)
        click("IA")
        click("Passer à deepseek-v4-pro")
        waitFor("modèle IA") { fields("ad_config/app_settings")["kAiModel"] == "deepseek-v4-pro" }
        // Le journal est commun au reste de la suite : les entrées de ce compte s'en vont.
        db.collection("ad_admin_audit").whereEqualTo("adminEmail", "compte$id@mail.example").get().result.documents
            .forEach { it.reference.delete().result }
    }

    @Test
    fun n3PendingPaymentIsConfirmed() {
        db.document("ad_payments/p$id").set(mapOf("userName" to "Client $id", "amount" to 5000L, "method" to "mobile",
            "status" to "pending", "createdAt" to Timestamp(Long.MAX_VALUE / 4_000_000_000L, 0))).result
        startAsAdmin()
        openConfig("Paiements")
        waitFor("paiement") { "Client $id" in texts() }
        clickNear("Client $id", "Confirmer le paiement")
        waitFor("confirmé") { fields("ad_payments/p$id")["status"] == "confirmed" }
    }

    @Test
    fun n4ExhaustedUserIsRechargedWithFivePaidCreditsAndAnUnknownOneIsNot() {
        db.document("ad_users/u$id").set(mapOf("displayName" to "Épuisé $id", "geminiReportsUsed" to 99L, "paidCreditsRemaining" to 0L)).result
        startAsAdmin()
        openConfig("Quotas")
        waitFor("utilisateur") { "Épuisé $id (—)" in texts() }
        clickNear("Épuisé $id (—)", "Recharger", below = false)
        waitFor("recharge") { (fields("ad_users/u$id")["paidCreditsRemaining"] as? Number)?.toLong() == 5L }

        val vm = AdminConfigViewModel(AppSettingsRepository(db), db, auth, AiRouter(GeminiNanoService(RuntimeEnvironment.getApplication()),
            FunctionsCloudAiService(FirebaseFunctions.getInstance(), Gson(), HubRagService(FirebaseFunctions.getInstance())),
            DtcKnowledgeEnricher(db), LocalKnowledgeService(db)))
        kotlinx.coroutines.runBlocking { AdminActionCoroutine(2, vm, "inconnu$id").run() }
        assertTrue(vm.errorMessage.value.orEmpty(), vm.errorMessage.value.orEmpty().startsWith("❌"))
        assertFalse(db.document("ad_users/inconnu$id").get().result.exists())
    }

    @Test
    fun n5PartnerIsCertifiedAndSyncIsForced() {
        db.document("ad_partners/g$id").set(mapOf("name" to "Garage $id", "isActive" to true, "isCertified" to false)).result
        startAsAdmin()
        openConfig("Partenaires")
        waitFor("partenaire") { "🔧 Garage $id" in texts() }
        clickNear("🔧 Garage $id", index = 1)
        waitFor("certifié") { fields("ad_partners/g$id")["isCertified"] == true }
        click("Forcer la synchronisation")
        waitFor("synchronisation") { db.collection("ad_admin_audit").whereEqualTo("action", "FORCE_SYNC_PARTNERS").get().result.size() > 0 }
    }

    @Test
    fun n6ProductIsAddedAndOneWithoutNameIsNot() {
        startAsAdmin()
        openConfig("Boutique")
        click("Gérer le catalogue")
        type("Prix (FCFA)", "15000")
        click("Ajouter le produit")
        assertTrue(texts().toString(), "Ajouter le produit" in texts())
        type("Nom du produit", "Lecteur OBD $id")
        click("Ajouter le produit")
        waitFor("produit") { db.collection("ad_products").whereEqualTo("name", "Lecteur OBD $id").get().result.documents.singleOrNull()?.getLong("price") == 15000L }
    }

    @Test
    fun n7UsersByCountryAndTheAssistantsAnswer() {
        db.document("ad_country_stats/CG").set(mapOf("count" to 3L)).result
        startAsAdmin()
        openConfig("Quotas")
        waitFor("pays") { texts().any { it.endsWith("(CG)") } }
        click("Assistant")
        type("Votre question", "Combien d'utilisateurs $id ?")
        click("Envoyer")
        waitFor("réponse") { texts().any { it.startsWith("Vous demandez") && id in it } }
    }
}
