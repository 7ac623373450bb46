/*
 * Holds composable content for a vehicle service request in two forms that share one set of
 * fields. The ten-State constructor sets variant 1, which shows a text summary of vehicle,
 * mileage, price, usage, terrain and location. The other constructor sets variant 0, which builds
 * a modifier from the fill element and the padding and hands ServicesMenuCallback the vehicle,
 * callback, context, handler, selection, label and the brand, model, year and plate States. Fields
 * named "xOrY" hold different types per variant, so invoke casts them back according to variant.
 */
package app.screens

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import com.nordedex.congo.data.model.VehicleModel
import d1.x0_2
import java.text.NumberFormat
import java.util.Locale
import app.location.CityCatalog
import app.location.CityRegistry
import q2.y0_2
import u1.ea_2

// Variant 0 draws the padded screen body, variant 1 the summary card content.
class VehicleSummaryContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The constructor fixes this value: the vehicle constructor sets 0 and the State constructor
     * sets 1. invoke branches on it, and any value other than 0 takes the summary path.
     */
    val variant: Int
    val brand: State<*>
    val modelName: State<*>
    val year: State<*>
    val plate: State<*>
    /**
     * Holds the VehicleModel in variant 0 and the detail State in variant 1. The next four fields
     * share slots the same way, pairing the names on either side of "Or".
     */
    val vehicleOrDetail: Any?
    val callbackOrMileage: Any?
    val contextOrPrice: Any?
    val handlerOrUsage: Any?
    val selectionOrTerrain: State<*>
    /**
     * selectionOrTerrain can be typed State<*> because both the MutableIntState and the terrain
     * State fit that type. This slot must also hold the String label in variant 0, so it is Any?.
     */
    val labelOrLocation: Any?

    constructor(
        brand: State<*>,
        modelName: State<*>,
        year: State<*>,
        plate: State<*>,
        detail: State<*>,
        mileage: State<*>,
        price: State<*>,
        usage: State<*>,
        terrain: State<*>,
        location: State<*>
    ) {
        // Variant 1 requires every State to hold a non-null String when it composes, because
        // invoke casts each value with as String.
        variant = 1
        this.brand = brand
        this.modelName = modelName
        this.year = year
        this.plate = plate
        this.vehicleOrDetail = detail
        this.callbackOrMileage = mileage
        this.contextOrPrice = price
        this.handlerOrUsage = usage
        this.selectionOrTerrain = terrain
        this.labelOrLocation = location
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val padding = p1 as x0_2
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // If bits 0xe hold no change state for the padding, the composer is asked and 4
                // (changed) or 2 (unchanged) is merged in. When (dirty and 0x5b) == 18 and
                // skipping is allowed, the earlier output is kept.
                val dirty = if ((flags and 0xe) == 0) {
                    flags or (if (!composer.changed(padding)) 2 else 4)
                } else {
                    flags
                }
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.c
                    val modifier = androidx.compose.foundation.layout.b_2.i(fill, padding)
                    // These casts only hold for an instance made by the vehicle constructor, since
                    // they restore the types it stored.
                    val vehicle = vehicleOrDetail as VehicleModel
                    val callback = callbackOrMileage as Function1<*, *>
                    val context = contextOrPrice as Context
                    val handler = handlerOrUsage as ServiceFormHandler
                    val selection = selectionOrTerrain as MutableIntState
                    val label = labelOrLocation as String
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = d1.n_2.c(x1.b_2.a, false, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = s2.j.b
                    val content = y0_2.h(modifier)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition a new node is made from nodeFactory. On recomposition
                    // the existing node is reused, and the updater below writes into it.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<s2.k>(composer)
                    updater.set(measurePolicy, s2.j.f)
                    updater.set(localMap, s2.j.e)
                    val setKeyHash = s2.j.g
                    // The key hash is written only on insertion or when the remembered value
                    // differs from the current compoundKeyHash, so an unchanged node is not
                    // rewritten.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ng.o_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    ng.o_2.p(0, content, SkippableUpdater<s2.k>(composer), composer, 2058660585)
                    j6.i_2.r(null, composer, 0)
                    // The brand, modelName, year and plate fields reach ServicesMenuCallback as
                    // State objects, not as the values they hold at this point.
                    j6.i_2.l(
                        fill, null, null, null, null, null, false,
                        ServicesMenuCallback(
                            vehicle, callback, brand, context, modelName, year, handler, plate, selection, label
                        ),
                        composer, 6, 254
                    )
                    ad.i_2.u(composer)
                }
                return Unit
            }
            else -> {
                val cardScope = p1 as d1.v_2
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.b_2.j(x1.l_2.a, 16f)
                    val arrangement = d1.i_2.g(4f)
                    // In variant 1 these slots hold States and are cast back to State. brand,
                    // modelName, year and plate are already typed State and are used directly.
                    val detailState = vehicleOrDetail as State<*>
                    val mileageState = callbackOrMileage as State<*>
                    val priceState = contextOrPrice as State<*>
                    val usageState = handlerOrUsage as State<*>
                    val locationState = labelOrLocation as State<*>
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = d1.u_2.a(arrangement, x1.b_2.A, composer, 6)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = s2.j.b
                    val content = y0_2.h(modifier)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<s2.k>(composer)
                    updater.set(measurePolicy, s2.j.f)
                    updater.set(localMap, s2.j.e)
                    val setKeyHash = s2.j.g
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ng.o_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    ng.o_2.p(0, content, SkippableUpdater<s2.k>(composer), composer, 2058660585)
                    ea_2.b(
                        "R\u00e9capitulatif", null, 0L, 0L, null, f3.v_2.p, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 196614, 0, 131038
                    )
                    // Each value must be a non-null String. For example, brand A, model B, year
                    // 2015, plate P1 and detail D give "A B 2015 — P1 — D".
                    val brandText = brand.value as String
                    val modelText = modelName.value as String
                    val yearText = year.value as String
                    val plateText = plate.value as String
                    val detailText = detailState.value as String
                    ea_2.b(
                        "$brandText $modelText $yearText \u2014 $plateText \u2014 $detailText", null, 0L, 0L, null,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                    val mileage = mileageState.value as String
                    // A blank mileage, including one made only of spaces, is shown as "?", so ""
                    // gives "Kilométrage : ? km".
                    val mileageBlank = mileage.isBlank()
                    var price = "?"
                    ea_2.b(
                        "Kilom\u00e9trage : ${if (mileageBlank) "?" else mileage} km", null, 0L, 0L, null,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                    val priceText = priceState.value as String
                    // Price has three cases. Digits that fit a Long are grouped with French rules,
                    // so "1500000" is shown spaced as 1 500 000. Text that does not parse, such as
                    // "1 500 000" with spaces, is shown as typed. Blank text keeps the "?"
                    // default.
                    val amount = priceText.toLongOrNull()
                    if (amount != null) {
                        price = NumberFormat.getNumberInstance(Locale.FRANCE).format(amount)
                    } else if (!priceText.isBlank()) {
                        price = priceText
                    }
                    ea_2.b(
                        "Prix demand\u00e9 : $price FCFA", null, 0L, 0L, null, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                    // Only the three listed codes get their own label. Any other value, including
                    // an empty string, falls back to "Quotidien".
                    val usageLabel = when (usageState.value as String) {
                        "work" -> "Professionnel"
                        "resale" -> "Revente"
                        "family" -> "Famille"
                        else -> "Quotidien"
                    }
                    // Terrain codes other than the three listed, including an empty string, fall
                    // back to "Mixte".
                    val terrainLabel = when (selectionOrTerrain.value as String) {
                        "highway" -> "Autoroute"
                        "urban" -> "Ville"
                        "rough" -> "Pistes"
                        else -> "Mixte"
                    }
                    ea_2.b(
                        "Usage : $usageLabel \u2022 $terrainLabel", null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 131070
                    )
                    val cities = CityCatalog.cities
                    // The stored location value is turned into display text by
                    // CityRegistry.cityLabel before it is appended to the label.
                    ea_2.b(
                        "Localisation : " + CityRegistry.cityLabel(locationState.value as String), null, 0L, 0L, null,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                    ad.i_2.u(composer)
                }
                return Unit
            }
        }
    }

    constructor(
        vehicle: VehicleModel,
        callback: Function1<*, *>,
        brand: State<*>,
        context: Context,
        modelName: State<*>,
        year: State<*>,
        handler: ServiceFormHandler,
        plate: State<*>,
        selection: MutableIntState,
        label: String
    ) {
        variant = 0
        this.vehicleOrDetail = vehicle
        this.callbackOrMileage = callback
        this.brand = brand
        this.contextOrPrice = context
        this.modelName = modelName
        this.year = year
        this.handlerOrUsage = handler
        this.plate = plate
        this.selectionOrTerrain = selection
        this.labelOrLocation = label
    }
}
