/*
 * Renders a composable body as a Function2 of Composer and change flags, with two behaviors. The
 * constructor used picks the behavior and records it in variant. Variant 0 shows a confirm control
 * built from a ConfirmAction over the view model, the string extra and the code, name and price
 * states; it is enabled only when the code text passes VinValidator and the config state is not
 * loading. Variant 1 emits a node holding five text inputs bound to string states, then a nested
 * node holding a label and a boolean toggle bound to the visibility state. Each input writes back
 * through a StateUpdater that is remembered once per call site.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package admin.config

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import callbacks.ConfirmAction
import app.ui.StateUpdater
import com.nordedex.congo.R
import d1.e1_2
import d1.u_2
import d2.r_2
import ui.a_2
import e0.d_2
import l1.p0_2
import app.admin.AdminComposables
import q2.y0_2
import u1.ea_2
import u1.g2_2
import u1.g5
import u1.n8_2
import app.vin2.VinValidator

/**
 * The two constructors store different kinds of objects in configState, itemState and extra, so
 * those fields are typed loosely and invoke casts them back according to variant.
 */
class AdminConfigLambda : Function2<Composer, Int, Unit> {
    val variant: Int
    val codeState: MutableState<String>
    val nameState: MutableState<String>
    val priceState: MutableState<String>
    val configState: State<*>
    val itemState: Any
    val extra: Any

    constructor(
        codeState: MutableState<String>,
        nameState: MutableState<String>,
        priceState: MutableState<String>,
        configState: MutableState<String>,
        itemState: MutableState<String>,
        extra: MutableState<Boolean>
    ) {
        // configState and itemState are later cast to MutableState<String>, and extra to
        // MutableState<Boolean>; those casts hold only because this constructor fixes variant at
        // 1.
        variant = 1
        this.codeState = codeState
        this.nameState = nameState
        this.priceState = priceState
        this.configState = configState
        this.itemState = itemState
        this.extra = extra
    }

    constructor(
        codeState: MutableState<String>,
        configState: State<AdminConfigState>,
        itemState: AdminConfigViewModel,
        extra: String,
        nameState: MutableState<String>,
        priceState: MutableState<String>
    ) {
        // In this form the loose fields hold an AdminConfigState holder, the view model and a
        // plain string, matching the casts in the variant 0 branch.
        variant = 0
        this.codeState = codeState
        this.configState = configState
        this.itemState = itemState
        this.extra = extra
        this.nameState = nameState
        this.priceState = priceState
    }

