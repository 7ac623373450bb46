/*
 * Implements one flow collector whose emit behaviour is chosen by caseIndex, with state and
 * context holding that case's collaborators. emit casts them to the types that case needs. Some
 * cases write collected values into view-model or service state: the affiliate code, restored chat
 * history, dashboard live data and the profile. Other cases transform each value and pass it on to
 * a downstream collector held in state, such as saved chat JSON, database entities and shifted
 * interactions. Cases 4 and 5 stop the upstream flow by throwing AbortFlowException. Each instance
 * must be built with the state and context types its case casts to, or emit fails with a
 * ClassCastException.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.screens

import androidx.compose.runtime.State
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.viewModelScope
import app.chat.GeminiService
import app.dashboard.DashboardViewModel
import app.data.dao.EntityMapper
import app.data.dao.ScanEntity
import app.data.dao.VehicleEntity
import app.dtc.PidType
import app.locale.LocaleManager
import app.maintenance.Obd2LiveData
import app.profile.ProfileViewModel
import app.repository.ScanLocalRepository
import app.repository.VehicleRepositoryImpl
import app.storage.ChatHistoryStorage
import app.vehicle.uid.UidUtils
import c1.a
import com.nordedex.congo.data.model.ChatMessage
import com.nordedex.congo.data.model.ChatRole
import com.nordedex.congo.data.model.ScanModel
import com.nordedex.congo.data.model.UserModel
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONArray
import java.util.Locale
import kotlin.jvm.internal.Ref
import r6.c

/**
 * caseIndex is fixed at construction, and any value outside 0 to 11 falls through to the profile
 * branch.
 */
public class CaseCollector(public val caseIndex: Int, public val state: Any?, public val context: Any?) : FlowCollector<Any?> {

	/** Forwards values to [downstream] while [predicate] holds and aborts the flow at the first value that fails it. */
	public constructor(predicate: suspend (Any?) -> Boolean, downstream: FlowCollector<Any?>) : this(4, predicate, downstream)

