/*
 * Compose UI for the VIN decoder: the decode screen, the sections that show a decoded vehicle, and
 * helpers that turn raw text into fixed labels. VinDecodeScreen collects state from the decoder
 * and subscription view models and hands the form to VinScreenContent. A VinDecodeResult reaches
 * the screen through VinResultContent, which only draws when the result has a profile. It stacks
 * three SectionCards: the VIN, ProfileSpecs for identity fields, and VinResultDetails for engine,
 * products and maintenance families. Text fields go through nonBlankOrNull, so blank or "N/A"
 * values hide their row.
 */
package app.vin

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.buying.NavRouteHandler
import app.screens.NavRouteAction
import app.subscription.SubscriptionViewModel
import app.theme.ColorPalette
import com.nordedex.congo.data.model.vin.VinDecodeEngine
import com.nordedex.congo.data.model.vin.VinDecodeProfile
import com.nordedex.congo.data.model.vin.VinDecodeResult
import com.nordedex.congo.data.model.vin.VinGenericFamily
import com.nordedex.congo.data.model.vin.VinMatchedProduct
import com.nordedex.congo.data.model.vin.VinWmiHint
import com.google.gson.Gson
import d2.c0_2
import d2.r_2
import f3.s_2
import f3.v_2

val unsetValue = 0
val backgroundColor = c0_2.c(4293284096L)
@Composable fun VinResultDetails(profile: VinDecodeProfile, engine: VinDecodeEngine?, matchedProducts: List<VinMatchedProduct>, genericFamilies: List<VinGenericFamily>) {
    // Engine values take precedence over the generic profile values
    val specs = buildList {
        engine?.label?.let { add(it) }
        (engine?.engineCode ?: profile.engineCode)?.let { add(it) }
        (engine?.displacement ?: profile.displacement)?.let { add("${it} L") }
        (engine?.cylinders ?: profile.cylinders)?.let { add("${it} cyl.") }
    }
    // The row is dropped only when no engine or profile value exists; with no engine, profile code
    // "K9K", displacement 1.5 and cylinders 4 give "K9K · 1.5 L · 4 cyl.".
    if (specs.isNotEmpty()) {
        InfoRow("Moteur", specs.joinToString(" · "))
    }

    // The products block, header included, is left out entirely when the list is empty.
    if (matchedProducts.isNotEmpty()) {
        Spacer(Modifier.height(8.dp))
        Text("Produits compatibles", fontSize = 13.sp, fontWeight = v_2.i)
        Spacer(Modifier.height(6.dp))
        for (product in matchedProducts) {
            MatchedProductCard(product)
        }
    }

    Spacer(Modifier.height(10.dp))
    Text("Familles d'entretien courantes", fontSize = 13.sp, fontWeight = v_2.i)
    Spacer(Modifier.height(6.dp))
    // Unlike the products block, this header always shows, with a muted placeholder when the list
    // is empty.
    if (genericFamilies.isEmpty()) {
        Text("Aucune famille générique pour ce profil.", color = ColorPalette.textMuted, fontSize = 12.sp)
    } else for (family in genericFamilies) {
        Text(family.labelFr, fontSize = 13.sp, fontWeight = v_2.i)
        if (family.typicalItems.isNotEmpty()) {
            Text(family.typicalItems.joinToString(" · "), color = ColorPalette.textMuted, fontSize = 12.sp)
        }
        // The interval line appears only for families that carry a non-null distance.
        family.checkIntervalKm?.let {
            Text("Intervalle typique : $it km", color = ColorPalette.textMuted, fontSize = 12.sp)
        }
        Spacer(Modifier.height(8.dp))
    }
}
@Composable fun InfoRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp)) {
        // The fixed 130 dp label width lines values up in one column across consecutive rows.
        Text(label, modifier = Modifier.width(130.dp), color = ColorPalette.textMuted, fontSize = 12.sp)
        Text(value, color = ColorPalette.textStrong, fontSize = 13.sp, fontWeight = v_2.f)
    }
}
@Composable fun ProfileSpecs(vin: String, profile: VinDecodeProfile) {
    profile.brand.nonBlankOrNull()?.let { InfoRow("Marque", it) }
    // Model and series are joined only when both are present. Model "Clio" with series "N/A" gives
    // "Clio". If both are missing, joinToString yields "" and takeIf drops the row.
    listOfNotNull(profile.model.nonBlankOrNull(), profile.series.nonBlankOrNull()).joinToString(" · ").takeIf { it.isNotBlank() }?.let { InfoRow("Modèle", it) }
    profile.modelYear?.let { InfoRow("Année", it.toString()) }
    listOfNotNull(profile.plantCity.nonBlankOrNull(), profile.plantCountry.nonBlankOrNull()).joinToString(", ").takeIf { it.isNotBlank() }?.let { InfoRow("Lieu de fabrication", it) }
    // The first VIN character identifies the manufacturing zone
    profile.countryFr.nonBlankOrNull()?.let { country ->
        if (vin.isNotEmpty()) {
            Text("1er caractère « ${vin[0]} » → zone $country (WMI)", color = ColorPalette.textMuted, fontSize = 12.sp, fontStyle = s_2(1).fontStyle())
            Spacer(Modifier.height(6.dp))
        }
    }
    profile.bodyClass.nonBlankOrNull()?.let { InfoRow("Carrosserie", it) }
    profile.driveType.nonBlankOrNull()?.let { InfoRow("Transmission", it) }
    profile.fuelType.nonBlankOrNull()?.let { InfoRow("Carburant", it) }
}
@Composable fun MatchedProductCard(product: VinMatchedProduct) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, ColorPalette.border)
    ) {
        Text(product.name, color = ColorPalette.primary, fontSize = 13.sp)
        // Category and note use isNotBlank rather than nonBlankOrNull, so a literal "N/A" is still
        // shown here.
        product.category.takeIf { it.isNotBlank() }?.let { Text(it, color = ColorPalette.textMuted, fontSize = 11.sp) }
        product.note.takeIf { it.isNotBlank() }?.let { Text(it, color = ColorPalette.textMuted, fontSize = 11.sp) }
    }
}
@Composable fun QuotaLabel(used: Int, limit: Int, freeOffer: Boolean) {
    // The branches are checked in order. With freeOffer true, limit 5 and used 2, the text is "1
    // décodage offert · puis 2 / 5 ce mois". A limit of 0 without an offer falls through to "Quota
    // non disponible".
    val text = when {
        freeOffer && limit > 0 -> "1 décodage offert · puis $used / $limit ce mois"
        freeOffer -> "1 décodage offert"
        limit > 0 -> "$used / $limit décodages ce mois"
        else -> "Quota non disponible"
    }
    // The accent colour marks the free-offer case; every other case uses primary.
    Text(text, color = if (freeOffer) ColorPalette.accent else ColorPalette.primary, fontSize = 14.sp, fontWeight = v_2.i)
}
/**
 * Three full-width buttons are stacked top to bottom and run first, second and dispatcher. The
 * enabled flag only picks the second button's label; it is not passed to the Button, so that
 * button stays clickable.
 */
