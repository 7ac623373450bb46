/*
 * Renders a Compose buying assistant behind a subscription gate. The screen either lists past
 * assessments or runs a three-step wizard: vehicle, usage context, then recap and submit. Every
 * form field lives in a BuyingAssessmentViewModel flow. Each section collects those flows and
 * writes back through the view model's setters, so the step 3 recap shows whatever steps 1 and 2
 * set. BuyingAssistantScreen owns only the wizard step and the list/form toggle. It watches the
 * flow collected as assessmentState to show errors or open a finished assessment. Access and
 * monthly limits come from the entitlements the subscription catalog holds for the current tier.
 */
package app.buying

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.catalog.matchVehicle
import app.data.dao.VehicleCatalog
import app.location.CityRegistry.cityLabel
import app.location.Cities.cityPairs as sellerCities
import app.maintenance2.NotMatched
import app.subscription.SubscriptionViewModel
import gating.FeatureGate
import app.vehicle.FuelSelector

import com.nordedex.congo.data.model.BuyingAssessmentModel
import com.nordedex.congo.data.model.PlanEntitlements
import com.nordedex.congo.di.VehicleDataServiceEntryPoint

import dagger.hilt.android.EntryPointAccessors

import java.util.Calendar

/**
 * A top-level property, so it is read from Calendar once, when the file's class initialises, and
 * keeps that year for the rest of the process.
 */
val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)

// ── Screen ────────────────────────────────────────────────────────────────────

