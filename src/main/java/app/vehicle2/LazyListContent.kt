/*
 * Builds the items of a lazy list for one of two screens, chosen by the kind that each secondary
 * constructor sets. The private primary constructor stores every argument in an Any? slot whose
 * meaning depends on kind, and invoke casts each slot back to the type that kind's constructor
 * took. Kind 0 appends a fixed run of add-vehicle items plus one optional item. Kind 1 appends
 * fixed info items, one keyed row per entry of items, and, when legalItems is non-empty, a toggle
 * row and the legal entries.
 */
package app.vehicle2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.maintenance.LambdaDispatcher
import app.screens.LazyItemContent
import app.screens.ListItemsBuilder
import app.ui.ScreenCallback
import app.ui.ScreenComposables
import app.ui.ScreenContentLambda
import app.ui.ScreenLambda
import app.ui.maintenance.InfoScreenItems
import app.ui4.ContactCardLambda
import app.vehicle.ItemKeyLambda

// Kind 0 builds the add-vehicle list, kind 1 the info list with contact card and collapsible legal items.
private class LazyListContent private constructor(
    private val kind: Int,
    private val actionOrItems: Any?,
    private val shopActionOrLegalItems: Any?,
    private val confirmActionOrContext: Any?,
    private val inputMethodOrName: Any?,
    private val onSelectOrPhone: Any?,
    private val idFactoryOrCallback: Any?,
    private val expanded: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {

    /**
     * Slots are filled by position, and invoke's branch 0 casts each one to exactly the type
     * stored here. Changing a parameter type here needs the matching cast changed too, or invoke
     * throws ClassCastException.
     */
    constructor(
        extraAction: ClickAction?,
        inputMethod: AddVehicleViewModel,
        onSelect: ReceiverFunction,
        onNavigateShop: ClickAction,
        onConfirm: ClickAction,
        idFactory: IdFactory,
        expanded: MutableState<Boolean>,
    ) : this(
        kind = 0,
        actionOrItems = extraAction,
        shopActionOrLegalItems = onNavigateShop,
        confirmActionOrContext = onConfirm,
        inputMethodOrName = inputMethod,
        onSelectOrPhone = onSelect,
        idFactoryOrCallback = idFactory,
        expanded = expanded,
    )

    /**
     * The lists are kept as given, so their sizes are read only when invoke runs, not at
     * construction.
     */
    constructor(
        items: ArrayList<*>,
        legalItems: ArrayList<*>,
        context: Context,
        name: String,
        phone: String,
        callback: ScreenCallback,
        legalExpanded: MutableState<Boolean>,
    ) : this(
        kind = 1,
        actionOrItems = items,
        shopActionOrLegalItems = legalItems,
        confirmActionOrContext = context,
        inputMethodOrName = name,
        onSelectOrPhone = phone,
        idFactoryOrCallback = callback,
        expanded = legalExpanded,
    )

    /**
     * Any kind other than 0 takes the info branch. The secondary constructors set only 0 or 1, and
     * the primary constructor is private, so no other value reaches this point.
     */
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                // extraAction is the only nullable slot in this branch. The other casts are to
                // non-null types and would throw if their slot held null.
                val extraAction = actionOrItems as ClickAction?
                val inputMethod = inputMethodOrName as AddVehicleViewModel
                val onSelect = onSelectOrPhone as ReceiverFunction
                val onNavigateShop = shopActionOrLegalItems as ClickAction
                val onConfirm = confirmActionOrContext as ClickAction
                val idFactory = idFactoryOrCallback as IdFactory

                // Items are appended in call order, which is the order they appear in the list.
                scope.item(content = AddVehicleScreenItems.topItem)
                scope.item(content = AddVehicleScreenItems.secondItem)
                // ManualOrCameraItem with 0 gives the manual card and with 1 the camera card; the
                // ScreenLambda item sits between them.
                scope.item(content = ManualOrCameraItem(inputMethod, onSelect, 0))
                scope.item(
                    content = ScreenLambda(
                        inputMethod = inputMethod,
                        onSelect = onSelect,
                        onAnyVehicleSelected = onNavigateShop,
                        sink = 14,
                    )
                )
                scope.item(content = ManualOrCameraItem(inputMethod, onSelect, 1))
                scope.item(content = AddVehicleScreenItems.middleItem)
                scope.item(
                    content = AuthMethod(
                        onConfirm = onConfirm,
                        type = 0,
                    )
                )
                scope.item(
                    content = ScreenComposables(
                        carRepo = inputMethod,
                        matcher = idFactory,
                        type = 9,
                    )
                )

                // The row is added only when an extra action was given, but it reads expanded, not
                // extraAction, so extraAction serves here only as the on/off switch.
                if (extraAction != null) {
                    scope.item(
                        content = ScreenContentLambda(
                            expanded = expanded,
                            type = 3,
                        )
                    )
                }

                scope.item(content = AddVehicleScreenItems.bottomItem)
            }

            else -> {
                val items = actionOrItems as ArrayList<*>
                val legalItems = shopActionOrLegalItems as ArrayList<*>
                val context = confirmActionOrContext as Context
                val name = inputMethodOrName as String
                val phone = onSelectOrPhone as String
                val callback = idFactoryOrCallback as ScreenCallback
                // In this branch the shared expanded holder is the legal section's open flag.
                val legalExpanded = expanded

                scope.item(content = InfoScreenItems.topItem)
                scope.item(content = InfoScreenItems.secondItem)
                scope.item(
                    content = ContactCardLambda(
                        context = context,
                        name = name,
                        phone = phone,
                    )
                )
                // This LazyItemContent is the one from app.screens. The per-entry content below is
                // the same-named class from app.ui.maintenance, written fully qualified to tell
                // them apart.
                scope.item(content = LazyItemContent(context, 1))
                scope.item(content = LazyItemContent(context, 2))

                // With three entries in items, three rows are added, and each is asked for its
                // key, content type and content by index 0, 1 and 2. Lazy list keys must be unique
                // across the whole list, including the legal rows added below.
                val keyFactory = LambdaDispatcher(11)
                scope.items(
                    count = items.size,
                    key = ItemKeyLambda(
                        type = 26,
                        dispatcher = keyFactory,
                        items = items,
                    ),
                    contentType = ListItemsBuilder(
                        type = 3,
                        items = items,
                    ),
                    itemContent = app.ui.maintenance.LazyItemContent(
                        items = items,
                        matcher = callback,
                        type = 0,
                    )
                )

                // With an empty legalItems, neither the toggle row nor any legal entry is added.
                if (!legalItems.isEmpty()) {
                    scope.item(
                        content = ScreenContentLambda(
                            expanded = legalExpanded,
                            type = 6,
                        )
                    )

                    // legalExpanded.value is read while the list is being built, so the legal
                    // entries are present only while it is true. When it is false, only the toggle
                    // row remains.
                    if (legalExpanded.value) {
                        val legalKeyFactory = LambdaDispatcher(12)
                        scope.items(
                            count = legalItems.size,
                            key = ItemKeyLambda(
                                type = 27,
                                dispatcher = legalKeyFactory,
                                items = legalItems,
                            ),
                            contentType = ListItemsBuilder(
                                type = 4,
                                items = legalItems,
                            ),
                            itemContent = app.ui.maintenance.LazyItemContent(
                                items = legalItems,
                                matcher = callback,
                                type = 1,
                            )
                        )
                    }
                }

                // The bottom item comes last, after the optional legal section.
                scope.item(content = InfoScreenItems.bottomItem)
            }
        }
    }
}