@Composable fun TwoButtonRow(first: () -> Unit, second: () -> Unit, enabled: Boolean, dispatcher: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(
            onClick = first,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.primary)
        ) { Text("Décoder") }
        Button(
            onClick = second,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.accent)
        ) { Text(if (enabled) "1 décodage offert" else "Décoder") }
        OutlinedButton(
            onClick = dispatcher,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp)
        ) { Text("Effacer") }
    }
}
@Composable fun SectionCard(title: String, content: @Composable () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, ColorPalette.border)
    ) {
        // Content runs inside this padded Column, so callers that emit several Texts get them
        // stacked vertically.
        Column(modifier = Modifier.padding(12.dp)) {
            Text(title, color = ColorPalette.textStrong, fontSize = 14.sp, fontWeight = v_2.i)
            Spacer(Modifier.height(6.dp))
            content()
        }
    }
}
@Composable fun IconLabel(text: String, color: Color, icon: ImageVector) {
    Row(modifier = Modifier.padding(end = 4.dp), verticalAlignment = x1.b_2.x) {
        // The icon has no content description, so accessibility services read only the text beside
        // it.
        Icon(icon, contentDescription = null, modifier = Modifier.size(14.dp), tint = color)
        Spacer(Modifier.width(4.dp))
        Text(text, color = color, fontSize = 11.sp, fontWeight = v_2.i)
    }
}