@Composable
fun BuyingAssistantScreen(navController: NavController) {
    // hiltViewModel scopes both view models to the current navigation entry, so their state
    // survives recomposition and configuration changes.
    val vm: BuyingAssessmentViewModel = hiltViewModel()
    val subscriptionVm: SubscriptionViewModel = hiltViewModel()
    val subscriptionState by subscriptionVm.uiState.collectAsState()
    val context = LocalContext.current
    // remember resolves the Hilt entry point once while this screen stays composed, instead of on
    // every recomposition; the application context keeps the service off the activity.
    val vehicleCatalog: VehicleCatalog = remember {
        EntryPointAccessors.fromApplication(
            context.applicationContext, VehicleDataServiceEntryPoint::class.java,
        ).vehicleDataService()
    }

    // The flow names do not match their uses here: vm.currency supplies the past analyses,
    // vm.locale the submit state checked for ErrorState, SuccessState and LoadingState, and
    // vm.assessmentState the count of analyses used this month.
    val currentTier by vm.tier.collectAsState()
    val pastAnalyses by vm.currency.collectAsState()
    val assessmentState by vm.locale.collectAsState()
    val monthlyUsage by vm.assessmentState.collectAsState()
    val brand by vm.brandQuery.collectAsState()
    val model by vm.modelQuery.collectAsState()
    val year by vm.yearQuery.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    // The form is shown directly when there is no past analysis to list.
    var showForm by remember { mutableStateOf(pastAnalyses.isEmpty()) }

    // Current step of the 3-step form (0-based).
    var formStep by remember { mutableIntStateOf(0) }

    // The remember initialiser above runs only once, so this effect covers a list that becomes
    // empty later. It only ever sets showForm to true; a list that fills up never hides an open
    // form.
    LaunchedEffect(pastAnalyses) {
        if (pastAnalyses.isEmpty()) showForm = true
    }

    // Show errors in a snackbar
    LaunchedEffect(assessmentState) {
        // Copied into a local val because a delegated property cannot be smart-cast in the checks
        // below.
        val current = assessmentState
        if (current is ErrorState) {
            // showSnackbar suspends until the snackbar is dismissed; a new assessmentState cancels
            // this effect and starts it again with the new value.
            snackbarHostState.showSnackbar(current.message)
        } else if (current is SuccessState) {
            // The result opens once; back from it returns to the form.
            vm._locale.value = DEFAULT_LOCALE
            // The flow is reset before navigating so that the effect restarts keyed on
            // DEFAULT_LOCALE rather than on the success value, which is then handled a single
            // time.
            navController.openAssessment(current.assessment)
        }
    }

    // Access depends only on buyingAssistantMonthly being above 0 for the current tier. The catalog must
    // hold an entry for currentTier, because the !! throws otherwise.
    FeatureGate.gatedScreen(
        hasAccess = subscriptionState.catalog.entitlements[currentTier]!!.buyingAssistantMonthly > 0,
        title = "Assistant à l'Achat",
        subtitle = "Analysez un véhicule d'occasion avant d'acheter : check-list, red flags et coûts.",
        back = { navController.popBackStack() },
        description = "L'Assistant à l'Achat n'est pas inclus dans votre plan.",
    ) {
        // The Box lets the SnackbarHost overlay the bottom of the column instead of taking space
        // in it.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {
                BuyingAssistantHeader(onNavigateBack = { navController.popBackStack() })

                // showForm switches the area under the header between the history list and the
                // wizard; the header stays in both cases.
                if (!showForm) {
                    RecentAnalysesList(
                        analyses = pastAnalyses, onOpenAnalysis = { navController.openAssessment(it) },
                        onNewAnalysis = { showForm = true },
                    )
                } else {
                    ProgressStepper(step = formStep)

                    // weight(1f) gives the scrolling section all height left after the stepper,
                    // which keeps WizardStepButton pinned at the bottom however long the section
                    // is.
                    Column(
                        modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())
                            .padding(horizontal = 16.dp),
                    ) {
                        // Step 0 is the vehicle, 1 the context, and every other value falls to the
                        // analysis section. Next is hidden from step 2 on, so formStep never goes
                        // past 2.
                        when (formStep) {
                            0 -> VehicleFormSection(vehicleCatalog = vehicleCatalog, subjectVm = vm)
                            1 -> ContextSection(subjectVm = vm)
                            else -> AnalysisSection(
                                vehicleCatalog = vehicleCatalog, subjectVm = vm,
                                entitlements = subscriptionState.catalog.entitlements[currentTier]!!,
                                assistantMonthCount = monthlyUsage,
                                isBusy = assessmentState is LoadingState,
                                submitAction = { vm.submitAssessment() },
                                navRouteAction = { navController.navigate("subscription") },
                            )
                        }
                    }
                    // Previous at step 0 returns to the list and leaves formStep at 0. Next is
                    // gated only on step 0, by brand, model and year all being non-blank: brand
                    // "Toyota" with a blank model keeps it disabled.
                    WizardStepButton(
                        index = formStep,
                        prevAction = { if (formStep > 0) formStep-- else showForm = false },
                        nextAction = { formStep++ },
                        nextEnabled = formStep != 0 ||
                            (brand.isNotBlank() && model.isNotBlank() && year.isNotBlank()),
                    )
                }
            }
            // Aligned to the bottom centre of the outer Box, so messages float above the wizard
            // buttons.
            SnackbarHost(hostState = snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter))
        }
    }
}

// ── Header ────────────────────────────────────────────────────────────────────

@Composable
fun BuyingAssistantHeader(onNavigateBack: () -> Unit) {
    // The gradient runs from the top-left corner (Offset.Zero) towards bottom-right
    // (Offset.Infinite). The background shape rounds only the two bottom corners.
    Box(
        modifier = Modifier.fillMaxWidth().background(
            Brush.linearGradient(
                colors = listOf(
                    Color(0xFF0D2137),
                    Color(0xFF1A3C6E),
                ), start = Offset.Zero, end = Offset.Infinite,
            ), shape = RoundedCornerShape(bottomStart = 24.dp, bottomEnd = 24.dp),
        ).padding(horizontal = 8.dp, vertical = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onNavigateBack) {
                // AutoMirrored flips the arrow in right-to-left layouts; the contentDescription is
                // what accessibility services read.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour", tint = Color.White)
            }
            Column {
                Text(
                    text = "🔍 Assistant à l'Achat", fontWeight = FontWeight.Bold,
                    fontSize = 18.sp, color = Color.White,
                )
                Text(
                    text = "Analysez avant d'acheter", fontSize = 12.sp,
                    color = Color.White.copy(alpha = 0.85f),
                )
            }
        }
    }
}

