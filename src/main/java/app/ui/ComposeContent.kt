/*
 * Renders small pieces of UI for many screens from one Function2 class: the integer kind picks
 * which body runs, and payload supplies that body's data, cast to the type the body expects.
 * invoke gets the composer as p1 and an Int of flags as p2, wraps content in a composable lambda
 * and calls it with that composer. Each body repeats one gate: it draws its content unless the
 * flags and the composer allow skipping, in which case it calls skipToGroupEnd. Kinds 20 and 22 to
 * 28 go to private helpers, and any kind outside 0 to 28 falls through to the vehicle detail
 * screen. A payload of the wrong type for its kind throws ClassCastException when that body runs.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.nordedex.congo.R
import com.nordedex.congo.data.model.AnnotationTopic
import com.nordedex.congo.data.model.DigitalProduct
import com.nordedex.congo.data.model.RepairReportPayload
import com.nordedex.congo.data.model.VehicleIdentification
import java.util.Locale
import app.vehicle.intelligence.IntelligenceScreens.LabeledValue
import app.dtc.VehicleProfile
import app.admin.AdminConfigViewModel
import app.admin.Section
import app.admin.UserRole
import app.chat.LauncherAction
import app.chat.NavigateState
import app.chat.SendSuggestion
import app.chat.Suggestion
import app.onboarding.OtherCountryChoice
import app.onboarding.SourceChip
import app.onboarding.launcherButtonContent
import app.location.City
import app.location.Country
import app.location.Currency
import app.location.IsoCountry
import app.location.CountryLookup
import app.nav.ErrorMessageAction
import app.nav.NavigateAction
import app.screens.ExternalLinkAction
import app.links.linkButtonContent
import admin.ui.AcquisitionStats
import admin.ui.OverviewStats
import admin.ui.VehicleLiveStats
import admin.ui.VehicleRow
import admin.ui.ChartSection as BrandChart
import admin.ui.LineChartSection as LineChart
import admin.ui.BrandList as VehicleTable
import admin.ui.accentColor
import admin.ui.bannerColor
import admin.ui.cardBackground
import admin.ui.formatNumber as formatAmount
import admin.ui.labelColor
import admin.ui.successColor
import app.extras.primaryLinkContent
import app.extras.secondaryLinkContent
import app.dialogs.errorActionContent
import d.j as ActivityLauncher
import app.section.SectionScreen
import app.section.SectionState
import androidx.navigation.NavBackStackEntry as VehicleModelEntry
import app.vehicle.VehicleDetailScreen
import app.tasks.firstTabIcon
import app.tasks.secondTabIcon

/**
 * Compose content lambda. The kind selects the body to run.
 */
