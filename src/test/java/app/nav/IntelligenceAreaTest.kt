/*
 * Drives vehicle intelligence and the assistant chat through the real app for a signed-in user.
 * Every test first marks the network online. plan sets subscriptionTier by merge. seedVehicle
 * writes one active Toyota whose model embeds the uid, which lets reports find this user's
 * analyses in ad_vehicle_intelligence by that model name. The chat tests open the assistant
 * through ask, and read the month's question count through the getChatQuotaStatus callable.
 */
package app.nav

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.speech.RecognizerIntent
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
        // The active network gets an internet capability, so the app's online check passes before
        // any server call.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /**
     * merge changes only the tier and keeps the rest of the user document.
     */
    private fun plan(tier: String) = store.collection("ad_users").document(uid).set(mapOf("subscriptionTier" to tier), SetOptions.merge()).result

    /**
     * The document id and plate are built from the uid, so each run writes its own vehicle; the
     * year is fixed at 2014.
     */
    private fun seedVehicle(brand: String, model: String) = store.collection("ad_vehicles").document("v-$uid").set(
        mapOf("id" to "v-$uid", "userId" to uid, "brand" to brand, "model" to model, "year" to 2014, "plate" to "KN-${uid.take(4)}", "isActive" to true)
    ).result

    /**
     * The vehicle list labels a vehicle as brand plus model, hence "Toyota $model".
     */
    private fun openAnalysis(model: String) {
        start()
        click("Véhicules")
        click("Toyota $model")
        click("Analyse du véhicule")
    }

    /**
     * Blocks on the query; because the model carries the uid, only this user's report matches.
     */
    private fun reports() = store.collection("ad_vehicle_intelligence").whereEqualTo("identification.model", "Model-$uid").get().result.documents

    @Test
    fun aPlusAccountGetsTheAnalysisOfItsVehicleWorkedOutByTheServer() {
        plan("plus")
        seedVehicle("Toyota", "Model-$uid")
        openAnalysis("Model-$uid")
        assertShown("Intelligence véhicule", "Actualiser l'analyse")
        click("Problèmes")
        assertShown("Bougies et bobines usées", "Catalyseur fatigué")
        // Exactly one stored report is expected once the analysis has been shown.
        assertEquals(1, reports().size)
    }

    @Test
    fun aFreeAccountAsksTheServerForNothing() {
        plan("free")
        seedVehicle("Toyota", "Model-$uid")
        openAnalysis("Model-$uid")
        assertShown("Intelligence véhicule")
        // A free plan still shows the screen, but with no refresh button, and no report document
        // is created.
        assertFalse(screen().toString(), screen().contains("Actualiser l'analyse"))
        assertTrue(reports().isEmpty())
    }

    @Test
    fun aPlanEndedOnTheServerShowsThePremiumRefusal() {
        plan("plus")
        seedVehicle("Toyota", "Model-$uid")
        openAnalysis("Model-$uid")
        assertShown("Actualiser l'analyse")
        // The tier drops to free after the screen loaded as plus, so the refusal can only come
        // when the refresh reaches the server.
        plan("free")
        click("Actualiser l'analyse")
        assertShown("Fonctionnalité Premium")
    }

    private fun describedClick(description: String) {
        // Takes the last clickable node, in tree order, whose content description contains the
        // text. On failure, the message lists the whole screen.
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
        // The real sleep gives work running off the main thread time to finish before the looper
        // is idled.
        Thread.sleep(500)
        idle()
        scrollToEnd()
    }

    private fun scrollToEnd() {
        // Only vertically scrollable nodes are scrolled; horizontal ones are left in place.
        nodes().filter { SemanticsActions.ScrollBy in it.config && SemanticsProperties.VerticalScrollAxisRange in it.config }
            .forEach { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100_000f) }
        idle()
    }

    /**
     * Blocks on the callable and reads questionsAsked as an Int.
     */
    private fun chatUsed() = FirebaseFunctions.getInstance().getHttpsCallable("getChatQuotaStatus").call().result.data
        .let { (it as Map<*, *>)["questionsAsked"] as Int }

    @Test
    fun theAssistantAnswersAQuestionFromTheServerAndCountsIt() {
        ask("Pourquoi mon moteur chauffe en ville ?")
        // "1/10" is the count after one question against the monthly limit of 10.
        assertShown("Pourquoi mon moteur chauffe en ville ?", "Vous demandez : « Pourquoi mon moteur chauffe en ville ? »", "1/10 questions ce mois")
        assertEquals(1, chatUsed())
    }

    @Test
    fun anExhaustedQuotaIsRefusedAndPointsToThePlans() {
        // Spends all 10 questions through the server first, so the app's question is refused and
        // the count stays at 10.
        repeat(10) { FirebaseFunctions.getInstance().getHttpsCallable("consumeChatQuota").call().result }
        ask("Pourquoi mon moteur chauffe en ville ?")
        assertShown("Vous avez atteint votre limite de 10 questions assistant ce mois", "Passez a Plus")
        assertFalse(screen().any { "Vous demandez" in it })
        assertEquals(10, chatUsed())
    }

    @Test
    fun anEmptyQuestionIsNotSent() {
        // A blank question is expected to be ignored: the greeting stays and the count remains 0.
        ask("   ")
        assertShown("Jambo !")
        assertEquals(0, chatUsed())
        assertFalse(screen().any { "Vous demandez" in it })
    }

    @Test
    fun aQuestionAboutADiagnosticOpensTheScannerWithoutTheServer() {
        // This question is expected to be answered in the app by pointing to the OBD scan, without
        // spending a question.
        ask("Comment lancer un diagnostic ?")
        assertShown("Scan OBD")
        assertEquals(0, chatUsed())
    }

    @Test
    fun aSpokenQuestionGoesThroughAndroidsRecognizerAndIsKeptForTheNextVisit() {
        // RECORD_AUDIO is granted up front, so the microphone button launches the recognizer
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        start()
        describedClick("Assistant")
        // The stored history loads on another thread and replaces the list: it comes in before the question.
        Thread.sleep(500)
        idle()
        describedClick("Micro")
        // The recognizer is started for a result. The test checks its action and French locale,
        // then answers as the system would, with a single transcript.
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
        assertEquals("fr-FR", asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Pourquoi ma batterie se décharge ?")))
        idle()
        // The spoken text is counted like a typed question, spending one.
        assertEquals(1, chatUsed())
        // The history is written by DataStore on another thread: it is given a moment before the restart.
        Thread.sleep(500)
        idle()
        // finish and then start recreate the activity, so the conversation shown next must come
        // back from storage.
        finish()
        start()
        describedClick("Assistant")
        scrollToEnd()
        assertShown("Pourquoi ma batterie se décharge ?", "Vous demandez : « Pourquoi ma batterie se décharge ? »")
    }

    private fun notes(family: String) = store.collection("ad_intelligence_annotations").whereEqualTo("vinFamilyKey", family).get().result.documents

    @Test
    fun aSubscriberMarksANoteHelpfulReportsItAndPostsOneForModeration() {
        plan("plus")
        seedVehicle("Toyota", "Model-$uid")
        openAnalysis("Model-$uid")
        assertShown("Actualiser l'analyse")
        // The report's document id is the family key that notes are attached to.
        val family = reports().single().id
        // Seeds an approved note by another author, with 3 helpful marks and no reports.
        store.collection("ad_intelligence_annotations").document("n-$uid").set(mapOf("id" to "n-$uid", "vinFamilyKey" to family, "authorUid" to "autre",
            "topic" to "panne", "content" to "Pompe à eau changée à 140 000 km.", "status" to "approved", "helpfulCount" to 3, "reportCount" to 0)).result
        click("Verdict")
        assertShown("Pompe à eau changée à 140 000 km.", "1 retour(s) validé(s)")
        // After these two clicks, the note is expected to show 4 and to store helpfulCount 4 and
        // reportCount 1.
        click("Modifier")
        click("Signaler")
        assertShown("4")
        val note = store.collection("ad_intelligence_annotations").document("n-$uid").get().result
        assertEquals(4L, note.getLong("helpfulCount"))
        assertEquals(1L, note.getLong("reportCount"))
        click("Mon retour")
        type("Votre retour d'expérience *", "Courroie changée à 90 000 km chez Garage Nova, 60 000 FCFA.")
        click("Publier mon retour")
        // The user's own note is picked out by author among the family's notes, and it must wait
        // in pending status.
        val mine = notes(family).single { it.getString("authorUid") == uid }
        assertEquals("pending", mine.getString("status"))
        assertEquals("Courroie changée à 90 000 km chez Garage Nova, 60 000 FCFA.", mine.getString("content"))
    }

    @Test
    fun anEmptyNoteCannotBePublished() {
        plan("plus")
        seedVehicle("Toyota", "Model-$uid")
        openAnalysis("Model-$uid")
        assertShown("Actualiser l'analyse")
        click("Verdict")
        click("Mon retour")
        // With nothing typed, the publish button must be disabled, and no note may exist for the
        // family.
        val publish = nodes().single { "Publier mon retour" in texts(it) }
        assertTrue(SemanticsProperties.Disabled in publish.config)
        assertTrue(notes(reports().single().id).isEmpty())
    }

    @Test
    fun theAssistantPrefillsTheAddVehicleFormFromWhatTheUserWrites() {
        // The text gives brand, year, mileage, fuel and plate; the form is expected to open at its
        // last step with mileage and plate filled in.
        ask("J'ai une Toyota de 2015, 85000 km, essence, plaque AB-123-CD")
        assertShown("Ajouter un véhicule", "Étape 4 sur 4", "85000", "AB-123-CD")
    }

    @Test
    fun theAssistantPrefillsTheServiceLogFromWhatTheUserWrites() {
        seedVehicle("Toyota", "Model-$uid")
        ask("J'ai fait le remplacement batterie à 142000 km chez Garage Nova")
        // Operation, mileage and garage name must be carried from the sentence into the service
        // log form.
        assertShown("Enregistrer un entretien", "Remplacement batterie", "142000", "Garage Nova")
    }

    @Test
    fun aQuotaTheServerCannotReadShowsTheErrorWithoutClosingTheApp() {
        // Builds this month's chat quota id from the uid and the month as yyyy-MM in the
        // Africa/Brazzaville time zone. A non-numeric used value is then written there.
        val month = java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.ROOT).apply { timeZone = java.util.TimeZone.getTimeZone("Africa/Brazzaville") }.format(System.currentTimeMillis())
        store.collection("ad_quotas").document("${uid}_chat_$month").set(mapOf("used" to "?")).result
        // An exception left uncaught on the main thread would close the app.
        val crashes = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        // Uncaught exceptions on the main thread are collected instead of ending the process, and
        // the previous handler is restored in finally even if ask throws.
        main.setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            ask("Pourquoi mon moteur chauffe en ville ?")
        } finally {
            main.uncaughtExceptionHandler = handler
        }
        assertShown("Impossible de verifier votre quota")
        // The error must appear on screen, and nothing may have reached the handler.
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