// ── Dropdown field ────────────────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChoiceDropdownField(
    label: String, value: String, expanded: Boolean, onExpandedChange: (Boolean) -> Unit,
    options: List<String>, onOptionSelected: (String) -> Unit, enabled: Boolean = true,
) {
    // Stateless: the caller owns the expanded flag. Combining it with enabled means a disabled
    // field opens no menu even if the caller's flag is true, and taps on it are not forwarded.
    ExposedDropdownMenuBox(
        expanded = expanded && enabled,
        onExpandedChange = { if (enabled) onExpandedChange(it) },
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
    ) {
        // A read-only field with a no-op onValueChange, so its text changes only when a menu pick
        // makes the caller pass a new value. menuAnchor positions the menu under it.
        OutlinedTextField(
            value = value, onValueChange = {}, readOnly = true, enabled = enabled,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier.menuAnchor().fillMaxWidth(),
        )
        // Each pick reports the option and then closes the menu. An empty options list opens an
        // empty menu.
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { onExpandedChange(false) }) {
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option) },
                    onClick = {
                        onOptionSelected(option)
                        onExpandedChange(false)
                    },
                )
            }
        }
    }
}

// ── Wizard navigation ─────────────────────────────────────────────────────────

@Composable
fun WizardStepButton(index: Int, prevAction: () -> Unit, nextAction: () -> Unit, nextEnabled: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        OutlinedButton(onClick = prevAction) {
            Text(text = "Précédent")
        }
        // Next shows only on steps 0 and 1. On step 2 the submit button in AnalysisSection takes
        // over, while Previous stays visible on every step.
        if (index < 2) {
            Button(
                onClick = nextAction, enabled = nextEnabled,
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1565C0)),
            ) {
                Text(text = "Suivant")
            }
        }
    }
}

// ── Recent analyses list ──────────────────────────────────────────────────────

@Composable
fun RecentAnalysesList(
    analyses: List<BuyingAssessmentModel>, onOpenAnalysis: (BuyingAssessmentModel) -> Unit,
    onNewAnalysis: () -> Unit,
) {
    // A scrolling Column composes every card at once rather than lazily. An empty list shows just
    // the title row and the new-analysis button.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = "Mes analyses récentes", fontWeight = FontWeight.Bold)
            OutlinedButton(onClick = onNewAnalysis) {
                Text(text = "Nouvelle analyse", fontSize = 11.sp)
            }
        }
        Spacer(modifier = Modifier.height(12.dp))

        // Tapping a whole card hands that assessment to onOpenAnalysis, which the screen routes to
        // openAssessment.
        for (analysis in analyses) {
            val vehicleQueried = analysis.vehicleQueried
            val overallScore = analysis.output.overallScore
            Card(
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable { onOpenAnalysis(analysis) },
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.weight(1.0f)) {
                        Text(
                            text = "${vehicleQueried.brand} ${vehicleQueried.model}", fontWeight = FontWeight.Bold,
                            fontSize = 13.sp,
                        )
                        Text(text = "${vehicleQueried.year}", fontSize = 12.sp)
                    }
                    // The score is shown out of 100, e.g. overallScore 72 reads "72/100".
                    Text(text = "$overallScore/100", fontWeight = FontWeight.Bold, fontSize = 11.sp)
                }
            }
        }
    }
}

// ── Radio option row ──────────────────────────────────────────────────────────

@Composable
fun RadioOptionRow(title: String, value: String, selectedValue: String, onSelect: (String) -> Unit) {
    // Both the row and the radio button report the same value. A button is selected only on an
    // exact string match, so a selectedValue matching no option, blank for instance, leaves every
    // button off.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onSelect(value) }.padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selectedValue == value, onClick = { onSelect(value) })
        Text(text = title, fontSize = 13.sp)
    }
}

// ── Section 2 — Intended use profile ─────────────────────────────────────────