/**
 * Maps free-form gearbox text to "automatic", "manual" or "cvt", and returns null for null or
 * unrecognised input. The order matters: "Automatic CVT" becomes "automatic" because "auto" is
 * tested first.
 */
fun normalizeTransmission(raw: String?): String? {
    val lower = raw?.lowercase() ?: return null
    return when {
        "auto" in lower -> "automatic"
        "manual" in lower || "manu" in lower -> "manual"
        "cvt" in lower -> "cvt"
        else -> null
    }
}

@Composable fun VinResultContent(title: String, result: VinDecodeResult) {
    // Without a profile the whole result area renders nothing, even if an engine or products are
    // present.
    val profile = result.profile ?: return
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SectionCard("Numéro de châssis") { Text(title, color = ColorPalette.textStrong, fontSize = 16.sp, fontWeight = v_2.i) }
        // The same title string is passed as the VIN, so ProfileSpecs reads its first character
        // for the zone hint.
        SectionCard("Identité du véhicule") { ProfileSpecs(title, profile) }
        SectionCard("Motorisation et pièces associées") { VinResultDetails(profile, result.engine, result.matchedProducts, result.genericFamilies) }
    }
}
@Composable fun VinDecodeScreen(viewModelNav: NavRouteHandler, navAction: NavRouteAction, vinVm: VinDecoderViewModel = viewModel(), subVm: SubscriptionViewModel = viewModel()) {
    val state by vinVm.state.collectAsState()
    val uiState by subVm.uiState.collectAsState()
    val tier = uiState.currentTier
    val entitlements = uiState.catalog.get(tier)
    val context = LocalContext.current
    val gson = Gson()
    // The dialog flag is remembered across recompositions and passed on as a MutableState, so the
    // form content can both read it and set it.
    val showDialog = remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            Row(verticalAlignment = x1.b_2.x) {
                // The back arrow invokes navAction directly as its click handler.
                IconButton(onClick = navAction) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Text("VIN", fontSize = 18.sp, fontWeight = v_2.i)
            }
        }
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The decoder's form (quota, VIN, decode button) shows the result under it once it exists.
            VinScreenContent.IGNORE(PaddingValues(0.dp), showDialog, vinVm, vinVm.state.collectAsState(), gson, viewModelNav, context)
        }
    }
}
@Composable fun WmiOriginBanner(hint: VinWmiHint) {
    // When only the zone is known, just the country is shown with a "to be confirmed" note.
    // Otherwise manufacturer and country are joined with " · ", and blank parts are skipped. If
    // both are blank, the banner reads "Origine probable : " with nothing after it.
    val text = when {
        hint.zoneOnly -> "${hint.countryFr} (zone de fabrication, à confirmer au décodage)"
        else -> listOfNotNull(hint.manufacturer.takeIf { it.isNotBlank() }, hint.countryFr.takeIf { it.isNotBlank() }).joinToString(" · ")
    }
    Card(
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = c0_2.b(352283392)),
        border = BorderStroke(1.dp, r_2.c(0.25f, ColorPalette.accent))
    ) {
        Text("🌍 Origine probable : $text", modifier = Modifier.padding(10.dp), fontSize = 12.sp)
    }
}

/**
 * Maps fuel text to French labels, and unmatched input comes back unchanged rather than as null,
 * unlike normalizeTransmission. Tests run in order: "Diesel hybrid" becomes "Diesel", and "Plug-in
 * Hybrid Electric" becomes "Électrique" because electric is checked before hybrid.
 */
fun normalizeFuelType(raw: String?): String? {
    val lower = raw?.lowercase() ?: return null
    return when {
        "diesel" in lower -> "Diesel"
        "electric" in lower || "électr" in lower -> "Électrique"
        "hybrid" in lower || "hybride" in lower -> "Hybride"
        "gasoline" in lower || "petrol" in lower || "essence" in lower -> "Essence"
        else -> raw
    }
}

// Trimmed value, or null when empty or "N/A"
fun String?.nonBlankOrNull(): String? = this?.trim()?.takeIf { it.isNotEmpty() && !it.equals("N/A", ignoreCase = true) }
