/*
 * Packs many small UI callbacks into one Function1, where caseId picks the behaviour and the two
 * constructor values plus the single invoke argument are read differently in each case. Most
 * branches write to Compose state, preferences, a callback or a view model and return Unit. Cases
 * 1 and 13 register a lifecycle observer and return an EffectLambda. Cases 3, 10 and 16 fill a
 * LazyListScope with keyed items. Values are read only when invoke runs.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.buying.ActionDispatcher
import app.buying.BuyingAssessmentViewModel
import app.buying.NavRouteHandler
import app.certification.LoadedState
import app.keys.IndexedKeyLambda
import app.screens.ListItemAccessor
import app.maintenance3.MaintenanceViewModel
import app.screens.ItemContentLambda
import app.maintenance.catalog.MaintenanceCatalogViewModel
import app.nav.NavMapLambda
import app.nav.NavRoutes
import app.onboarding.OtherCountryChoice
import app.queue.TaskQueueEntry
import app.receipt.ReceiptScanViewModel
import app.report.ReportActions
import app.report.ReportCardInfo
import app.runner.ProgressRunner
import app.screens.ContentTypeLambda
import app.screens.ListItemContent
import app.screens.ListItemsBuilder
import app.storage.NordedexPreferences
import app.vin.VinDecoderViewModel
import app.vin.unsetValue
import com.nordedex.congo.data.model.FormFillAction
import com.nordedex.congo.data.model.MaintenanceCompanion

/**
 * Each branch casts viewModel, iconRes and the argument to the types it expects, so a caseId
 * paired with mismatched values fails with ClassCastException only at invoke time.
 */