@Composable
fun ContextSection(subjectVm: BuyingAssessmentViewModel) {
    // Usage, conditions and budget come from the frequency, drivingStyle and notes flows
    // respectively.
    val usage by subjectVm.frequency.collectAsState()
    val conditions by subjectVm.drivingStyle.collectAsState()
    val budget by subjectVm.notes.collectAsState()

    Text(
        text = "Votre contexte", fontWeight = FontWeight.Bold, fontSize = 14.sp,
    )
    Spacer(Modifier.height(8.dp))

    Text(
        text = "Usage prévu", fontSize = 12.sp,
        color = Color(0xFF5A6B7D),
    )
    // The value strings ("daily", "family", "work", "resale") are what setFrequency stores; the
    // French titles are display text only.
    RadioOptionRow(
        title = "Quotidien (trajet maison-bureau)", value = "daily",
        selectedValue = usage, onSelect = subjectVm::setFrequency,
    )
    RadioOptionRow(
        title = "Famille (school run + courses)", value = "family", selectedValue = usage,
        onSelect = subjectVm::setFrequency,
    )
    RadioOptionRow(
        title = "Professionnel (beaucoup de km)", value = "work", selectedValue = usage,
        onSelect = subjectVm::setFrequency,
    )
    RadioOptionRow(
        title = "Revente (investissement)", value = "resale", selectedValue = usage,
        onSelect = subjectVm::setFrequency,
    )

    Spacer(Modifier.height(12.dp))

    Text(
        text = "Conditions de conduite", fontSize = 12.sp,
        color = Color(0xFF5A6B7D),
    )
    // As above, setDrivingStyle receives the keys "urban", "mixed", "highway" or "rough", never
    // the labels.
    RadioOptionRow(
        title = "Surtout en ville", value = "urban", selectedValue = conditions,
        onSelect = subjectVm::setDrivingStyle,
    )
    RadioOptionRow(
        title = "Mixte ville + route", value = "mixed", selectedValue = conditions,
        onSelect = subjectVm::setDrivingStyle,
    )
    RadioOptionRow(
        title = "Beaucoup d'autoroute", value = "highway", selectedValue = conditions,
        onSelect = subjectVm::setDrivingStyle,
    )
    RadioOptionRow(
        title = "Pistes et terrains difficiles", value = "rough", selectedValue = conditions,
        onSelect = subjectVm::setDrivingStyle,
    )

    Spacer(Modifier.height(12.dp))

    // The budget is free text written to notes through setNotes; there is no numeric keyboard or
    // validation here.
    OutlinedTextField(
        value = budget, onValueChange = subjectVm::setNotes, modifier = Modifier.fillMaxWidth(),
        label = { Text("Budget mensuel FCFA — optionnel") }, singleLine = true,
    )
}

// ── Progress stepper ──────────────────────────────────────────────────────────

@Composable
fun ProgressStepper(step: Int) {
    // Three dots: the current one is 12dp and the others 8dp. Dots up to the current step are
    // coloured, and a connector is coloured once its left dot is passed. For step 1: dots 0 and 1
    // coloured, dot 1 large, first connector coloured, second grey, label "Étape 2/3".
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (i in 0 until 3) {
            Box(
                modifier = Modifier.size(if (i == step) 12.dp else 8.dp).background(
                    if (i <= step) Color(0xFF1565C0) else Color(0xFFE0E0E0), CircleShape,
                ),
            )
            // Connectors sit only between dots, giving two for three dots.
            if (i < 2) {
                Spacer(
                    Modifier.width(24.dp).height(2.dp)
                        .background(if (i < step) Color(0xFF1565C0) else Color(0xFFE0E0E0)),
                )
            }
        }
        Spacer(Modifier.width(8.dp))
        Text(
            text = "Étape ${step + 1}/3", color = Color(0xFF5A6B7D), fontSize = 11.sp,
        )
    }
}

// ── Section 3 — Analysis ──────────────────────────────────────────────────────

