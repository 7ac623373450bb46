package app.nav

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Vehicle intelligence and the assistant chat as a signed-in user reaches them from the start. */
@RunWith(RobolectricTestRunner::class)
class IntelligenceAreaTest : SignedInStartTest() {
    @Before
    fun online() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    private fun plan(tier: String) = store.collection("ad_users").document(uid).set(mapOf("subscriptionTier" to tier), SetOptions.merge()).result

    private fun seedVehicle(brand: String, model: String) = store.collection("ad_vehicles").document("v-$uid").set(
        mapOf("id" to "v-$uid", "userId" to uid, "brand" to brand, "model" to model, "year" to 2014, "plate" to "KN-${uid.take(4)}", "isActive" to true)
    ).result

    private fun openAnalysis(model: String) {
        start()
        click("Véhicules")
        click("Toyota $model")
        click("Analyse du véhicule")
    }

    private fun reports() = store.collection("ad_vehicle_intelligence").whereEqualTo("identification.model", "Model-$uid").get().result.documents

    @Test
    fun aPlusAccountGetsTheAnalysisOfItsVehicleWorkedOutByTheServer() {
        plan("plus")
        seedVehicle("Toyota", "Model-$uid")
        openAnalysis("Model-$uid")
        assertShown("Intelligence véhicule", "Actualiser l'analyse")
        click("Problèmes")
        assertShown("Bougies et bobines usées", "Catalyseur fatigué")
        assertEquals(1, reports().size)
    }

    @Test
    fun aFreeAccountAsksTheServerForNothing() {
        plan("free")
        seedVehicle("Toyota", "Model-$uid")
        openAnalysis("Model-$uid")
        assertShown("Intelligence véhicule")
        assertFalse(screen().toString(), screen().contains("Actualiser l'analyse"))
        assertTrue(reports().isEmpty())
    }

    @Test
    fun aPlanEndedOnTheServerShowsThePremiumRefusal() {
        plan("plus")
        seedVehicle("Toyota", "Model-$uid")
        openAnalysis("Model-$uid")
        assertShown("Actualiser l'analyse")
        plan("free")
        click("Actualiser l'analyse")
        assertShown("Fonctionnalité Premium")
    }

    private fun describedClick(description: String) {
        val node = nodes().lastOrNull { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description) && SemanticsActions.OnClick in n.config }
            ?: throw AssertionError("$description: ${screen()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Opens the assistant from the dashboard, asks [question] and swipes the conversation to its end. */
    private fun ask(question: String) {
        start()
        describedClick("Assistant")
        assertShown("Assistant NordeDex")
        type("Votre question...", question)
        describedClick("Envoyer")
        Thread.sleep(500)
        idle()
        nodes().filter { SemanticsActions.ScrollBy in it.config && SemanticsProperties.VerticalScrollAxisRange in it.config }
            .forEach { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100_000f) }
        idle()
    }

    private fun chatUsed() = FirebaseFunctions.getInstance().getHttpsCallable("getChatQuotaStatus").call().result.data
        .let { (it as Map<*, *>)["questionsAsked"] as Int }

    @Test
    fun theAssistantAnswersAQuestionFromTheServerAndCountsIt() {
        ask("Pourquoi mon moteur chauffe en ville ?")
        assertShown("Pourquoi mon moteur chauffe en ville ?", "Vous demandez : « Pourquoi mon moteur chauffe en ville ? »", "1/10 questions ce mois")
        assertEquals(1, chatUsed())
    }

    @Test
    fun anExhaustedQuotaIsRefusedAndPointsToThePlans() {
        repeat(10) { FirebaseFunctions.getInstance().getHttpsCallable("consumeChatQuota").call().result }
        ask("Pourquoi mon moteur chauffe en ville ?")
        assertShown("Vous avez atteint votre limite de 10 questions assistant ce mois", "Passez a Plus")
        assertFalse(screen().any { "Vous demandez" in it })
        assertEquals(10, chatUsed())
    }

    @Test
    fun anEmptyQuestionIsNotSent() {
        ask("   ")
        assertShown("Jambo !")
        assertEquals(0, chatUsed())
        assertFalse(screen().any { "Vous demandez" in it })
    }

    @Test
    fun aQuestionAboutADiagnosticOpensTheScannerWithoutTheServer() {
        ask("Comment lancer un diagnostic ?")
        assertShown("Scan OBD")
        assertEquals(0, chatUsed())
    }
}
