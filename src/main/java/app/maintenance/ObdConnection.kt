/*
 * Manages one Bluetooth link to an ELM327-style OBD-II adapter and the commands sent over it. A
 * connect call first resets the previous link, then opens an RFCOMM socket or a GATT link.
 * awaitNotifyReady then runs initSession and adapter qualification, moving profileState from
 * CONNECTING through LINKED to READY; a failure is reported and the link dropped. Each exchange
 * holds commandLock, so replies cannot interleave. Over BLE, notifications accumulate in bleBuffer
 * and complete pendingReply at the '>' prompt. Live data comes from one shared polling job,
 * started by the first getProfileFlow collector and cancelled when the last one leaves.
 */
package app.maintenance

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.util.Log
import app.dtc.ConnectionState
import app.dtc.DetectionResult
import app.dtc.DeviceProfile
import app.dtc.DtcStatus
import app.dtc.FreezeFrameData
import app.dtc.LinkState
import app.dtc.Mode06TestResult
import app.dtc.ObdDtcHit
import app.dtc.PidType
import app.dtc.ReadinessResult
import app.storage.ObdConnectFailureStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.io.IOException
import java.util.UUID

/**
 * Connexion à l'adaptateur OBD-II (ELM327 et compatibles), en Bluetooth classique (RFCOMM) ou en
 * BLE (GATT) : initialisation AT, qualification de l'adaptateur, puis lecture du VIN, des codes
 * défaut, des moniteurs et des données en direct. Une commande à la fois passe sur la liaison.
 */