@Composable
fun AnalysisSection(
    vehicleCatalog: VehicleCatalog, subjectVm: BuyingAssessmentViewModel, entitlements: PlanEntitlements,
    assistantMonthCount: Int, isBusy: Boolean, submitAction: () -> Unit,
    navRouteAction: () -> Unit,
) {
    // Collects the same flows the first two steps write, so the recap always reflects their latest
    // values. askingPrice is read from engineQuery.
    val brand by subjectVm.brandQuery.collectAsState()
    val model by subjectVm.modelQuery.collectAsState()
    val year by subjectVm.yearQuery.collectAsState()
    val mileage by subjectVm.mileageQuery.collectAsState()
    val askingPrice by subjectVm.engineQuery.collectAsState()
    val fuel by subjectVm.fuelType.collectAsState()
    val transmission by subjectVm.transmission.collectAsState()
    val sellerCity by subjectVm.city.collectAsState()
    val usage by subjectVm.frequency.collectAsState()
    val conditions by subjectVm.drivingStyle.collectAsState()

    // The catalog match is recomputed only when brand or model changes, not on each recomposition.
    val catalogMatch = remember(brand, model) {
        matchVehicle(vehicleCatalog, brand, model)
    }

    // An unlimited plan is never limited. Otherwise the limit is hit when usage reaches the
    // monthly allowance: with 3 allowed, a count of 3 blocks submission and a count of 2 leaves
    // one.
    val limitReached = !entitlements.buyingAssistantUnlimited &&
        assistantMonthCount >= entitlements.buyingAssistantMonthly

    // Recap card
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = "$brand $model $year", fontWeight = FontWeight.Bold)
            Text(text = "$fuel · $transmission · $mileage km", fontSize = 12.sp)
            Text(text = "Prix demandé : $askingPrice FCFA", fontSize = 12.sp)
            // cityLabel turns the stored city key into its display name, as the city dropdown on
            // step 1 does.
            Text(text = "Lieu : ${cityLabel(sellerCity)}", fontSize = 12.sp)
            Text(text = "Usage : $usage · $conditions", fontSize = 12.sp)
        }
    }

    // Vehicle not found in the catalog
    if (catalogMatch is NotMatched) {
        // This warning appears only when matchVehicle returns NotMatched for the current brand and
        // model.
        Spacer(Modifier.height(8.dp))
        Card(
            colors = CardDefaults.cardColors(containerColor = Color(0xFFFFF3E0)),
        ) {
            Text(
                text = "Véhicule non reconnu : l'analyse sera enregistrée uniquement sur ce téléphone.",
                modifier = Modifier.padding(12.dp), fontSize = 12.sp,
            )
        }
    }

    // Limit indicator
    if (!entitlements.buyingAssistantUnlimited) {
        Spacer(Modifier.height(8.dp))
        // When the limit is hit, the remaining-count line is replaced by a card with the upgrade
        // link.
        if (limitReached) {
            Card(
                colors = CardDefaults.cardColors(containerColor = Color(0xFFFFEBEE)),
            ) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Text(text = "Limite mensuelle atteinte", fontWeight = FontWeight.Bold, fontSize = 12.sp)
                    UpgradeToPremiumLink(onClick = navRouteAction)
                }
            }
        } else {
            // With 5 allowed and 2 used this shows "5 analyse(s) inclus ce mois • Reste : 3/5";
            // negative values would be displayed as 0.
            val remaining = entitlements.buyingAssistantMonthly - assistantMonthCount
            Text(
                text = "${entitlements.buyingAssistantMonthly} analyse(s) inclus ce mois • Reste : ${if (remaining < 0) 0 else remaining}/${entitlements.buyingAssistantMonthly}",
                fontSize = 11.sp, color = Color(0xFF5A6B7D),
            )
        }
    } else {
        // Shown instead of any count for plans with buyingAssistantUnlimited.
        Text(
            text = "Analyses illimitées ★", fontSize = 11.sp,
            color = Color(0xFF2E7D32),
        )
    }

    // Duration warning
    Spacer(Modifier.height(12.dp))
    Text(
        text = "⚡ L'analyse prend 20-40 secondes", fontSize = 12.sp,
        color = Color(0xFF5A6B7D),
    )

    Spacer(Modifier.height(12.dp))

    // Submit button
    Button(
        onClick = submitAction, modifier = Modifier.fillMaxWidth(), enabled = !isBusy && !limitReached,
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF6B00)),
    ) {
        // The button is disabled while a request is loading or the limit is reached, and the
        // spinner replaces the label only while LoadingState holds.
        if (isBusy) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp,
            )
        } else {
            Text(text = "Analyser ce véhicule")
        }
    }
}