    /**
     * Any variant other than 0 takes the else branch, which only the first constructor sets up.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (variant) {
            0 -> {
                // Masking p2 with 0xB and comparing with 2 tests whether the caller reported no
                // change. For example, p2 = 2 masks to 2 and skips while the composer is skipping,
                // but p2 = 3 masks to 3 and recomposes.
                if ((p2 and 0xB) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // The control is enabled only when both parts hold: a code that passes
                    // VinValidator while isLoading is true still gives false.
                    val enabled = VinValidator.isValid(codeState.value) &&
                        !(configState.value as AdminConfigState).isLoading
                    // The ConfirmAction receives the state objects themselves rather than their
                    // current values.
                    g2_2.r(
                        ConfirmAction(itemState as AdminConfigViewModel, extra as String, codeState, nameState, priceState, 1),
                        null, enabled, null, null, null, null, AdminConfigComposables.confirmButtonContent, p1,
                        805306368, 506
                    )
                }
            }
            else -> {
                if ((p2 and 0xB) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // The same 8f value sets the arrangement and the spacer before the toggle, so
                    // changing it moves both.
                    val spacing0 = 8f
                    val verticalArrangement = d1.i_2.g(spacing0)
                    // These casts rely on the variant 1 constructor having stored MutableState
                    // objects in the loose fields.
                    val config = configState as MutableState<String>
                    val item = itemState as MutableState<String>
                    val visible = extra as MutableState<Boolean>

                    // Column node holding the inputs
                    p1.startReplaceableGroup(-483455358)
                    // The policy is computed before the node's groups open, and the row below
                    // reuses the same factory and setters.
                    val columnPolicy = u_2.a(verticalArrangement, x1.b_2.A, p1, 6)
                    p1.startReplaceableGroup(-1323940314)
                    val columnKeyHash = p1.compoundKeyHash
                    val columnLocals = p1.currentCompositionLocalMap
                    val factory = s2.j.b
                    val modifier = x1.l_2.a
                    val columnContent = y0_2.h(modifier)
                    // A node can be emitted only when the composer has an applier; otherwise
                    // invalidApplier raises an error.
                    if (p1.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    p1.startReusableNode()
                    // The first composition creates the node from factory, and recompositions
                    // reuse the node already in this slot.
                    if (p1.inserting) {
                        p1.createNode(factory)
                    } else {
                        p1.useNode()
                    }
                    val columnUpdater = Updater<s2.k>(p1)
                    val setMeasurePolicy = s2.j.f
                    columnUpdater.set(columnPolicy, setMeasurePolicy)
                    val setCompositionLocals = s2.j.e
                    columnUpdater.set(columnLocals, setCompositionLocals)
                    val setCompositeKeyHash = s2.j.g
                    // The key hash is pushed to the node only on insert or when it differs from
                    // the remembered hash, which avoids a redundant update on each recomposition.
                    if (p1.inserting || p1.rememberedValue() != columnKeyHash) {
                        p1.updateRememberedValue(columnKeyHash)
                        p1.apply(columnKeyHash, setCompositeKeyHash)
                    }
                    // The content call gets a SkippableUpdater for the same node, and the group
                    // opened next wraps the children that follow.
                    columnContent.invoke(SkippableUpdater<s2.k>(p1), p1, 0)
                    p1.startReplaceableGroup(2058660585)

                    // Inputs
                    val code = codeState.value
                    val codeModifier = c_2.e(modifier, 1f)
                    p1.startReplaceGroup(-78324050)
                    // The first composition finds Composer.Empty and stores a new StateUpdater,
                    // and later compositions return that same instance, so the input keeps a
                    // stable callback. Each cached callback has its own group key, so the
                    // callbacks never swap between inputs.
                    var onCodeChange = p1.rememberedValue()
                    if (onCodeChange === Composer.Empty) {
                        onCodeChange = StateUpdater(codeState, 17)
                        p1.updateRememberedValue(onCodeChange)
                    }
                    p1.endReplaceGroup()
                    // The shown text is read from codeState.value on each recomposition, while
                    // edits go back through the cached callback.
                    g5.a(code, onCodeChange as (String) -> Unit, codeModifier, false, false, null, AdminComposables.productName, null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, null, p1, 1573296, 0, 0, 8388536)

                    val name = nameState.value
                    val nameModifier = c_2.e(modifier, 1f)
                    p1.startReplaceGroup(-78313586)
                    var onNameChange = p1.rememberedValue()
                    if (onNameChange === Composer.Empty) {
                        onNameChange = StateUpdater(nameState, 18)
                        p1.updateRememberedValue(onNameChange)
                    }
                    p1.endReplaceGroup()
                    g5.a(name, onNameChange as (String) -> Unit, nameModifier, false, false, null, AdminComposables.productDesc, null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, null, p1, 1573296, 0, 0, 8388536)

                    val price = priceState.value
                    // Besides the value and label, the price and config inputs differ from the
                    // others by passing a p0_2(3, 27) value and different trailing integer
                    // arguments.
                    val priceKeyboard = p0_2(3, 27)
                    val priceModifier = c_2.e(modifier, 1f)
                    p1.startReplaceGroup(-78303061)
                    var onPriceChange = p1.rememberedValue()
                    if (onPriceChange === Composer.Empty) {
                        onPriceChange = StateUpdater(priceState, 19)
                        p1.updateRememberedValue(onPriceChange)
                    }
                    p1.endReplaceGroup()
                    g5.a(price, onPriceChange as (String) -> Unit, priceModifier, false, false, null, AdminComposables.productPrice, null, null, null, null, null, null, false, null, priceKeyboard, null, false, 0, 0, null, null, null, p1, 1573296, 196608, 0, 8355768)

                    // config is the variant 1 configState, already cast back to a string state.
                    val configValue = config.value
                    val configKeyboard = p0_2(3, 27)
                    val configModifier = c_2.e(modifier, 1f)
                    p1.startReplaceGroup(-78288565)
                    var onConfigChange = p1.rememberedValue()
                    if (onConfigChange === Composer.Empty) {
                        onConfigChange = StateUpdater(config, 20)
                        p1.updateRememberedValue(onConfigChange)
                    }
                    p1.endReplaceGroup()
                    g5.a(configValue, onConfigChange as (String) -> Unit, configModifier, false, false, null, AdminComposables.productStock, null, null, null, null, null, null, false, null, configKeyboard, null, false, 0, 0, null, null, null, p1, 1573296, 196608, 0, 8355768)

                    val itemValue = item.value
                    val itemModifier = c_2.e(modifier, 1f)
                    p1.startReplaceGroup(-78273998)
                    var onItemChange = p1.rememberedValue()
                    if (onItemChange === Composer.Empty) {
                        onItemChange = StateUpdater(item, 21)
                        p1.updateRememberedValue(onItemChange)
                    }
                    p1.endReplaceGroup()
                    g5.a(itemValue, onItemChange as (String) -> Unit, itemModifier, false, false, null, AdminComposables.productCategory, null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, null, p1, 1573296, 0, 0, 8388536)

                    // Row node holding the visibility switch
                    val verticalAlignment = x1.b_2.x
                    // The nested node repeats the column's open sequence with its own policy,
                    // sharing the factory and the measure-policy, locals and key-hash setters.
                    p1.startReplaceableGroup(693286680)
                    val rowPolicy = e1_2.a(d1.i_2.a, verticalAlignment, p1, 48)
                    p1.startReplaceableGroup(-1323940314)
                    val rowKeyHash = p1.compoundKeyHash
                    val rowLocals = p1.currentCompositionLocalMap
                    val rowContent = y0_2.h(modifier)
                    if (p1.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    p1.startReusableNode()
                    if (p1.inserting) {
                        p1.createNode(factory)
                    } else {
                        p1.useNode()
                    }
                    val rowUpdater = Updater<s2.k>(p1)
                    rowUpdater.set(rowPolicy, setMeasurePolicy)
                    rowUpdater.set(rowLocals, setCompositionLocals)
                    if (p1.inserting || p1.rememberedValue() != rowKeyHash) {
                        p1.updateRememberedValue(rowKeyHash)
                        p1.apply(rowKeyHash, setCompositeKeyHash)
                    }
                    rowContent.invoke(SkippableUpdater<s2.k>(p1), p1, 0)
                    p1.startReplaceableGroup(2058660585)

                    // The label text is looked up from the admin_config_product_visible string
                    // resource.
                    ea_2.b(d_2.P(R.string.admin_config_product_visible, 0, p1), null, r_2.e, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, p1, 384, 0, 131066)

                    a_2.d(c_2.p(modifier, spacing0), p1, 6)

                    val isVisible = visible.value
                    p1.startReplaceGroup(1219947439)
                    var onVisibleChange = p1.rememberedValue()
                    if (onVisibleChange === Composer.Empty) {
                        onVisibleChange = StateUpdater(visible, 22)
                        p1.updateRememberedValue(onVisibleChange)
                    }
                    p1.endReplaceGroup()
                    // The toggle takes the Boolean value and its remembered callback, so flipping
                    // it writes into the visibility state shared with the caller.
                    n8_2.a(isVisible, onVisibleChange as (Boolean) -> Unit, null, false, null, null, p1, 48, 124)

                    // Close the row, then the column
                    p1.endReplaceableGroup()
                    p1.endNode()
                    p1.endReplaceableGroup()
                    p1.endReplaceableGroup()
                    // These four calls close the column's children group, its node and its two
                    // wrapping groups, in reverse order of opening.
                    p1.endReplaceableGroup()
                    p1.endNode()
                    p1.endReplaceableGroup()
                    p1.endReplaceableGroup()
                }
            }
        }
    }
}
