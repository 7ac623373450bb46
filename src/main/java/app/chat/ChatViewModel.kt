/*
 * Drives a chat screen: the user's text is appended to the message list and classified, then
 * answered either by a local reply that carries a form-fill action or by the AI router. Each
 * finished reply is appended and the whole list is written to the history store. State lives in
 * StateFlows for messages, loading, the pending form action, quota and input enablement, which the
 * UI collects. At start-up the saved history and the quota load together, and a separate collector
 * keeps the quota's reset time in step with the store. Questions that use quota go through
 * QuotaReplyJob, after which the quota is read again from the repository.
 */
package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.ai.AiRouter
import app.location.MaintenanceOperation
import app.location.ServiceTypes
import app.repository.AppSettingsRepository
import app.repository.ChatQuotaRepository
import app.repository.ChatQuotaStatus
import app.repository.MaintenanceRepository
import app.repository.VehicleApi
import app.storage.ChatHistoryStore

import com.nordedex.congo.data.model.ChatMessage
import com.nordedex.congo.data.model.ChatRole
import com.nordedex.congo.data.model.FormFillAction
import com.nordedex.congo.data.model.MaintenanceRecord
import com.nordedex.congo.service.ai.AiAnalysisRequest
import com.nordedex.congo.service.ai.MaintenanceSummary
import com.google.firebase.auth.FirebaseAuth

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import java.util.Locale