class ActionLambda(private val caseId: Int, private val viewModel: Any?, private val iconRes: Any?) :
    Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        listState: Any?
    ): Any? {
        return when (this.caseId) {
            0 -> {
                val clearViewModel = viewModel as DtcClearViewModel
                val dialogState = iconRes as MutableState<Boolean>
                // The dialog is closed and uiState is reset to DtcClearIdle in the same call, so
                // the next opening starts from the idle state.
                dialogState.value = false
                clearViewModel.uiState.value = DtcClearIdle
                Unit
            }
            1 -> {
                val lifecycleOwner = viewModel as LifecycleOwner
                val obdViewModel = iconRes as ObdViewModel
                // The observer is added as soon as invoke runs, and the returned EffectLambda gets
                // this same owner and observer instance.
                val observer = LifecycleEffectObserver(obdViewModel, 0)
                lifecycleOwner.lifecycle.addObserver(observer)
                EffectLambda(0, lifecycleOwner, observer)
            }
            2 -> {
                val obdViewModel = viewModel as ObdViewModel
                val vehicleKeyState = iconRes as MutableState<String?>
                val profile = listState as String?
                val vehicleKey = vehicleKeyState.value
                // The profile reaches the view model even when there is no vehicle key; only
                // saving it depends on the key.
                obdViewModel.obdProfile.value = profile
                // Remember the chosen profile per vehicle, or forget it when cleared.
                if (vehicleKey != null && !vehicleKey.isBlank()) {
                    val editor = obdViewModel.profilePreferences.prefs.edit()
                    if (profile != null && !profile.isBlank()) {
                        // For example, vehicleKey "ABC" with profile "P1" writes "obdProfile:ABC"
                        // = "P1", while a null or blank profile removes that key instead.
                        editor.putString("obdProfile:" + vehicleKey, profile)
                    } else {
                        editor.remove("obdProfile:" + vehicleKey)
                    }
                    editor.apply()
                }
                Unit
            }
            3 -> {
                val itemsState = viewModel as State<List<Any?>>
                val catalogViewModel = iconRes as MaintenanceCatalogViewModel
                val scope = listState as LazyListScope
                // The list is read once, so the count, key accessor, builder and item content all
                // index the same snapshot.
                val items = itemsState.value
                val keyLambda = ItemKeyLambda(6)
                scope.items(
                    items.size,
                    ListItemAccessor(9, keyLambda, items),
                    ListItemsBuilder(items, 1),
                    composableLambdaInstance(-632812321, true, ItemContentLambda(0, items, catalogViewModel))
                )
                Unit
            }
            4 -> {
                val onAction = viewModel as (FormFillAction) -> Unit
                val dialogState = iconRes as MutableState<Boolean>
                // The callback runs first; if it throws, the dialog is left open.
                onAction(listState as FormFillAction)
                dialogState.value = false
                Unit
            }
            5 -> {
                val onChange = viewModel as (OtherCountryChoice) -> Unit
                val choice = iconRes as OtherCountryChoice
                val selected = listState as Boolean
                // copy keeps every other field of the choice and replaces only selected, so the
                // callback gets a new instance.
                onChange(choice.copy(selected = selected))
                Unit
            }
            6 -> {
                val preferences = viewModel as NordedexPreferences
                val showNotif = iconRes as MutableState<Boolean>
                // Marks the notification prompt as done in preferences before hiding it.
                preferences.prefs.edit().putBoolean("notif_prompt_done", true).apply()
                showNotif.value = false
                Unit
            }
            7 -> {
                val checkedPoints = viewModel as MutableMap<String, Boolean>
                val key = iconRes as String
                val checked = listState as Boolean
                // Writes in place and replaces any earlier value for the key; for example, key "a"
                // set to false overwrites a stored true.
                checkedPoints[key] = checked
                Unit
            }
            8 -> {
                val buyingViewModel = viewModel as BuyingAssessmentViewModel
                val useCustomBrand = iconRes as MutableState<Boolean>
                val brand = listState as String
                // Picking this fixed option turns on custom brand entry and clears the brand; this
                // branch never sets useCustomBrand back to false.
                if (brand == "\u2795 Autre (marque non list\u00e9e)") {
                    useCustomBrand.value = true
                    buyingViewModel.setBrand("")
                } else {
                    buyingViewModel.setBrand(brand)
                }
                // Model and version are cleared on every pick, so a new brand never keeps the
                // previous brand's model or version.
                buyingViewModel.setModel("")
                buyingViewModel.setVersion("")
                Unit
            }
            9 -> {
                val vinViewModel = viewModel as VinDecoderViewModel
                val scanning = iconRes as MutableState<Boolean>
                val vin = listState as String
                vinViewModel.decodeVin(vin)
                unsetValue
                scanning.value = false
                Unit
            }
            10 -> {
                val loaded = viewModel as LoadedState
                val onNavigate = iconRes as NavRouteHandler
                val scope = listState as LazyListScope
                val items = loaded.items
                val keyLambda = ItemKeyLambda(28)
                // Works like case 3, but over the loaded items, and the content-type slot comes
                // from ContentTypeLambda.
                scope.items(
                    items.size,
                    ListItemAccessor(19, keyLambda, items),
                    ContentTypeLambda(1, items),
                    composableLambdaInstance(-632812321, true, ItemContentLambda(2, items, onNavigate))
                )
                Unit
            }
            11 -> {
                val runner = viewModel as ProgressRunner
                val entry = iconRes as TaskQueueEntry
                // Handler.removeCallbacks drops only pending posts of this entry and does not
                // interrupt a run already in progress.
                runner.handler.removeCallbacks(entry)
                Unit
            }
            12 -> {
                val onToggle = viewModel as (String, Boolean) -> Unit
                val companion = iconRes as MaintenanceCompanion
                val checked = listState as Boolean
                // The callback receives the companion's operationKey, not the companion, together
                // with the new checked state.
                onToggle(companion.operationKey, checked)
                Unit
            }
            13 -> {
                val lifecycleOwner = viewModel as LifecycleOwner
                val maintenanceViewModel = iconRes as MaintenanceViewModel
                val observer = LifecycleEffectObserver(maintenanceViewModel, 4)
                lifecycleOwner.lifecycle.addObserver(observer)
                EffectLambda(8, lifecycleOwner, observer)
            }
            14 -> {
                val navController = viewModel as NavController
                val vehicleId = iconRes as String?
                val interventionId = listState as String
                NavRoutes.routes
                // vehicleId may be null and is passed to the route builder as it is.
                navController.navigate(NavRoutes.interventionRoute(vehicleId, interventionId))
                Unit
            }
            15 -> {
                val receiptViewModel = viewModel as ReceiptScanViewModel
                val navController = iconRes as NavController
                val b64 = listState as String
                // The image is passed with a navigation handler and an action dispatcher, both
                // bound to the same navController.
                receiptViewModel.saveReportImage(
                    b64,
                    NavRouteHandler(navController, 14),
                    ActionDispatcher(22, receiptViewModel, navController)
                )
                Unit
            }
            16 -> {
                val reportInfo = viewModel as ReportCardInfo
                val actions = iconRes as ReportActions
                val scope = listState as LazyListScope
                // Item order sets display order: a section built from reportInfo comes first, then
                // one row per entry, then the actions section.
                scope.item(content = composableLambdaInstance(-1814863099, true, ReportSectionLambda(reportInfo, 18)))
                val entries = reportInfo.entries
                val keyLambda = NavMapLambda(14)
                scope.items(
                    entries.size,
                    IndexedKeyLambda(19, keyLambda, entries),
                    ListItemsBuilder(entries, 15),
                    composableLambdaInstance(-632812321, true, ListItemContent(entries, 5))
                )
                scope.item(content = composableLambdaInstance(-575896530, true, ReportSectionLambda(actions, 19)))
                Unit
            }
            else -> {
                // Every caseId not listed above lands here. For example, a null sourceId with
                // enabled true sets autoSync to true, while any non-null id leaves it unchanged.
                val sourceId = viewModel as String?
                val autoSync = iconRes as MutableState<Boolean>
                val enabled = listState as Boolean
                // Only follow the toggle when no source id is given.
                if (sourceId == null) {
                    autoSync.value = enabled
                }
                Unit
            }
        }
    }
}