@SuppressLint("MissingPermission")
class ObdConnection(
    val context: Context,
    private val logger: ObdConnectLogger,
    private val failureStore: ObdConnectFailureStore,
) {
    /**
     * Set only for classic links. Its presence makes exchange take the socket path instead of the
     * BLE one.
     */
    @Volatile var socket: BluetoothSocket? = null
    @Volatile var gatt: BluetoothGatt? = null
    @Volatile var writeCharacteristic: BluetoothGattCharacteristic? = null
    @Volatile var notifyCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * isLinked treats a BLE link as usable only when both gatt is set and this flag is true.
     */
    @Volatile var bleLinkUp = false
    /**
     * Collects the BLE notification text for the command in flight. It is also the lock that
     * guards pendingReply.
     */
    private val bleBuffer = StringBuilder()
    /**
     * Completed with the whole reply once '>' arrives. It is null when no BLE command is waiting.
     */
    private var pendingReply: CompletableDeferred<String>? = null

    var deviceName: String? = null
    var deviceAddress: String? = null
    /** Transport de la liaison : "classic" ou "ble". */
    var protocolHint: String? = null
    /** Vrai une fois la séquence d'initialisation AT passée. */
    @Volatile var initialized = false
    /** Profil de l'adaptateur ; ses délais bornent chaque commande. */
    @Volatile var detectedProfile = DeviceProfile.ELM327
    /**
     * Set once refreshProfile gets a detection, so resolveProfile probes the adapter only once per
     * link. disconnect clears it.
     */
    private var profileProbed = false
    /** Dernière qualification réussie de l'adaptateur, null avant la première. */
    @Volatile var lastDetection: DetectionResult? = null

    /**
     * This flow is public and mutable so the connection steps can change the phase. profileFlow is
     * its read-only view.
     */
    val profileState = MutableStateFlow(ConnectionState())
    val profileFlow: StateFlow<ConnectionState> = profileState.asStateFlow()
    /**
     * Emits only when the connected state flips, not on every ConnectionState update.
     */
    val isConnected: Flow<Boolean> = profileState.map { it.isConnected() }.distinctUntilChanged()
    private val _lastLogLine = MutableStateFlow("")
    val lastLogLine: StateFlow<String> = _lastLogLine.asStateFlow()
    private val _profile = MutableStateFlow(DeviceProfile.ELM327)
    val profile: StateFlow<DeviceProfile> = _profile.asStateFlow()
    /**
     * The last live reading. readSensorData starts from it, so a parameter without a reply keeps
     * its previous value.
     */
    private val liveData = MutableStateFlow(OBD2LiveData())

    /** Recherche BLE ouverte par l'écran de scan. */
    @Volatile var scanInProgress = false
    var leScanner: BluetoothLeScanner? = null
    var scanCallback: ScanCallback? = null

    /** Lecture en direct partagée : nombre d'abonnés, tâche de lecture et sa configuration. */
    @JvmField var maxRetries = 0
    /**
     * maxRetries, sessionJob and pollPlan are read and written only inside the synchronized(this)
     * blocks of getProfileFlow. This keeps concurrent collectors from starting two polls.
     */
    @JvmField var sessionJob: Job? = null
    @JvmField var pollPlan: LivePollConfig? = null
    /**
     * SupervisorJob keeps one failed poll from cancelling the scope and the polls launched after
     * it. The work runs on the IO dispatcher.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * commandLock serialises single exchanges, while sessionGuard, taken by runExclusive,
     * serialises whole multi-command sequences. A Mutex is not reentrant, so a block passed to
     * withSession must not call withSession again.
     */
    private val commandLock = Mutex()
    private val sessionGuard = Mutex()

    /**
     * Each line also goes to lastLogLine so the UI can show the latest step.
     */
    private fun log(line: String) {
        Log.i(TAG, line)
        _lastLogLine.value = line
    }

    // ── Liaison ───────────────────────────────────────────────────

    fun isLinked(): Boolean = socket?.isConnected == true || (gatt != null && bleLinkUp)

    /** Vrai quand l'adaptateur est lié et initialisé. */
    fun isStreamReady(): Boolean = isLinked() && profileState.value.isConnected()

    /**
     * Reading the device name can throw, for example a SecurityException without the Bluetooth
     * connect permission, so any failure yields null.
     */
    fun resolveName(device: BluetoothDevice): String? = runCatching { device.name }.getOrNull()

    /** Se connecte selon le type de l'appareil : BLE pour LE et DUAL, classique sinon. */
    suspend fun connectDevice(device: BluetoothDevice): ConnectResult =
        if (device.type == BluetoothDevice.DEVICE_TYPE_LE || device.type == BluetoothDevice.DEVICE_TYPE_DUAL) {
            connectBle(device)
        } else {
            connectClassic(device)
        }

    suspend fun connectBle(device: BluetoothDevice): ConnectResult = bleConnect(device)

    suspend fun connectClassic(address: String): ConnectResult {
        // When the system has no Bluetooth adapter, the failure is returned without touching the
        // current link.
        val adapter = context.getSystemService(BluetoothManager::class.java)?.adapter
            ?: return ObdFailed(step = "connect", rawResponse = "", message = "Bluetooth indisponible.")
        return connectClassic(adapter.getRemoteDevice(address))
    }

    /** Ouvre le canal série (SPP) de l'adaptateur, puis l'initialise. */
    suspend fun connectClassic(device: BluetoothDevice): ConnectResult {
        // Any earlier link is dropped first, so the socket, GATT link and pending reply of a
        // previous device cannot carry over.
        disconnect()
        val address = device.address
        val name = resolveName(device)
        deviceName = name
        deviceAddress = address
        protocolHint = "classic"
        // CONNECTING is published with the device before the blocking open, so the UI can show
        // progress.
        profileState.value = ConnectionState(LinkState.CONNECTING, name, address, "classic")
        log("Connexion à ${name ?: address}…")
        val opened = try {
            // The blocking RFCOMM connect runs on IO. If it throws, the socket is closed before
            // the error propagates, so no half-open socket is kept.
            withContext(Dispatchers.IO) {
                device.createRfcommSocketToServiceRecord(SPP_UUID).also {
                    try { it.connect() } catch (e: Exception) { runCatching { it.close() }; throw e }
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown rather than recorded as a connection failure.
            if (e is CancellationException) throw e
            val failure = ObdFailed(step = "connect", rawResponse = "", message = e.message ?: "Connexion Bluetooth impossible.")
            reportFailure(failure, address, name, "classic")
            // disconnect also overwrites CONNECTING with DISCONNECTED.
            disconnect()
            return failure
        }
        // The socket is stored before initialisation because exchange takes the socket path only
        // when socket is set.
        socket = opened
        return when (val result = awaitNotifyReady()) {
            is ObdSuccess -> {
                reportSuccess(address, name, result.protocol)
                result
            }
            is ObdFailed -> {
                reportFailure(result, address, name, "classic")
                // An init or protocol failure closes the socket and resets the state, just like a
                // failed open.
                disconnect()
                result
            }
        }
    }

    /** Liaison ouverte : initialise l'adaptateur, puis qualifie son profil. */
    suspend fun awaitNotifyReady(): ConnectResult {
        // LINKED means the transport is open but the adapter is not yet initialised.
        profileState.update { it.copy(phase = LinkState.LINKED) }
        val result = initSession(this)
        // An init failure is returned unchanged; connectClassic then reports it and disconnects.
        if (result !is ObdSuccess) return result
        // The adapter is probed only if it has not been probed on this link. The returned profile
        // replaces the one initSession put in the result.
        val profile = resolveProfile()
        profileState.update { it.copy(phase = LinkState.READY) }
        log("Adaptateur prêt : ${profile.displayName}, protocole ${result.protocol}")
        return result.copy(deviceProfile = profile)
    }

    /**
     * Both transports are closed, whichever one is in use, and each close is wrapped so a failing
     * close does not stop the reset. Cancelling the pending reply under the bleBuffer lock makes a
     * waiting writeAndAwaitReply end with a CancellationException instead of waiting for its
     * timeout.
     */
    fun disconnect() {
        runCatching { socket?.close() }
        socket = null
        gatt?.let { g -> runCatching { g.disconnect(); g.close() } }
        gatt = null
        writeCharacteristic = null
        notifyCharacteristic = null
        bleLinkUp = false
        synchronized(bleBuffer) {
            pendingReply?.cancel()
            pendingReply = null
        }
        initialized = false
        profileProbed = false
        // The last device's name, address and transport are kept in the DISCONNECTED state so the
        // UI can still show them.
        profileState.value = ConnectionState(LinkState.DISCONNECTED, deviceName, deviceAddress, protocolHint)
    }

    suspend fun findDevice(address: String, timeoutMs: Long): BluetoothDevice? = scanDevices(this, address, timeoutMs)

    suspend fun reportSuccess(address: String, name: String?, protocol: String) {
        log("Connecté à ${name ?: address} ($protocol)")
        logger.logSuccess(stage = "connect", deviceId = address, deviceName = name, protocol = protocol)
    }

    suspend fun reportFailure(failure: ObdFailed, address: String, name: String?, transport: String) {
        log("Échec de connexion (${failure.step}) : ${failure.message}")
        logger.logFailure(
            stage = failure.step,
            message = failure.message,
            deviceId = address,
            deviceName = name,
            lastResponse = failure.rawResponse,
            protocol = transport,
        )
        // Besides the logger, a JSON summary goes to the failure store: stage, message, the device
        // name (or the address when there is no name) and the time in milliseconds.
        failureStore.record(
            org.json.JSONObject().put("stage", failure.step).put("message", failure.message)
                .put("device", name ?: address).put("at", System.currentTimeMillis()),
        )
    }

    fun describeServices(gatt: BluetoothGatt): String = Companion.describeServices(gatt)

    // ── Échanges ──────────────────────────────────────────────────

    /** Vide la réponse tardive d'une commande précédente. */
    fun resetElmTransport() {
        // The BLE text is cleared under its lock. For a socket, the bytes already available are
        // skipped without blocking, and errors while skipping are ignored.
        synchronized(bleBuffer) { bleBuffer.setLength(0) }
        val input = socket?.inputStream ?: return
        runCatching { while (input.available() > 0) input.skip(input.available().toLong()) }
    }

    /**
     * transact and sendCommandText both hold commandLock for the whole write and read, so two
     * callers never share a reply.
     */
    suspend fun transact(command: String, timeoutMs: Long): PromptReadResult =
        commandLock.withLock { exchange(command, timeoutMs) }

    /**
     * A socket means a classic link; otherwise the BLE write characteristic is used.
     */
    private suspend fun exchange(command: String, timeoutMs: Long): PromptReadResult =
        if (socket != null) transactSocket(command, timeoutMs) else writeAndAwaitReply(command, timeoutMs)

    /**
     * The socket exchange itself is done by ObdCommandExchange on the IO dispatcher.
     */
    suspend fun transactSocket(command: String, timeoutMs: Long): PromptReadResult =
        withContext(Dispatchers.IO) { ObdCommandExchange(this@ObdConnection, command, timeoutMs).run() }

    /** Écrit la commande sur la caractéristique BLE et attend l'invite '>' dans les notifications. */
    suspend fun writeAndAwaitReply(command: String, timeoutMs: Long): PromptReadResult {
        // Without a GATT link or write characteristic, an IOException is thrown instead of a
        // reply.
        val g = gatt ?: throw IOException("Not connected")
        val characteristic = writeCharacteristic ?: throw IOException("Not connected")
        val reply = CompletableDeferred<String>()
        // The buffer is reset and the deferred installed under the lock that handleNotification
        // takes. handleNotification therefore sees either the previous state or this command's
        // state, never a mix of the two.
        synchronized(bleBuffer) {
            bleBuffer.setLength(0)
            pendingReply = reply
        }
        @Suppress("DEPRECATION")
        characteristic.value = "${command.trim()}\r".toByteArray(Charsets.UTF_8)
        @Suppress("DEPRECATION")
        if (!g.writeCharacteristic(characteristic)) throw IOException("Écriture BLE refusée pour $command")
        // On timeout raw is null. The deferred is then dropped and whatever partial text has
        // arrived is used, with sawPrompt false.
        val raw = withTimeoutOrNull(timeoutMs) { reply.await() }
        val buffer = raw ?: synchronized(bleBuffer) {
            pendingReply = null
            bleBuffer.toString()
        }
        // The result carries the reply without echo or prompt, whether the prompt was seen, and
        // the untouched buffer.
        return PromptReadResult(stripEcho(buffer, command), raw != null, buffer)
    }

    /** Réponse à [command] sans écho ni invite ; IOException si l'adaptateur n'a rien renvoyé. */
    suspend fun sendCommandText(command: String, timeoutMs: Long): String {
        val result = commandLock.withLock { exchange(command, timeoutMs) }
        // A reply without a prompt still counts if it has text; only a silent timeout throws. For
        // example, a timeout after partial text "SEARCHING..." returns that text.
        if (!result.sawPrompt && result.response.isBlank()) throw IOException("Pas de réponse à $command")
        return result.response
    }

    /** Réponse brute à [command], écho et invite compris. */
    suspend fun sendCommandString(command: String, timeoutMs: Long): String = transact(command, timeoutMs).rawBuffer

    suspend fun <T> runExclusive(block: suspend () -> T): T = sessionGuard.withLock { block() }

    /** Exécute [block] seul sur la liaison (scan, lecture du VIN...). */
    suspend fun <T> withSession(block: suspend () -> T): T = runExclusive(block)

    /**
     * True when the reply to turning echo off contains OK; a silent adapter throws from
     * sendCommandText instead.
     */
    suspend fun isEchoDisabled(): Boolean = sendCommandText("ATE0", detectedProfile.timeoutMs).contains("OK")

    /**
     * The link check is a voltage read, and any exception from the exchange gives false.
     */
    suspend fun verifyLinkAlive(): Boolean =
        isLinked() && runCatching { sendCommandText("AT RV", detectedProfile.timeoutMs) }.isSuccess

    // ── Adaptateur ────────────────────────────────────────────────

    suspend fun resolveProfile(): DeviceProfile {
        if (!profileProbed) refreshProfile()
        return detectedProfile
    }

    /** Qualifie l'adaptateur ([app.dtc.AdapterProbe]) et retient son profil. */
    suspend fun refreshProfile(): DeviceProfile {
        // Kind 0 of ObdSuspendLambda runs the qualification. A null result leaves the previous
        // profile and keeps profileProbed false, so the next resolveProfile probes again.
        val detection = ObdSuspendLambda(0, this).invokeSuspend() as DetectionResult?
        if (detection != null) {
            detectedProfile = detection.profile
            lastDetection = detection
            profileProbed = true
            _profile.value = detection.profile
        }
        return detectedProfile
    }

    // ── Véhicule ──────────────────────────────────────────────────

    suspend fun readVin(): VinResult = ObdSuspendLambda(1, this).invokeSuspend() as VinResult

    suspend fun requestVin(): VinResult = readVin()

    /** Codes du calculateur moteur : mémorisés (03), en attente (07), puis permanents (0A). */
    suspend fun queryFirstResponse(): List<ObdDtcHit> =
        listOf("03" to DtcStatus.STORED, "07" to DtcStatus.PENDING, "0A" to DtcStatus.PERMANENT)
            .flatMap { (command, status) -> readDtcs(this, command, status, "Moteur (ECM)", null) }

    /**
     * Returns null when ObdParser flags the reply as an error. A silent timeout still throws from
     * sendCommandText.
     */
    private suspend fun readPid(command: String, timeoutMs: Long = detectedProfile.timeoutMs): String? =
        sendCommandText(command, timeoutMs).takeUnless { ObdParser.isErrorResponse(it) }

    suspend fun readOdometer(): Int? = readPid("01A6")?.let { ObdParser.parseOdometer(it) }

    /** Distance parcourue depuis l'effacement des codes (PID 31), en km. */
    suspend fun readDistance(timeoutMs: Long = detectedProfile.timeoutMs): Int? =
        readPid("0131", timeoutMs)?.let { dataBytes(it, "4131", 2) }?.let { it[0] * 256 + it[1] }

    /** Mises en température depuis l'effacement des codes (PID 30). */
    suspend fun readTrips(): Int? = readPid("0130")?.let { dataBytes(it, "4130", 1) }?.get(0)

    /** Voyant et moniteurs de préparation (PID 01), suivis de leur état depuis l'effacement (PID 41). */
    suspend fun readMonitorStatus(): ReadinessResult? {
        // Without a usable PID 01 reply the whole result is null. The PID 41 read is optional: its
        // failure or error reply leaves the PID 01 monitors alone.
        val status = readPid("0101")?.let { ObdParser.parseMonitorStatus(it) } ?: return null
        val sinceClear = runCatching { readPid("0141")?.let { ObdParser.parseReadinessItems(it) } }.getOrNull()
        // The since-clear monitors are appended after the PID 01 ones, not merged with them.
        return if (sinceClear == null) status else status.copy(monitors = status.monitors + sinceClear)
    }

    suspend fun readDbCount(): Int? = readMonitorStatus()?.dtcCount

    /** Réponse du mode 02 (trame figée 0) pour [pid], ou null. */
    suspend fun readFrame(pid: String): String? = readPid("02${pid}00")

    /** Trame figée 0 : régime, vitesse, température du liquide et papillon au moment du défaut. */
    suspend fun readSnapshot(): FreezeFrameData? {
        // RPM is (A*256+B)/4. For example, bytes 1A F8 give (26*256+248)/4 = 1726 rpm.
        val rpm = readFrame("0C")?.let { dataBytes(it, "420C00", 2) }?.let { (it[0] * 256 + it[1]) / 4 }
        val speed = readFrame("0D")?.let { dataBytes(it, "420D00", 1) }?.get(0)
        // With neither RPM nor speed, the frame is taken as absent and coolant and throttle are
        // not read.
        if (rpm == null && speed == null) return null
        // Coolant is A-40 °C, so 0x5A (90) gives 50. Throttle is A*100/255 in integer percent, so
        // 0xFF gives 100 and 0x80 gives 50.
        val coolant = readFrame("05")?.let { dataBytes(it, "420500", 1) }?.let { it[0] - 40 }
        val throttle = readFrame("11")?.let { dataBytes(it, "421100", 1) }?.let { it[0] * 100 / 255 }
        return FreezeFrameData(0, rpm, speed, coolant, throttle)
    }

    /** Trame figée du défaut qui l'a déclenchée (PID 02 du mode 02), ou null s'il n'y en a pas. */
    suspend fun checkPendingFreezeFrames(): FreezeFrameData? {
        // These are frame 0's trigger code bytes. Two zero bytes mean no frame is stored, so no
        // snapshot is read.
        val trigger = readFrame("02")?.let { dataBytes(it, "420200", 2) } ?: return null
        return if (trigger[0] == 0 && trigger[1] == 0) null else readSnapshot()
    }

    /** Résultats des tests embarqués (mode 06). */
    suspend fun readMonitorTests(): List<Mode06TestResult> =
        readPid("06 00", detectedProfile.readTimeoutMs)?.let { ObdParser.parseDtcFrames(it) }.orEmpty()

    /** Identifiant de calibration (mode 09 PID 04), en deux essais au plus. */
    suspend fun calibrationIds(): String? {
        // A reply that arrives but does not parse leads to the second attempt. A timeout throws
        // out of the loop and ends both attempts.
        repeat(2) {
            readPid("0904", detectedProfile.readTimeoutMs)?.let { ObdParser.parseCalibrationId(it) }?.let { return it }
        }
        return null
    }

    suspend fun readCalibrationIds(): String? = calibrationIds()

    suspend fun readCvn(): String? = readPid("0906", detectedProfile.readTimeoutMs)?.let { ObdParser.parseCvn(it) }

    /**
     * Zero or a negative value counts as no reading and gives null.
     */
    suspend fun readBatteryVoltage(): Double? =
        sendCommandText("AT RV", detectedProfile.timeoutMs).let { ObdParser.parseNumericValue(it) }.takeIf { it > 0 }

    // ── Données en direct ─────────────────────────────────────────

    /** Lit en boucle les paramètres de [config], au rythme du profil, jusqu'à annulation. */
    suspend fun pollLive(config: LivePollConfig) {
        // The loop ends when the polling job is cancelled. While the link is down, the read is
        // skipped but the delay still applies.
        while (currentCoroutineContext().isActive) {
            // Each pass replaces liveData, and every getProfileFlow collector sees that new value.
            if (isLinked()) liveData.value = readSensorData(this, config)
            delay(config.profile.refreshMs)
        }
    }

    /**
     * Données en direct des paramètres [selected]. Le premier abonné lance la lecture, le dernier
     * l'arrête ; une autre sélection la relance.
     */
    fun getProfileFlow(profile: DeviceProfile, selected: Set<PidType>): Flow<OBD2LiveData> {
        // The PIDs keep the order of selected. This config is later compared with pollPlan to
        // decide whether the running poll can be reused.
        val config = LivePollConfig(profile, selected.mapTo(LinkedHashSet()) { it.pid })
        return liveData
            .onStart {
                // The lock on the connection itself makes the counter, the job and the plan change
                // together when collectors start and finish concurrently.
                synchronized(this@ObdConnection) {
                    maxRetries++
                    val job = sessionJob
                    // The poll is restarted when no job exists, the job has ended, or this
                    // collector wants a different configuration. The old job is cancelled, so the
                    // latest selection applies to every collector.
                    if (job == null || !job.isActive || pollPlan != config) {
                        job?.cancel()
                        pollPlan = config
                        sessionJob = coroutineScope.launch { pollLive(config) }
                    }
                }
            }
            .onCompletion {
                synchronized(this@ObdConnection) {
                    // The count is clamped at 0 so an extra completion cannot make it negative. At
                    // 0 the poll is cancelled and its plan forgotten.
                    maxRetries = maxOf(0, maxRetries - 1)
                    if (maxRetries <= 0) {
                        sessionJob?.cancel()
                        sessionJob = null
                        pollPlan = null
                    }
                }
            }
    }

    companion object {
        private const val TAG = "OBD2Connection"

        /** Port série Bluetooth (SPP) des adaptateurs ELM327. */
        val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

        /** Descripteur de configuration client (CCCD) qui active les notifications GATT. */
        val CCC_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        val clientConfigUuid: UUID get() = CCC_UUID

        /** Services GATT des adaptateurs connus, dans l'ordre de préférence. */
        private val KNOWN_SERVICES = listOf(
            UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"),
        )

        /**
         * initSession sends these in order, each with its own timeout: 3 s for the reset and 1 s
         * for each of the others.
         */
        private val INIT_COMMANDS = listOf(
            "ATZ" to 3_000L, "ATE0" to 1_000L, "ATL0" to 1_000L, "ATH0" to 1_000L, "ATSP0" to 1_000L,
        )

        @JvmField val responseParser: ObdParser = ObdParser

        /** Rang de [uuid] parmi les services connus (0 KW906, 1 Vgate, 2 Nordic UART), -1 sinon. */
        @JvmStatic fun profileIndex(uuid: UUID): Int = KNOWN_SERVICES.indexOf(uuid)

        /**
         * Produces a one-line dump of every service with its characteristics and their property
         * bits. An empty service list gives an empty string.
         */
        fun describeServices(gatt: BluetoothGatt): String =
            gatt.services.orEmpty().joinToString("; ") { service ->
                service.uuid.toString() + " [" + service.characteristics.joinToString(", ") { "${it.uuid} p=${it.properties}" } + "]"
            }

        /** Accumule une notification BLE ; l'invite '>' termine la réponse attendue. */
        @JvmStatic fun handleNotification(owner: ObdConnection, value: ByteArray?) {
            // Null values are ignored. The append and the completion happen under the bleBuffer
            // lock, which writeAndAwaitReply and disconnect also take.
            if (value == null) return
            synchronized(owner.bleBuffer) {
                owner.bleBuffer.append(String(value, Charsets.UTF_8))
                // The whole buffer, echo and prompt included, completes the reply. Text that
                // arrives with no command waiting is only buffered until the next command clears
                // it.
                if (owner.bleBuffer.contains('>')) {
                    owner.pendingReply?.complete(owner.bleBuffer.toString())
                    owner.pendingReply = null
                }
            }
        }

        /** Retire l'invite, les lignes vides et l'écho de [command] en tête de [raw]. */
        @JvmStatic fun stripEcho(raw: String, command: String): String {
            // Example: raw "ATE0\rOK\r\r>" with command "ATE0" gives the lines [ATE0, OK]. The
            // first line matches the echo, so the result is "OK".
            val lines = raw.replace(">", "").split('\r', '\n').map { it.trim() }.filter { it.isNotEmpty() }
            val echo = command.replace(" ", "")
            // Spaces and case are ignored on both sides, so an echo "01 0c" matches the command
            // "010C". Only the first line is checked for the echo.
            val body = if (lines.firstOrNull()?.replace(" ", "").equals(echo, ignoreCase = true)) lines.drop(1) else lines
            return body.joinToString("\n")
        }

        @JvmStatic fun parseVin(raw: String): VinResult = ObdParser.parseVin(raw)
        @JvmStatic fun parseResponse(raw: String): ModelBase = ObdParser.parseResponse(raw)
        @JvmStatic fun isErrorResponse(raw: String): Boolean = ObdParser.isErrorResponse(raw)
        @JvmStatic fun normalizeHex(raw: String): String = ObdParser.normalizeHex(raw)
        @JvmStatic fun parseRpm(raw: String): Int = ObdParser.parseRpm(raw)

        /** Les [count] octets qui suivent [header] dans la réponse, ou null. */
        private fun dataBytes(raw: String, header: String, count: Int): List<Int>? {
            // Example: for header 410D and a reply that normalises to 410D3C, the data is "3C" and
            // one byte gives [60].
            val hex = ObdParser.normalizeHex(raw)
            // The first occurrence of the header is used. A reply without it, or too short for
            // count bytes, gives null.
            val start = hex.indexOf(header).takeIf { it >= 0 } ?: return null
            val data = hex.substring(start + header.length)
            if (data.length < count * 2) return null
            return (0 until count).map { data.substring(it * 2, it * 2 + 2).toInt(16) }
        }

        /**
         * Initialise l'ELM327 (remise à zéro, écho, sauts de ligne et en-têtes coupés, protocole
         * automatique), puis cherche le protocole du véhicule par la requête 0100.
         */
        @JvmStatic suspend fun initSession(connection: ObdConnection): ConnectResult {
            // last tracks the command in progress so the failure message can name it.
            var last = "ATZ"
            try {
                for ((command, timeout) in INIT_COMMANDS) {
                    last = command
                    connection.sendCommandText(command, timeout)
                }
                last = "0100"
                // The first vehicle request gets 10 s, far more than the 1 s setup commands, to
                // cover the automatic protocol search.
                val probe = connection.sendCommandText("0100", 10_000)
                // Success needs the 4100 reply header. An error reply or any other text is
                // reported as step "protocol" with the raw reply.
                if (ObdParser.isErrorResponse(probe) || !ObdParser.normalizeHex(probe).contains("4100")) {
                    return ObdFailed(step = "protocol", rawResponse = probe, message = "Le véhicule ne répond pas : contact mis ?")
                }
                // The protocol number is best effort: a failed ATDPN gives an empty protocol, not
                // a failure.
                val protocol = runCatching { connection.sendCommandText("ATDPN", 1_000) }.getOrDefault("").trim()
                // initialized is set here on success and cleared by disconnect.
                connection.initialized = true
                return ObdSuccess(protocol, connection.detectedProfile)
            } catch (e: Exception) {
                // Cancellation is rethrown. Any other exception, including a silent adapter,
                // becomes an "init" failure naming the last command sent.
                if (e is CancellationException) throw e
                return ObdFailed(step = "init", rawResponse = "", message = "Pas de réponse de l'adaptateur à $last")
            }
        }

        /**
         * Codes défaut d'un mode (03 mémorisés, 07 en attente, 0A permanents), réponses
         * multi-trames et multi-calculateurs comprises ; [header] choisit le calculateur.
         */
        @JvmStatic suspend fun readDtcs(
            connection: ObdConnection,
            command: String,
            status: DtcStatus,
            ecuLabel: String,
            header: String?,
        ): List<ObdDtcHit> {
            // The header command is sent before the mode request and is not reset afterwards
            // within this function.
            if (header != null) connection.sendCommandText("AT SH $header", connection.detectedProfile.timeoutMs)
            // The mode request uses the profile's scanTimeoutMs rather than timeoutMs.
            val response = connection.sendCommandText(command, connection.detectedProfile.scanTimeoutMs)
            if (app.dtc.ObdParser.isErrorResponse(response)) return emptyList()
            val lines = response.lines().map { it.trim() }.filter { it.isNotEmpty() }
            // Lines of the form "0: 43 01 ..." are indexed multi-frame parts. Their indexes are
            // stripped and the parts are joined into one payload; without such lines, each line is
            // parsed on its own.
            val frames = lines.mapNotNull { Regex("^[0-9A-F]:\\s*(.*)$").find(it)?.groupValues?.get(1) }
            val payloads = if (frames.isNotEmpty()) listOf(frames.joinToString(" ")) else lines
            // A code seen more than once, across lines or calculators, is kept once in first-seen
            // order. Every kept code is tagged with status and ecuLabel.
            return payloads.flatMap { app.dtc.ObdParser.parseMode03Response(it) }
                .distinctBy { it.code }
                .map { ObdDtcHit(it.code, status, ecuLabel) }
        }

        /** Une lecture des paramètres de [config] ; un paramètre sans réponse garde sa valeur. */
        @JvmStatic suspend fun readSensorData(connection: ObdConnection, config: LivePollConfig): OBD2LiveData {
            val current = connection.liveData.value
            var rpm = current.rpm
            var speed = current.speed
            var coolant = current.coolantTemp
            var throttle = current.throttle
            var voltage = current.batteryVoltage
            for (pid in config.pids) {
                // A thrown exchange, such as a timeout or an IOException, skips only that PID.
                val raw = runCatching { connection.sendCommandText(pid, config.profile.timeoutMs) }.getOrNull()
                if (raw == null || ObdParser.isErrorResponse(raw)) continue
                when (pid) {
                    // The result covers only these five PIDs. Any other PID in the config is still
                    // sent, but its reply is ignored.
                    PidType.RPM.pid -> rpm = ObdParser.parseRpm(raw)
                    PidType.SPEED.pid -> dataBytes(raw, "410D", 1)?.let { speed = it[0] }
                    PidType.COOLANT_TEMP.pid -> dataBytes(raw, "4105", 1)?.let { coolant = it[0] - 40 }
                    PidType.THROTTLE.pid -> dataBytes(raw, "4111", 1)?.let { throttle = it[0] * 100 / 255 }
                    PidType.BATTERY_VOLTAGE.pid -> voltage = ObdParser.parseNumericValue(raw)
                }
            }
            return OBD2LiveData(rpm, speed, coolant, throttle, voltage)
        }

        /** Cherche en BLE l'appareil d'adresse [address] ; null s'il n'apparaît pas dans [timeoutMs]. */
        @JvmStatic suspend fun scanDevices(connection: ObdConnection, address: String, timeoutMs: Long): BluetoothDevice? {
            // Returns null at once when there is no Bluetooth adapter or no LE scanner.
            val scanner = connection.context.getSystemService(BluetoothManager::class.java)
                ?.adapter?.bluetoothLeScanner ?: return null
            val found = CompletableDeferred<Any?>()
            val callback = BleScanCallback(1, address, found)
            val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
            scanner.startScan(null, settings, callback)
            return try {
                // as? gives null both on timeout and when the deferred completes with something
                // other than a BluetoothDevice.
                withTimeoutOrNull(timeoutMs) { found.await() } as? BluetoothDevice
            } finally {
                // The scan is stopped in finally, so it also stops on timeout or cancellation.
                // Errors from stopScan are ignored.
                runCatching { scanner.stopScan(callback) }
            }
        }
    }
}