	override suspend fun emit(value: Any?) {
		when (caseIndex) {
			0 -> {
				val model = value as UserModel?
				val uid = model?.affiliateCode?.trim()?.toString() ?: ""
				val affiliate = this.state as AffiliateViewModel
				// A null model or null code becomes the empty string and goes through the same
				// validity check. A valid code is upper-cased with Locale.ROOT; otherwise the code
				// is derived by normalizing the String held in context.
				affiliate.affiliateCode.value = if (UidUtils.isValidUid(uid)) uid.uppercase(Locale.ROOT) else UidUtils.normalizeUid(this.context as String)
			}
			1 -> {
				val chatMessages = value as List<ChatMessage>
				val geminiService = this.context as GeminiService
				val messages = geminiService.messages
				val restored = this.state as Ref.BooleanRef
				// Restores the saved history only once, and only into an empty conversation.
				if (!restored.element && (messages.value as List<*>).isEmpty() && chatMessages.isNotEmpty()) {
					// The BooleanRef comes from whoever built this collector, so once it is set,
					// later emissions never overwrite messages, even if the conversation is
					// cleared.
					restored.element = true
					messages.value = chatMessages
					// quota becomes true only when the restored history has no USER message, for
					// example a history that holds only non-USER entries.
					geminiService.quota.value = chatMessages.none { it.role == ChatRole.USER }
				}
			}
			2 -> {
				val target = (value as c2.c_2).a
				val animatable = this.state as y0.c_2
				// The a1.u1_2 block is launched only when z7.g_2.A0 holds for both the current and
				// the target value and their c2.c_2.e results differ. In every other case the
				// value is set at once through animatable.e.
				if (z7.g_2.A0((animatable.d() as c2.c_2).a) && z7.g_2.A0(target) && c2.c_2.e((animatable.d() as c2.c_2).a) != c2.c_2.e(target))
					(this.context as CoroutineScope).launch(block = a1.u1_2(animatable, target, null, 1) as suspend CoroutineScope.() -> Unit)
				else
					animatable.e(c2.c_2(target))
			}
			3 -> {
				// A missing key and a blank string both give an empty list without parsing.
				val json = (value as Preferences)[ChatHistoryStorage.messagesKey] as String? ?: ""
				val chatMessages = if (json.isBlank()) {
					emptyList<ChatMessage>()
				} else {
					// Any failure while parsing, such as malformed JSON or an element that is not
					// an object, discards the whole list rather than skipping one entry.
					runCatching {
						val array = JSONArray(json)
						buildList {
							for (i in 0 until array.length()) {
								val item = array.getJSONObject(i)
								val id = item.optString("id")
								// A missing role defaults to "USER", and a name that valueOf
								// rejects also becomes USER, so one bad role never fails the list.
								val role = runCatching { ChatRole.valueOf(item.optString("role", "USER")) }.getOrDefault(ChatRole.USER)
								val content = item.optString("content", "")
								// Entries without a timestamp get the time at which they are
								// parsed.
								val timestamp = item.optLong("timestamp", System.currentTimeMillis())
								val isVoiceInput = item.optBoolean("isVoiceInput", false)
								add(ChatMessage(id = id, role = role, content = content, timestamp = timestamp, isVoiceInput = isVoiceInput))
							}
						}
					}.getOrDefault(emptyList())
				}
				(this.state as FlowCollector<Any?>).emit(chatMessages)
			}
			4 -> {
				// Works like takeWhile: the predicate runs before forwarding, so the first failing
				// value is never emitted, and the exception, tied to this collector, ends
				// collection.
				if (!(this.state as suspend (Any?) -> Boolean).invoke(value))
					throw AbortFlowException(this)
				(this.context as FlowCollector<Any?>).emit(value)
			}
			5 -> {
				// Works like a first-match search: values that fail the predicate are dropped, and
				// the first match is stored in the ObjectRef for the caller to read after the
				// abort.
				if ((this.state as suspend (Any?) -> Boolean).invoke(value)) {
					(this.context as Ref.ObjectRef<Any?>).element = value
					throw AbortFlowException(this)
				}
			}
			6 -> {
				(this.state as r6.e_2).c(this.context as v6.o_2, value as r6.c_2)
			}
			7 -> {
				val scope = this.context as CoroutineScope
				val interaction = value as c1.j
				val indication = this.state as a4.u_2
				// Three interaction types are passed straight to indication. All others update the
				// list of active interactions held in layer.d.
				when (interaction) {
					is c1.n_2 -> indication.a(interaction, scope)
					is c1.o_2 -> indication.i(interaction.a)
					is c1.m_2 -> indication.i(interaction.a)
					else -> {
						val layer = indication.b as kg.f1_2
						val alpha = layer.b as State<*>
						val active = layer.d as ArrayList<c1.j>
						val isHover = interaction is c1.h_2
						// Each type in this chain either adds the interaction itself or removes
						// the entry it refers to through .a. Any other type returns without
						// touching the animation.
						if (isHover)
							active.add(interaction)
						else if (interaction is c1.i_2)
							active.remove(interaction.a)
						else if (interaction is c1.d_2)
							active.add(interaction)
						else if (interaction is c1.e_2)
							active.remove(interaction.a)
						else if (interaction is c1.b_2)
							active.add(interaction)
						else if (interaction is c1.c_2)
							active.remove(interaction.a)
						else if (interaction is c1.a_2)
							active.remove(interaction.a)
						else
							return
						val newest = active.lastOrNull()
						// Only the last active entry drives the animation, and nothing is launched
						// when it equals the entry stored in layer.e.
						if (layer.e as c1.j? != newest) {
							if (newest != null) {
								// targetAlpha follows the type of the incoming interaction, not of
								// newest. A removal that leaves an older entry on top therefore
								// targets 0.0f.
								val targetAlpha = if (isHover) (alpha.value as t1.e_2).c
								else if (interaction is c1.d_2) (alpha.value as t1.e_2).b
								else if (interaction is c1.b_2) (alpha.value as t1.e_2).a
								else 0.0f
								// spec stays t1.m_2.a when newest is c1.h_2 or any type other than
								// c1.d_2 and c1.b_2, which both use a y0.d1_2 built with 45.
								var spec = t1.m_2.a
								if (newest !is c1.h_2) {
									if (newest is c1.d_2)
										spec = y0.d1_2(45, y0.w_2.d, 2)
									else if (newest is c1.b_2)
										spec = y0.d1_2(45, y0.w_2.d, 2)
								}
								scope.launch(block = t1.q_2(layer, targetAlpha, spec, null) as suspend CoroutineScope.() -> Unit)
							} else {
								val previous = layer.e as c1.j?
								val spec = if (previous !is c1.h_2 && previous !is c1.d_2 && previous is c1.b_2) y0.d1_2(150, y0.w_2.d, 2) else t1.m_2.a
								scope.launch(block = app.tasks.AppCoroutineTask(layer, spec, null, 27) as suspend CoroutineScope.() -> Unit)
							}
							// layer.e is updated after launching, so the next emission compares
							// against the entry just animated.
							layer.e = newest
						}
					}
				}
			}
			8 -> {
				val obdResult = value as Obd2LiveData
				val dashboardViewModel = this.state as DashboardViewModel
				// The connection flag is read from obdManager on every sample rather than assumed
				// from the arrival of data.
				dashboardViewModel.isConnected.value = dashboardViewModel.obdManager.isStreamReady()
				dashboardViewModel.liveData.value = obdResult
				dashboardViewModel.lastUpdateMillis.value = System.currentTimeMillis()
				dashboardViewModel.liveDataRepository.liveData.value = obdResult
				// A mutable copy is edited and then assigned back, so the state receives a new map
				// instead of the current value mutated in place.
				val history = (dashboardViewModel.pidHistory.value as Map<PidType, List<Float>>).toMutableMap()
				// Only PIDs in the Set held in context are recorded; any other reading in the
				// sample is ignored.
				for (pid in this.context as Set<PidType>) {
					val reading = when (pid) {
						// Zero RPM and zero throttle are skipped. Zero voltage and zero coolant are
						// kept. Speed is always recorded, including 0.
						PidType.RPM -> obdResult.rpm.takeIf { it > 0 }?.toFloat()
						// For example, rpm 0 gives null and adds nothing, while batteryVoltage 0
						// is stored as 0.0f. Negative voltage or coolant values are dropped.
						PidType.BATTERY_VOLTAGE -> obdResult.batteryVoltage.takeIf { it >= 0 }?.toFloat()
						PidType.SPEED -> obdResult.speed.toFloat()
						PidType.COOLANT_TEMP -> obdResult.coolantTemp.takeIf { it >= 0 }?.toFloat()
						PidType.THROTTLE -> obdResult.throttle.takeIf { it > 0 }?.toFloat()
					}
					// With 90 samples already stored for a PID, appending one makes 91, and
					// takeLast drops the oldest.
					if (reading != null) {
						// Keeps only the newest 90 samples per PID.
						history[pid] = ((history[pid] ?: emptyList()) + reading).takeLast(90)
					}
				}
				dashboardViewModel.pidHistory.value = history
			}
			9 -> {
				val offsetMapper = this.context as u1.p3
				val pressMap = offsetMapper.b as MutableMap<Any?, Any?>
				var interaction = value as c1.j
				// c1.n_2 values are rebuilt with c2.c_2.f applied to their .a and offsetMapper.a.
				// The original is kept as the key in pressMap, so that later c1.m_2 or c1.o_2
				// values that refer to it can be rebuilt around the shifted one.
				if (interaction is c1.n_2) {
					val shifted = c1.n_2(c2.c_2.f(interaction.a, offsetMapper.a))
					pressMap[interaction] = shifted
					interaction = shifted
				} else if (interaction is c1.m_2) {
					// Without a matching entry in pressMap the interaction is forwarded unchanged.
					// Removing the entry means each stored original is used at most once.
					val press = pressMap.remove(interaction.a) as c1.n_2?
					if (press != null)
						interaction = c1.m_2(press)
				} else if (interaction is c1.o_2) {
					val press = pressMap.remove(interaction.a) as c1.n_2?
					if (press != null)
						interaction = c1.o_2(press)
				}
				(this.state as FlowCollector<Any?>).emit(interaction)
			}
			10 -> {
				val listFlow = this.state as FlowCollector<Any?>
				val list2 = ArrayList<ScanModel>()
				for (entity in value as List<ScanEntity>) {
					val scan = EntityMapper.toScanModel(entity, (this.context as ScanLocalRepository).gson)
					// Entities for which the mapper returns null are dropped, so the emitted list
					// can be shorter than the input, down to empty.
					if (scan != null)
						list2.add(scan)
				}
				listFlow.emit(list2)
			}
			11 -> {
				val listFlow = this.state as FlowCollector<Any?>
				val list2 = ArrayList<VehicleModel>()
				for (entity in value as List<VehicleEntity>) {
					val vehicleModel = EntityMapper.toVehicleModel(entity, (this.context as VehicleRepositoryImpl).gson)
					if (vehicleModel != null)
						list2.add(vehicleModel)
				}
				// Unlike the scan branch, vehicles are wrapped in Result.success, and this branch
				// never emits a failure.
				listFlow.emit(Result.success(list2))
			}
			else -> {
				val model = value as UserModel?
				val userId = this.context as String
				val profileViewModel = this.state as ProfileViewModel
				// A null model counts as 0 reports used.
				val reportsUsed = model?.geminiReportsUsed ?: 0
				profileViewModel._quotaState.value = reportsUsed
				val affiliateCode = model?.affiliateCode
				// A valid stored code is trimmed and upper-cased. Otherwise the code is derived
				// from userId; for example, with no stored code the normalized userId is shown.
				val code = if (UidUtils.isValidUid(affiliateCode)) affiliateCode!!.trim().toString().uppercase(Locale.ROOT) else UidUtils.normalizeUid(userId)
				profileViewModel._uiState.update {
					it.copy(user = model, geminiUsed = reportsUsed, displayAffiliateCode = code, preferredLanguage = LocaleManager.currentLanguage())
				}
				// Entitlements are looked up in the plan catalog by currentTier, after uiState has
				// been updated.
				profileViewModel._entitlementsState.value = profileViewModel._planCatalogState.value.get(profileViewModel.currentTier())
				// When the stored code is not valid, the derived code is saved through
				// userRepository on Dispatchers.IO, and emit does not wait for it to finish.
				if (!UidUtils.isValidUid(model?.affiliateCode)) {
					profileViewModel.viewModelScope.launch(Dispatchers.IO) {
						profileViewModel.userRepository.applyAffiliateCode(userId, code)
					}
				}
			}
		}
	}
}