// ── Section 1 — Vehicle information ──────────────────────────────────────────

@Composable
fun VehicleFormSection(vehicleCatalog: VehicleCatalog, subjectVm: BuyingAssessmentViewModel) {
    // Reads the same view model flows as the recap. All edits go straight to the view model, so
    // values persist across wizard steps.
    val brand by subjectVm.brandQuery.collectAsState()
    val model by subjectVm.modelQuery.collectAsState()
    val year by subjectVm.yearQuery.collectAsState()
    val mileage by subjectVm.mileageQuery.collectAsState()
    val askingPrice by subjectVm.engineQuery.collectAsState()
    val fuel by subjectVm.fuelType.collectAsState()
    val transmission by subjectVm.transmission.collectAsState()
    val sellerCity by subjectVm.city.collectAsState()

    // These flags are remembered locally, so they reset whenever the section leaves composition.
    // Moving to step 1 and back drops manualVehicle to false, while the typed brand stays in the
    // view model.
    var brandDropdownOpen by remember { mutableStateOf(false) }
    var modelDropdownOpen by remember { mutableStateOf(false) }
    var yearDropdownOpen by remember { mutableStateOf(false) }
    var cityDropdownOpen by remember { mutableStateOf(false) }
    var manualVehicle by remember { mutableStateOf(false) }

    // The brand list is read from the catalog once per composition of this section.
    val allBrands = remember { vehicleCatalog.listBrands() }

    // Manual mode gets no model list; otherwise models are refetched each time the brand changes.
    val modelsForDropdown = remember(brand, manualVehicle) {
        if (manualVehicle) emptyList() else vehicleCatalog.getModels(brand)
    }

    // Keyed on brand and model, so the year list is refetched when either changes.
    val yearsForDropdown = remember(brand, model) {
        vehicleCatalog.getYears(brand, model)
    }

    Text(
        text = "Véhicule visé", fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
    )
    Spacer(Modifier.height(8.dp))

    // Brand — picked from the catalog list, or typed freely in manual mode
    if (manualVehicle) {
        // Manual mode replaces the three dropdowns with free text fields. The close icon returns
        // to picker mode and clears only the brand; model and year keep what was typed.
        OutlinedTextField(
            value = brand, onValueChange = subjectVm::setBrandQuery,
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
            label = { Text("Marque") },
            // Restores picker mode
            trailingIcon = {
                IconButton(onClick = {
                    manualVehicle = false
                    subjectVm.setBrandQuery("")
                }) {
                    Icon(Icons.Default.Close, contentDescription = "Retour à la sélection")
                }
            },
            singleLine = true,
        )
        Text(
            text = "Marque absente de la liste ? Vérifiez l'orthographe : si elle n'est pas reconnue, l'analyse reste enregistrée uniquement sur ce téléphone.",
            fontSize = 11.sp, color = Color(0xFF5A6B7D),
        )
        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = model, onValueChange = subjectVm::setModelQuery,
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
            label = { Text("Modèle") }, singleLine = true,
        )
        Spacer(Modifier.height(4.dp))
        // The numeric keyboard is only a hint: year stays a string, and the Next gate only checks
        // it is non-blank.
        OutlinedTextField(
            value = year, onValueChange = { subjectVm.setYearQuery(it) },
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
            label = { Text("Année") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true,
        )
    } else {
        // A sentinel entry is appended after the catalog brands. Choosing it switches to manual
        // entry and clears the brand, so the user starts from an empty field.
        ChoiceDropdownField(
            label = "Marque", value = brand, expanded = brandDropdownOpen,
            onExpandedChange = { brandDropdownOpen = it },
            options = allBrands + "➕ Autre (marque non listée)",
            onOptionSelected = { selected ->
                if (selected == "➕ Autre (marque non listée)") {
                    manualVehicle = true
                    subjectVm.setBrandQuery("")
                } else {
                    // Picking a brand only sets brandQuery; a model or year chosen earlier is left
                    // as it is in this code.
                    subjectVm.setBrandQuery(selected)
                }
            })
        // The model picker stays disabled until a brand is set, and the year picker below until a
        // model is set, which enforces brand → model → year order.
        ChoiceDropdownField(
            label = "Modèle", value = model, expanded = modelDropdownOpen,
            onExpandedChange = { modelDropdownOpen = it },
            options = modelsForDropdown,
            onOptionSelected = { subjectVm.setModelQuery(it) },
            enabled = brand.isNotBlank(),
        )
        // Catalog years are turned into strings for display, and the chosen string is stored as-is
        // through setYearQuery.
        ChoiceDropdownField(
            label = "Année", value = year, expanded = yearDropdownOpen,
            onExpandedChange = { yearDropdownOpen = it },
            options = yearsForDropdown.map { it.toString() }, onOptionSelected = { subjectVm.setYearQuery(it) },
            enabled = model.isNotBlank(),
        )
    }

    Spacer(Modifier.height(8.dp))

    // Fuel type
    Text(
        text = "Carburant", fontSize = 12.sp, color = Color(0xFF5A6B7D),
    )
    // FuelSelector reports the chosen fuel to setFuelType; fuel is shown as-is in the recap.
    FuelSelector(
        value = fuel, onSelect = subjectVm::setFuelType,
    )

    Spacer(Modifier.height(8.dp))

    // Transmission type
    Text(
        text = "Boîte", fontSize = 12.sp, color = Color(0xFF5A6B7D),
    )
    // Stores one of the fixed transmission keys defined in TransmissionSelector.
    TransmissionSelector(
        value = transmission, onSelect = subjectVm::setTransmission,
    )

    Spacer(Modifier.height(12.dp))

    // The asterisk marks mileage as required, but nothing here checks it and the Next gate ignores
    // it.
    OutlinedTextField(
        value = mileage, onValueChange = subjectVm::setMileageQuery, modifier = Modifier.fillMaxWidth(),
        label = { Text("Kilométrage (km) *") }, singleLine = true,
    )

    Spacer(Modifier.height(8.dp))

    // The asking price is written through setEngineQuery and shown in the recap from engineQuery.
    OutlinedTextField(
        value = askingPrice, onValueChange = subjectVm::setEngineQuery, modifier = Modifier.fillMaxWidth(),
        label = { Text("Prix demandé (FCFA) — optionnel") }, singleLine = true,
    )

    Spacer(Modifier.height(8.dp))

    // The menu lists display names (second) but stores keys (first). A pick is mapped back by the
    // first pair with that name; if none matches, the city stays unchanged.
    ChoiceDropdownField(
        label = "Lieu du véhicule", value = cityLabel(sellerCity), expanded = cityDropdownOpen,
        onExpandedChange = { cityDropdownOpen = it },
        options = sellerCities.map { it.second }, onOptionSelected = { name ->
            sellerCities.firstOrNull { it.second == name }?.let { subjectVm.setCity(it.first) }
        },
    )
}

// ── Premium upgrade link ──────────────────────────────────────────────────────

@Composable
fun UpgradeToPremiumLink(onClick: () -> Unit) {
    // Only the text is clickable; the caller decides where onClick leads, the subscription route
    // in AnalysisSection.
    Text(
        text = "Passer en Premium pour des analyses illimitées",
        modifier = Modifier.clickable(onClick = onClick), color = Color(0xFF1565C0), fontSize = 11.sp,
    )
}

// ── Transmission selector ─────────────────────────────────────────────────────

@Composable
fun TransmissionSelector(value: String, onSelect: (String) -> Unit) {
    // Three fixed options: the key ("manuelle", "automatique", "cvt") goes to onSelect, while the
    // label is display text only. The matching key's button is bold; a value matching no key
    // leaves all three normal.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for ((key, label) in listOf("manuelle" to "Manuelle", "automatique" to "Auto", "cvt" to "CVT")) {
            OutlinedButton(onClick = { onSelect(key) }) {
                Text(
                    text = label,
                    fontWeight = if (value == key) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}