class ChatViewModel(
    private val aiRouter: AiRouter,
    maintenanceRepository: MaintenanceRepository,
    vehicleRepository: VehicleApi,
    internal val appConfigRepository: AppSettingsRepository,
    internal val chatQuotaRepository: ChatQuotaRepository,
    internal val chatHistoryStore: ChatHistoryStore
) : ViewModel() {

    /**
     * Full conversation in display order; each change swaps in a new list so collectors see a new
     * value, and every change except restoreHistory is followed by publishMessages to persist it.
     */
    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val messages: StateFlow<List<ChatMessage>> = _messages.asStateFlow()

    /**
     * True only while sendMessage is building a reply; it is reset in a finally block so an
     * exception cannot leave it stuck on.
     */
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * Latest form-fill action from a reply; sendMessage sets it only when the reply carries one,
     * so an earlier action stays until something replaces it.
     */
    internal val _formFill = MutableStateFlow<FormFillAction?>(null)
    val formFill: StateFlow<FormFillAction?> = _formFill.asStateFlow()

    /**
     * Starting quota before anything is fetched: 0 asked of a limit of 10, tier "free", no reset
     * time (0), loading true and not unlimited; the init block clears loading whether or not the
     * fetch succeeds.
     */
    private val _quota = MutableStateFlow(
        ChatQuotaUi(
            0,
            10,
            "free",
            0L,
            true,
            false
        )
    )
    val quota: StateFlow<ChatQuotaUi> = _quota.asStateFlow()

    /** The quota as the assistant's jobs update it (QuotaReplyJob, ChatSyncJob). */
    internal val quotaState: MutableStateFlow<ChatQuotaUi> get() = _quota

    /** Whether the suggestion chips show after the user has written (the sheet's toggle). */
    val suggestionsExpanded = MutableStateFlow(false)

    /**
     * Turned off as soon as the user submits, and back on only after that message's reply work
     * finishes, in either branch of submitUserMessage.
     */
    private val _inputEnabled = MutableStateFlow(true)
    val inputEnabled: StateFlow<Boolean> = _inputEnabled.asStateFlow()

    init {
        viewModelScope.launch {
            try {
                // History and quota load in parallel; a failed or empty quota fetch leaves the quota
                // at its defaults, while a failure loading history jumps to the catch, so neither the
                // history nor the welcome message is set.
                val (history, status) = coroutineScope {
                    val historyDeferred = async { chatHistoryStore.loadHistory() }
                    val statusDeferred = async { chatQuotaRepository.fetchQuotaStatus() }
                    historyDeferred.await() to statusDeferred.await()
                }
                _quota.value = ChatQuotaUi.withLoading(
                    status?.let { copyQuota(current = _quota.value, status = it) } ?: _quota.value,
                    false
                )
                // A non-empty saved history takes the place of the welcome message, and
                // publishMessages writes it straight back to the store.
                if (history.isNotEmpty()) {
                    _messages.value = history
                    publishMessages()
                    return@launch
                }
                val welcome = ChatMessage(
                    role = ChatRole.ASSISTANT,
                    content = "Jambo ! Je suis votre assistant NordeDex Congo. " +
                        "Chaque jour, vous avez 10 questions gratuites. " +
                        "Vous pouvez gagner 5 questions bonus en remplissant votre propriete " +
                        "ou en partageant l'app avec vos amis."
                )
                // With no history, the conversation starts with only the welcome text, saved so
                // the next start restores it instead of rebuilding it.
                _messages.value = listOf(welcome)
                publishMessages()
            } catch (e: Exception) {
                // Clears the loading flag so the UI does not stay in its quota-loading state; the
                // quota otherwise keeps the values it had.
                _quota.value = ChatQuotaUi.withLoading(_quota.value, false)
            }
        }
        viewModelScope.launch {
            // Each emitted reset time rewrites the quota's resetAtMs (null counts as 0) and may
            // zero the asked count. Example: a quota reset at 1000 with 3 asked, and the store
            // emits 2000, so asked becomes 0 and resetAtMs 2000; if the store emits 500 instead,
            // asked stays 3 and resetAtMs becomes 500.
            chatHistoryStore.observeQuotaResetAtMs().collect { storeResetAt ->
                val current = _quota.value
                val storeResetAtMs = storeResetAt ?: 0L
                // A quota with no reset time yet (0) is compared against the store's own value,
                // which is never greater than itself, so such a quota is never zeroed here.
                val quotaResetAt = current.resetAtMs.takeIf { it > 0L } ?: storeResetAtMs
                val shouldReset = shouldResetQuota(
                    storeResetAtMs = storeResetAtMs,
                    quotaResetAtMs = quotaResetAt,
                    questionsAsked = current.asked
                )
                _quota.value = if (shouldReset) {
                    ChatQuotaUi(0, current.limit, current.tier, storeResetAtMs, current.loading, current.unlimited)
                } else {
                    ChatQuotaUi(current.asked, current.limit, current.tier, storeResetAtMs, current.loading, current.unlimited)
                }
            }
        }
    }

    /** Le compteur repart de zéro quand le magasin tient une remise à zéro plus récente que celle du quota. */
    private fun shouldResetQuota(storeResetAtMs: Long, quotaResetAtMs: Long, questionsAsked: Int): Boolean =
        questionsAsked > 0 && storeResetAtMs > quotaResetAtMs

    /**
     * The result is built from status alone, with loading forced to false; the current value
     * passed in does not affect it.
     */
    internal fun copyQuota(current: ChatQuotaUi, status: ChatQuotaStatus): ChatQuotaUi =
        ChatQuotaUi(
            status.questionsAsked,
            status.limit,
            status.tier,
            status.resetAtMs,
            false,
            status.unlimited
        )

    /**
     * Runs the whole reply cycle for one message: build, append, expose any form action, persist.
     * Any exception from buildReply, including a failed AI request, becomes an apology message
     * instead of propagating, and loading is cleared on every path.
     */
    internal suspend fun sendMessage(text: String) {
        _loading.value = true
        try {
            val reply = buildReply(text)
            _messages.update { it + reply }
            reply.formFillAction?.let { action ->
                _formFill.value = action
            }
            publishMessages()
        } catch (e: Exception) {
            // appendAssistantMessage saves the list itself, so the failure path needs no separate
            // publishMessages call.
            appendAssistantMessage("Desole, je n'ai pas pu traiter votre demande. Verifiez votre connexion.")
        } finally {
            _loading.value = false
        }
    }

    internal fun appendAssistantMessage(text: String) {
        _messages.update {
            it + ChatMessage(
                role = ChatRole.ASSISTANT,
                content = text
            )
        }
        publishMessages()
    }

    /**
     * Chooses the reply by the classifier's intent: navigation, add-vehicle and log-service
     * requests are answered locally from the text with a form-fill action, while diagnostic and
     * all other messages go to the AI with the question text.
     */
    suspend fun buildReply(text: String): ChatMessage {
        return when (val intent = MessageClassifier.classify(text)) {
            is Navigate -> ChatMessage(
                role = ChatRole.ASSISTANT,
                content = "Je vous amene sur ${intent.label}.",
                formFillAction = FormFillAction.NavigateTo(
                    route = intent.route,
                    label = intent.label
                )
            )
            is AddVehicle -> {
                // Fields come from independent regex and keyword checks; anything not found stays
                // null and is left out of the summary. Example: "Toyota diesel 2015 85000 km"
                // gives brand Toyota, year 2015, mileage 85000 and fuel Diesel.
                val lower = text.lowercase(Locale.getDefault())
                val year = Regex("(19|20)\\d{2}").find(lower)?.value?.toIntOrNull()
                // The number must be followed by "k" after optional spaces, so in "2015 85000 km"
                // the year is skipped and 85000 is taken.
                val mileage = Regex("(\\d{4,6})\\s*km?").find(lower)?.groupValues?.getOrNull(1)?.toIntOrNull()
                val plate = Regex("([A-Z]{1,3}[-\\s]?[0-9]{2,4}[-\\s]?[A-Z]{1,3})", RegexOption.IGNORE_CASE)
                    .find(text)?.value?.uppercase(Locale.getDefault())
                // The first listed brand found anywhere in the lowercased text is used, so the
                // list order decides when several brands appear.
                val brand = listOf(
                    "Toyota", "Nissan", "Hyundai", "Kia", "Peugeot",
                    "Renault", "Honda", "Mercedes", "BMW"
                ).firstOrNull { b -> lower.contains(b.lowercase(Locale.getDefault())) }
                // The checks run in order, so text that mentions both diesel and essence is read
                // as Diesel.
                val fuelType = when {
                    lower.contains("diesel") -> "Diesel"
                    lower.contains("hybride") -> "Hybride"
                    lower.contains("essence") -> "Essence"
                    else -> null
                }
                val gearbox = when {
                    lower.contains("automatique") -> "automatic"
                    lower.contains("manuelle") -> "manual"
                    lower.contains("cvt") -> "cvt"
                    else -> null
                }
                // The gearbox is passed to the form but is not listed in the confirmation text
                // below.
                val action = FormFillAction.FillAddVehicle(
                    brand,
                    null,
                    year,
                    mileage,
                    fuelType,
                    gearbox,
                    null,
                    plate
                )
                ChatMessage(
                    role = ChatRole.ASSISTANT,
                    content = buildString {
                        appendLine("Je peux pre-remplir votre fiche vehicule :")
                        action.brand?.let { appendLine("- Marque : $it") }
                        action.year?.let { appendLine("- Annee : $it") }
                        action.mileage?.let { appendLine("- Kilometrage : ${it.toInt()} km") }
                        action.fuelType?.let { appendLine("- Carburant : $it") }
                        action.licensePlate?.let { appendLine("- Plaque : $it") }
                        append("Touchez [Remplir le formulaire] pour confirmer.")
                    },
                    formFillAction = action
                )
            }
            is LogService -> {
                val lower = text.lowercase(Locale.getDefault())
                val mileage = Regex("(\\d{4,6})\\s*km?").find(lower)?.groupValues?.getOrNull(1)?.toIntOrNull()
                // The operation is the first service type whose label, or whose key with
                // underscores turned into spaces, appears in the lowercased text.
                val opType = (ServiceTypes.serviceTypes as List<MaintenanceOperation>).firstOrNull { type ->
                    lower.contains(type.label.lowercase(Locale.getDefault())) ||
                        lower.contains(type.key.replace("_", " "))
                }
                // Matches grades such as "5w30" in the text as written and upper-cases them to
                // "5W30".
                val oilGrade = Regex("(\\d{1,2}[Ww]\\d{2})").find(text)?.value?.uppercase(Locale.getDefault())
                // Captures 2 to 30 word characters or spaces after "chez", "garage" or "boutique",
                // starting with a letter, case-insensitively, then trims the result.
                val partner = Regex(
                    "(?:chez|garage|boutique)\\s+([A-Z\u00c0-\u00dc][\\w\\s]{2,30})",
                    RegexOption.IGNORE_CASE
                ).find(text)?.groupValues?.getOrNull(1)?.trim()
                // The next-service mileage is the logged mileage plus an interval chosen by
                // operation key, 10000 when the key is unknown; an oil change at 45000 km gives
                // 49000, and a timing belt at 45000 gives 85000. Without a mileage both values
                // stay null. A partner that is found sets the mechanic kind to "other".
                val action = FormFillAction.FillLogService(
                    opType?.key,
                    opType?.label,
                    mileage,
                    mileage?.plus(
                        when (opType?.key) {
                            "oil_change" -> 4000
                            "air_filter" -> 15000
                            "spark_plugs" -> 15000
                            "timing_belt" -> 40000
                            "fuel_filter" -> 25000
                            "gearbox_auto" -> 40000
                            "gearbox_manual" -> 40000
                            else -> 10000
                        }
                    ),
                    null,
                    if (partner != null) "other" else null,
                    null,
                    partner,
                    null,
                    oilGrade,
                    null
                )
                ChatMessage(
                    role = ChatRole.ASSISTANT,
                    content = buildString {
                        appendLine("J'ai compris, voici ce que je vais remplir :")
                        action.operationLabel?.let { appendLine("- Operation : $it") }
                        action.mileage?.let { appendLine("- Kilometrage : ${it.toInt()} km") }
                        action.oilGrade?.let { appendLine("- Huile : $it") }
                        action.otherMechanic?.let { appendLine("- Realise chez : $it") }
                        append("Touchez [Remplir le formulaire] pour confirmer.")
                    },
                    formFillAction = action
                )
            }
            is DiagnosticQuestion -> {
                val uid = FirebaseAuth.getInstance().currentUser?.uid
                // The history list is empty, so summaries is empty too and the AI receives only
                // the question text, as in the general branch.
                val history = emptyList<MaintenanceRecord>()
                val summaries = history.map { record ->
                    MaintenanceSummary(
                        record.operationKey.ifBlank { "unknown" },
                        record.operationType,
                        record.mileageAtService,
                        // No current vehicle mileage is known here, so it counts as 0
                        (0 - record.mileageAtService).coerceAtLeast(0),
                        0,
                        record.oilGrade,
                        record.partnerName ?: record.otherMechanic
                    )
                }
                val aiAnswer = requestAiReply(text, summaries)
                ChatMessage(
                    role = ChatRole.ASSISTANT,
                    content = aiAnswer
                )
            }
            else -> {
                val aiAnswer = requestAiReply(text, emptyList())
                ChatMessage(
                    role = ChatRole.ASSISTANT,
                    content = aiAnswer
                )
            }
        }
    }

    /**
     * Wraps the question in an analysis request in which only the question and the maintenance
     * summaries vary; every other field is fixed, and the router is called with null and an empty
     * map.
     */
    private suspend fun requestAiReply(
        text: String,
        history: List<MaintenanceSummary>
    ): String {
        val request = AiAnalysisRequest(
            emptyList(),
            "",
            "",
            0,
            0,
            "unknown",
            history,
            "essence",
            chatQuestion = text
        )
        return aiRouter.generateChatAnswer(request, null, emptyMap())
    }

    /**
     * The list is captured before the coroutine starts, so the save writes the conversation as of
     * this call even if messages change before it runs; each call launches its own save.
     */
    private fun publishMessages() {
        val snapshot = _messages.value
        viewModelScope.launch {
            chatHistoryStore.saveHistory(snapshot)
        }
    }

    /**
     * Blank input is ignored. The user's message is stored trimmed and saved before any reply work
     * starts.
     */
    fun submitUserMessage(userText: String, isQuickReply: Boolean) {
        if (userText.isBlank()) {
            return
        }
        val message = ChatMessage(
            role = ChatRole.USER,
            content = userText.trim()
        )
        _messages.update { it + message }
        _inputEnabled.value = false
        publishMessages()
        // Only diagnostic and general questions go through the quota step; other intents go
        // straight to sendMessage, which gets the untrimmed text and classifies it again in
        // buildReply.
        val intent = MessageClassifier.classify(userText.trim())
        if (intent !is DiagnosticQuestion && intent !is General) {
            viewModelScope.launch {
                sendMessage(userText)
                _inputEnabled.value = true
            }
            return
        }
        // Questions answered by the AI take one question of the quota first (QuotaReplyJob mode 0),
        // then refresh the quota state
        viewModelScope.launch {
            QuotaReplyJob(this@ChatViewModel, userText, 0).run()
            _inputEnabled.value = true
            // This runs after sendMessage returns, including when it swallowed a failure; if the
            // quota cannot be read here, the quota keeps its current values.
            chatQuotaRepository.fetchQuotaStatus()?.let { status ->
                _quota.value = copyQuota(current = _quota.value, status = status)
            }
        }
    }

    /** The sheet's send button. */
    fun send(text: String) = submitUserMessage(text, false)

    /**
     * An empty list leaves the current conversation alone; unlike the other changes to messages,
     * this one is not written back to the store.
     */
    internal fun restoreHistory(saved: List<ChatMessage>) {
        if (saved.isNotEmpty()) _messages.value = saved
    }

    companion object {
        /** sendMessage as the resume object LoadQuotaContinuation re-enters it. */
        @JvmStatic
        suspend fun sendMessage(viewModel: ChatViewModel, text: String) = viewModel.sendMessage(text)
    }

}