class ComposeContent(
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The bodies below are composable: they run inside a composable lambda on the same composer.
        val body: @Composable () -> Unit = { content(p1, p2) }
        // Casting the composable lambda to a two-argument function lets it be called directly with
        // the composer taken from p1; content still reads the original p1 and p2 through the
        // closure.
        @Suppress("UNCHECKED_CAST")
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(p1 as androidx.compose.runtime.Composer, 0)
        // Function2 must return a value, so Unit is returned whatever kind ran.
        return Unit
    }

    /**
     * The when picks exactly one branch per call, so one instance always renders the same body; a
     * new kind means a new branch here, and every value not matched falls to else.
     */
    @Composable
    private fun content(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> { val composer = p1 as androidx.compose.runtime.Composer
            // Gate shared by every body: with p2 = 3, 3 and 0xb is 3, so the body runs; with p2 =
            // 2 and composer.skipping true, the body is skipped and skipToGroupEnd moves the
            // composer past the group without emitting anything.
            if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
                Text(text = (payload as VehicleProfile).label)
            } else composer.skipToGroupEnd()
            Unit
        }
        1 -> { val composer = p1 as androidx.compose.runtime.Composer
            if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
                // With no sources at all, the footer and divider rows are not shown, only the
                // empty message.
                val s = (payload as AcquisitionStats)
                if (s.bySource.isEmpty()) {
                    Text(stringResource(R.string.admin_acquisition_empty), color = labelColor, fontSize = 12.sp)
                } else {
                    // toSortedMap orders rows by source name, so the list order stays stable
                    // whatever order the map came in.
                    Column(verticalArrangement = Arrangement.spacedBy(androidx.compose.ui.unit.Dp(8f))) { for ((sName, aq) in s.bySource.toSortedMap()) {
                        // Cost per install, zero when there were no installs
                        val cpi = if (aq.installs > 0) aq.budgetCfa / aq.installs else 0L
                        Row(modifier = Modifier.fillMaxWidth().padding(vertical = androidx.compose.ui.unit.Dp(4f)), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(sName, color = accentColor, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                                Text(stringResource(R.string.admin_acquisition_installs, aq.installs, aq.d7Retained, aq.d30Retained), color = labelColor, fontSize = 11.sp)
                            }
                            Column(horizontalAlignment = Alignment.End) {
                                Text("${formatAmount(aq.budgetCfa)} F", color = cardBackground, fontSize = 12.sp, fontWeight = FontWeight.ExtraBold)
                                // A zero cost per install, including the no-install case, is drawn
                                // in labelColor rather than successColor.
                                Text(stringResource(R.string.admin_acquisition_cpi, formatAmount(cpi)), color = if (cpi > 0L) successColor else labelColor, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
                            }
                        }
                        // A 0.5 dp rule follows every row, the last one included, before the
                        // spacer and footer.
                        Box(modifier = Modifier.fillMaxWidth().height(androidx.compose.ui.unit.Dp(0.5f)).background(bannerColor, RectangleShape))
                    } }
                    Spacer(modifier = Modifier.height(androidx.compose.ui.unit.Dp(8f)))
                    Text(stringResource(R.string.admin_acquisition_footer), color = labelColor, fontSize = 11.sp)
                }
            } else composer.skipToGroupEnd()
            Unit
        }
        2 -> { val composer = p1 as androidx.compose.runtime.Composer
            if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
                @Suppress("UNCHECKED_CAST")
                val m = (payload as Map<String, Int>)
                // The chart always gets five values in this fixed key order, and a missing key
                // counts as 0: {"Total": 4, "Castrol": 2} becomes [4, 0, 2, 0, 0]; keys outside
                // these five are ignored.
                BrandChart(listOf(m["Total"] ?: 0, m["Mobil"] ?: 0, m["Castrol"] ?: 0, m["Kronos"] ?: 0, m["Autre"] ?: 0), stringResource(R.string.admin_no_data_available))
            } else composer.skipToGroupEnd()
            Unit
        }
        3 -> { val composer = p1 as androidx.compose.runtime.Composer
            // Same gate as the other kinds, written inverted: skip only when the masked flags
            // equal 2 and the composer is skipping.
            if ((p2 as Int) and 0xb == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                LineChart((payload as OverviewStats).scans7d, stringResource(R.string.admin_no_data_available))
            }
            Unit
        }
        4 -> { val composer = p1 as androidx.compose.runtime.Composer
            if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
                val stats = (payload as VehicleLiveStats)
                // The chart uses the third value of every topModels entry, while the text list
                // below shows at most the first five.
                BrandChart(stats.topModels.map { it.third }, stringResource(R.string.admin_no_data_available))
                Spacer(modifier = Modifier.height(androidx.compose.ui.unit.Dp(8f)))
                Column(verticalArrangement = Arrangement.spacedBy(androidx.compose.ui.unit.Dp(4f))) { for ((b, m, count) in stats.topModels.take(5)) {
                    Text(stringResource(R.string.admin_model_count, b, m, count), color = labelColor, fontSize = 12.sp)
                } }
            } else composer.skipToGroupEnd()
            Unit
        }
        5 -> { val composer = p1 as androidx.compose.runtime.Composer
            if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
                val cols = listOf(stringResource(R.string.admin_col_brand), stringResource(R.string.admin_col_model), stringResource(R.string.admin_col_year), stringResource(R.string.admin_col_vehicle_count))
                @Suppress("UNCHECKED_CAST")
                val rows = (payload as ArrayList<VehicleRow>)
                // Each row becomes four strings in the same order as the four column headers, so
                // the header list and this mapping must change together.
                VehicleTable(cols, ArrayList(rows.map { listOf(it.brand, it.model, it.year.toString(), it.count.toString()) }))
            } else composer.skipToGroupEnd()
            Unit
        }
        6 -> { val composer = p1 as androidx.compose.runtime.Composer
            if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
                // The payload is cast inside the click handler, so a wrong type fails only when
                // the button is pressed.
                TextButton(onClick = { (payload as ErrorMessageAction).invoke() }, content = errorActionContent)
            } else composer.skipToGroupEnd()
            Unit
        }
        7 -> { val composer = p1 as androidx.compose.runtime.Composer
            if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
                // The label is a fixed French string with the technician name appended, not a
                // string resource.
                Text(text = "Évaluer ${(payload as RepairReportPayload).technicianName}")
            } else composer.skipToGroupEnd()
            Unit
        }
        8 -> { val composer = p1 as androidx.compose.runtime.Composer
            if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
                // Here the payload itself is the click handler, so the cast happens during
                // composition, not on click.
                TextButton(onClick = payload as () -> Unit, content = primaryLinkContent)
            } else composer.skipToGroupEnd()
            Unit
        }
        9 -> { val composer = p1 as androidx.compose.runtime.Composer
            if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
                TextButton(onClick = payload as () -> Unit, content = secondaryLinkContent)
            } else composer.skipToGroupEnd()
            Unit
        }
        10 -> { val composer = p1 as androidx.compose.runtime.Composer
            if ((p2 as Int) and 0xb == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Text(stringResource((payload as Section).titleRes))
            }
            Unit
        }
        11 -> { val composer = p1 as androidx.compose.runtime.Composer
            if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
                val admin = (payload as AdminConfigViewModel)
                // The Unit key never changes, so loadCountryStats runs once when this body enters
                // composition, not on every recomposition.
                LaunchedEffect(Unit) {
                    admin.loadCountryStats()
                }
                // Reading the collected state makes this body recompose whenever countryStats
                // emits a new list.
                val stats by admin.countryStats.collectAsState()
                if (stats.isEmpty()) {
                    Text(stringResource(R.string.admin_config_no_country_stats), color = Color.Gray, fontSize = 12.sp)
                } else { val total = stats.sumOf { it.count }
                    Text(text = stringResource(R.string.admin_config_users_count, total, stats.size), fontSize = 13.sp, fontWeight = FontWeight.ExtraBold)
                    Spacer(modifier = Modifier.height(androidx.compose.ui.unit.Dp(6f)))
                    // One row per entry, in the order the view model supplies; nothing here sorts
                    // or merges duplicate codes.
                    for (s in stats) {
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            Text("${s.label} (${s.code})", fontSize = 12.sp)
                            Text(s.count.toString(), fontSize = 12.sp, fontWeight = FontWeight.ExtraBold)
                        }
                    }
                    Spacer(modifier = Modifier.height(androidx.compose.ui.unit.Dp(6f)))
                    Text(
                        text = stringResource(R.string.admin_config_country_stats_footer),
                        fontSize = 11.sp,
                        color = Color.Gray,
                    )
                }
            } else composer.skipToGroupEnd()
            Unit
        }
        12 -> { val composer = p1 as androidx.compose.runtime.Composer
            if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
                val role = (payload as UserRole)
                // A fixed locale keeps the uppercasing the same whatever the device language is.
                Text(role.email.uppercase(Locale.FRANCE))
            } else composer.skipToGroupEnd()
            Unit
        }
        13 -> { val composer = p1 as androidx.compose.runtime.Composer
            if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
                val product = (payload as DigitalProduct)
                // A null version shows as empty text rather than the word null.
                Text(text = product.version.orEmpty())
            } else composer.skipToGroupEnd()
            Unit
        }
        14 -> { val composer = p1 as androidx.compose.runtime.Composer
            if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
                // Suggestion is an open abstract class, so any suggestion that is not a
                // SendSuggestion (NavigateState) gets the fixed label.
                Text(text = when (val item = (payload as Suggestion)) {
                    is SendSuggestion -> item.text
                    else -> "Vérifier un devis"
                }, fontSize = 12.sp)
            } else composer.skipToGroupEnd()
            Unit
        }
        15 -> { val composer = p1 as androidx.compose.runtime.Composer
            if ((p2 as Int) and 0xb == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Text(text = (payload as SourceChip).label)
            }
            Unit
        }
        16 -> { val composer = p1 as androidx.compose.runtime.Composer
            if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it.
                Icon(imageVector = payload as ImageVector, contentDescription = null, tint = Color(
        0xFF8896A8))
            } else composer.skipToGroupEnd()
            Unit
        }
        17 -> { val composer = p1 as androidx.compose.runtime.Composer
            if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
                Text(text = (payload as Country).label)
            } else composer.skipToGroupEnd()
            Unit
        }
        18 -> { val composer = p1 as androidx.compose.runtime.Composer
            if ((p2 as Int) and 0xb == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Text(text = (payload as City).label)
            }
            Unit
        }
        19 -> { val composer = p1 as androidx.compose.runtime.Composer
            if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
                val c = (payload as Currency)
                Text("${c.name} (${c.code})")
            } else composer.skipToGroupEnd()
            Unit
        }
        // Kinds 20 and 22 to 28 are handled in the helpers below; each applies the same skip gate
        // itself.
        20 -> countryPicker(p1, p2)
        21 -> { val composer = p1 as androidx.compose.runtime.Composer
            if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
                Text(text = (payload as IsoCountry).label)
            } else composer.skipToGroupEnd()
            Unit
        }
        22 -> backButton(p1, p2)
        23 -> contextPanel(p1, p2)
        24 -> annotationTopicLabel(p1, p2)
        25 -> vehicleDetails(p1, p2)
        26 -> firstTabContent(p1, p2)
        27 -> secondTabContent(p1, p2)
        28 -> sectionHeader(p1, p2)
        else -> { val composer = p1 as androidx.compose.runtime.Composer
            if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
                // A missing vehicleId argument, an absent arguments bundle and a blank id all
                // become null.
                val vehicleId = (payload as VehicleModelEntry).arguments?.getString("vehicleId")?.takeIf { !it.isBlank() }
                // The second argument is always null from this path.
                VehicleDetailScreen(vehicleId, null)
            } else composer.skipToGroupEnd()
            Unit
        }
    }

    @Composable
    private fun countryPicker(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
            val code = (payload as OtherCountryChoice).isoCode
            // With no ISO code the label stays null and the pick-from-list prompt is shown;
            // otherwise the code is turned into a country label and formatted into the
            // selected-country string.
            val label = code?.let { stringResource(R.string.country_selected, CountryLookup.countryLabel(it)) }
            Text(
                text = label ?: stringResource(R.string.country_pick_from_list),
                fontSize = 12.sp,
            )
        } else composer.skipToGroupEnd()
        return Unit
    }

    @Composable
    private fun backButton(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
            // A new LauncherAction is built on each composition, wrapping the payload with the
            // value 1.
            TextButton(onClick = LauncherAction(payload as ActivityLauncher, 1), content = launcherButtonContent)
        } else composer.skipToGroupEnd()
        return Unit
    }

    @Composable
    private fun contextPanel(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
            // The click handler is an ExternalLinkAction built from the payload Context and the
            // value 7, with a fixed container color and white content.
            FloatingActionButton(
                onClick = ExternalLinkAction(payload as Context, 7),
                containerColor = Color(0xFF25D366),
                contentColor = Color.White,
                content = linkButtonContent,
            )
        } else composer.skipToGroupEnd()
        return Unit
    }

    @Composable
    private fun annotationTopicLabel(p1: Any?, p2: Any?): Any? {
        p1 as androidx.compose.runtime.Composer
        p2 as Int
        if ((p2 and 0xb) != 2 || !p1.skipping) {
            val topic = (payload as AnnotationTopic)
            // The icon and the label are joined by a single space.
            Text(text = "${topic.icon} ${topic.label}", fontSize = 12.sp)
        } else p1.skipToGroupEnd()
        return Unit
    }

    @Composable
    private fun vehicleDetails(p1: Any?, p2: Any?): Any? {
        p1 as androidx.compose.runtime.Composer
        // Rows come out in the fixed order of the list; null optional fields drop out, while
        // non-null ones show even when empty.
        if ((p2 as Int and 0xb) != 2 || !p1.skipping) {
            val vehicle = (payload as VehicleIdentification)
            // Blank brand, model and year are hidden like missing values
            listOfNotNull(
                vehicle.brand.takeIf { !it.isBlank() }?.let { Pair("Marque", it) },
                vehicle.model.takeIf { !it.isBlank() }?.let { Pair("Modèle", it) },
                vehicle.year.takeIf { !it.isBlank() }?.let { Pair("Année", it) },
                vehicle.generation?.let { Pair("Génération", it) },
                vehicle.bodyStyle?.let { Pair("Carrosserie", it) },
                vehicle.engineFamily?.let { Pair("Motorisation", it) },
                vehicle.powerHp?.let { Pair("Puissance", "${it.toInt()} ch") },
                vehicle.torqueNm?.let { Pair("Couple", "${it.toInt()} Nm") },
                vehicle.productionYears?.let { Pair("Production", it) },
                vehicle.marketOrigin?.let { Pair("Origine marché", it) },
            ).forEach { (label, value) -> LabeledValue(label, value) }
            // The two dimension rows appear only when dimensions exist, and each shows a dash when
            // its own value is null.
            val dimensions = vehicle.dimensions
            if (dimensions != null) {
                LabeledValue("Longueur", dimensions.lengthMm?.let { "${it.toInt()} mm" } ?: "—")
                LabeledValue("Empattement", dimensions.wheelbaseMm?.let { "${it.toInt()} mm" } ?: "—")
            }
        } else p1.skipToGroupEnd()
        return Unit
    }

    @Composable
    private fun firstTabContent(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
            // The payload is passed as the click handler itself; only the icon content differs
            // from the second tab.
            IconButton(onClick = payload as NavigateAction, content = firstTabIcon)
        } else composer.skipToGroupEnd()
        return Unit
    }

    @Composable
    private fun secondTabContent(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        if ((p2 as Int) and 0xb != 2 || !composer.skipping) {
            IconButton(onClick = payload as NavigateAction, content = secondTabIcon)
        } else composer.skipToGroupEnd()
        return Unit
    }

    @Composable
    private fun sectionHeader(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        if ((p2 as Int) and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Unlike the other helpers, this one hands the whole payload to another screen instead
            // of drawing widgets here.
            SectionScreen(payload as SectionState)
        }
        return Unit
    }

}
