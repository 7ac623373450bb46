/*
 * Gathers many small callback roles in one class, and every member works on whatever object is
 * stored in target by casting it to the type it needs. A member only succeeds when target holds
 * the object its role expects. The roles are Hilt component supply, image memory-cache keys and
 * lookups, barcode-scanner continuations, cascading and toolbar menu callbacks, pager scroll
 * queries, a swipe-dismiss action, content-info wrapping and pointer-change tracking. Some members
 * replace target, such as service and takeInputStream, so calls must come in the order the role
 * needs. The produce method keeps per-pointer history in target from one call to the next.
 */
package app.pager.internal

import accessibility.ViewCommand
import android.app.Service
import android.content.ClipData
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import barcode.BarcodeModels
import barcode.BarcodeScannerImpl
import bitmaps.BitmapUtils
import checks.Preconditions
import collection.LongSparseArray
import collection.SparseArrayDefaults
import com.google.android.gms.internal.mlkit_vision_barcode.zzra
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb
import com.google.android.gms.internal.mlkit_vision_barcode.zzrd
import com.google.android.gms.internal.mlkit_vision_barcode.zzrs
import com.google.android.gms.internal.mlkit_vision_barcode.zzwe
import com.google.android.gms.internal.mlkit_vision_barcode.zzwo
import com.google.android.gms.internal.mlkit_vision_barcode.zzws
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.behavior.SwipeDismissBehavior
import components.HiltApp
import components.ServiceComponentImpl
import components.SingletonComponentImpl
import containers.ContainerHelpers
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import decode.DataSource
import emoji.EmojiLoader
import emojistate.InitCallback
import events.Logger
import events.PointerInputEvent
import helpers.Helpers
import java.io.InputStream
import java.util.WeakHashMap
import keyer.Keyer
import kotlin.math.abs
import layout.Remeasurement
import lazylayout.AnimateScrollScope
import lazylayout.NearestRangeState
import loader.EventListener
import loader.RealImageLoader
import memory.CacheKey
import memory.CacheValue
import memory.RealMemoryCache
import memory.RealWeakMemoryCache
import memory.StrongMemoryCache
import memory.WeakValue
import menu.CascadingMenuInfo
import menu.CascadingMenuPopup
import menu.HoverRunnable
import menu.MenuBuilder
import menu.MenuBuilderCallback
import menu.MenuItemImpl
import menu.MenuPresenterCallback
import menu.SubMenuBuilder
import pointer.PointerInputChange
import pointer.PointerInputData
import pointer.PointerInputEventData
import positioning.PositionCalculator
import request.ImageRequest
import request.Options
import request.SuccessResult
import shared.ExecutionResult
import shared.InternalPointerEvent
import sizing.PixelDimension
import sizing.Scale
import sizing.Size
import snapshot.ConstantState
import util.RequestUtils
import viewcompat.ContentInfoBuilder
import viewcompat.ContentInfoSource
import viewcompat.ContentInfoWrapper
import widget.ActionMenuPresenter
import widget.MenuItemHoverListener
import widget.PopupCallback
import widget.ToolbarMenuCallback
import widgets.OffsetListener
import widgets.SelectionHost
import widgets.ValueAccessor
import widgets.ValueBox
import widgets.ValueBoxes

/**
 * Shared implementation of many small callbacks; each caller uses the members that fit the
 * object held in [target].
 */
open class PagerAdapterHolder : AnimateScrollScope,
    ServiceComponentBuilder,
    ComponentSupplier,
    StrongMemoryCache,
    ViewCommand,
    zzwo,
    SuccessContinuation<Any?, Any?>,
    MenuItemHoverListener,
    OffsetListener,
    ValueAccessor,
    MenuPresenterCallback,
    MenuBuilderCallback,
    PopupCallback,
    ContentInfoBuilder,
    ContentInfoSource {

    /** Role of this instance; only [toString] looks at it. */
    @JvmField
    val type: Int

    /**
     * Shared by every member, each of which casts it to its own expected type, so calling a member
     * from another role fails with a ClassCastException; it may stay null until a member such as
     * service fills it.
     */
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null and ignores the marker flag, so the object must be supplied later, for
     * example through service.
     */
    constructor(type: Int, marker: Boolean) {
        this.type = type
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Role 12 holds the scanner that then checks for; the source and mode arguments are not
     * stored.
     */
    constructor(scanner: BarcodeScannerImpl, source: Int, mode: Int) {
        type = 12
        target = scanner
    }

    /**
     * Role 7 holds the image loader that computeMemoryCacheKey and getCacheValue read from; the
     * logger is dropped.
     */
    constructor(imageLoader: RealImageLoader, logger: Logger?) {
        type = 7
        target = imageLoader
    }

    /**
     * Role 27 starts with an empty LongSparseArray, which produce uses as its per-pointer history;
     * every other role starts with an empty WeakHashMap.
     */
    constructor(type: Int) {
        this.type = type
        target = when (type) {
            27 -> LongSparseArray<Any?>()
            else -> WeakHashMap<Any?, Any?>()
        }
    }

    /**
     * Role 29 wraps a finished ContentInfo; the getters read it, and toString prints it specially
     * only for this role.
     */
    constructor(info: ContentInfo) {
        type = 29
        target = info
    }

    /**
     * Role 28 stores whatever a_2.f returns for the clip and source, and build, setFlags,
     * setLinkUri and setExtras then treat it as a ContentInfo.Builder.
     */
    constructor(data: ClipData, source: Int) {
        type = 28
        target = androidx.credentials.provider.a_2.f(data, source)
    }

    /**
     * Builds a new application context module and singleton component around the held app on every
     * call; nothing is cached here.
     */
    override fun get(): Any {
        val applicationContextModule = ApplicationContextModule(target as HiltApp)
        return SingletonComponentImpl(applicationContextModule)
    }

    /**
     * Finishes the held builder and wraps the result in a new role-29 holder, so the returned
     * wrapper reads flags, clip and source straight from that ContentInfo.
     */
    override fun build(): ContentInfoWrapper {
        return ContentInfoWrapper(
            PagerAdapterHolder((target as ContentInfo.Builder).build())
        )
    }

    /**
     * Stores the service and returns this holder so that build_2 can be chained; build_2 checks
     * target, so this call must come first.
     */
    override fun service(service: Service): ServiceComponentBuilder {
        target = service
        return this
    }

    /**
     * Checks that a service was supplied before creating the component; the service itself is not
     * passed to ServiceComponentImpl.
     */
    override fun build_2(): ServiceComponent {
        Preconditions.checkBuilderRequirement(target as Service?, Service::class.java)
        return ServiceComponentImpl()
    }

    /**
     * Picks the thick or thin model type from BarcodeModels, then packs the held barcode options
     * into the options object handed to zzws.zzf.
     */
    override fun zza(): zzwe {
        val options = zzrd()
        val modelType =
            if (BarcodeModels.isThickModel()) zzra.TYPE_THICK else zzra.TYPE_THIN
        val barcodeOptions = target as zzrb
        options.zze(modelType)
        val wrapper = zzrs()
        wrapper.zzb(barcodeOptions)
        options.zzh(wrapper.zzc())
        return zzws.zzf(options)
    }

    /**
     * The cast requires a scanner in target; the result list passes through unchanged as an
     * already completed task, and a null result gives a task whose result is null.
     */
    override fun then(result: Any?): Task<Any?> {
        target as BarcodeScannerImpl
        val list = result as List<*>?
        return Tasks.forResult(list)
    }

    /**
     * Does nothing, so the held stream is never rewound here.
     */
    fun resetStream() {}

    /** Hands the held stream over once; later calls get null. */
    fun takeInputStream(): InputStream? {
        val inputStream = target as InputStream?
        target = null
        return inputStream
    }

    /**
     * Sets the selected state of the host's own selection key in the host's selection.
     */
    fun setSelectedState(selected: Boolean) {
        val host = target as SelectionHost
        host.selection.setSelected(
            host.selectionKey,
            selected
        )
    }

    /**
     * This callback and the other empty position, selection and value callbacks below are accepted
     * and ignored.
     */
    override fun onOffsetChanged(
        position: Int,
        offset: Float
    ) {
    }

    /**
     * Nothing is kept in a strong cache by this holder: each entry goes to the weak cache with the
     * bitmap's allocation byte count, and get below always answers null.
     */
    override fun set(
        key: CacheKey,
        bitmap: Bitmap,
        extras: Map<String, Any?>
    ) {
        val weakCache = target as RealWeakMemoryCache
        weakCache.set(
            key, bitmap, extras, BitmapUtils.allocationByteCountCompat(bitmap)
        )
    }

    override fun get(key: CacheKey): CacheValue? {
        return null
    }

    /**
     * These read accessors belong to a role-29 holder and read straight through to the held
     * ContentInfo.
     */
    override fun getFlags(): Int {
        return (target as ContentInfo).flags
    }

    override fun getClip(): ClipData {
        return (target as ContentInfo).clip
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    override fun onSelectionChanged(position: Int) {}

    override fun getContentInfo(): ContentInfo {
        return target as ContentInfo
    }

    /**
     * These setters belong to role 28 and change the held builder, so they affect only a
     * ContentInfo built after they run.
     */
    override fun setFlags(flags: Int) {
        androidx.credentials.provider.a_2.x(target as ContentInfo.Builder, flags)
    }

    override fun setLinkUri(uri: Uri?) {
        androidx.credentials.provider.a_2.y(target as ContentInfo.Builder, uri)
    }

    override fun setExtras(extras: Bundle?) {
        androidx.credentials.provider.a_2.z(target as ContentInfo.Builder, extras)
    }

    /**
     * Both reads and writes go through ValueBoxes on the held box.
     */
    override fun data(): Any? {
        return ValueBoxes.get(target as ValueBox)
    }

    override fun data(value: Any?) {
        ValueBoxes.set(target as ValueBox, value)
    }

    /**
     * Dismisses at once, without animation, when the behavior allows it: the view is shifted a
     * full width sideways, made transparent and reported to the listener; otherwise nothing
     * changes and false is returned.
     */
    override fun perform(
        view: View
    ): Boolean {
        val behavior = target as SwipeDismissBehavior<*>

        val canDismiss = behavior.canSwipeDismissView(view)
        var isRtl = 0
        return if (canDismiss) {
            if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                isRtl = 1
            }
            // Direction 0 in a right-to-left layout, or direction 1 in a left-to-right layout,
            // shifts the view by minus its width, and any other combination shifts it by plus its
            // width; a 300-pixel view with direction 1 in left-to-right moves 300 pixels left.
            val direction = behavior.d
            // Slide the view off towards the side it would be swiped to.
            view.offsetLeftAndRight(
                if (direction == 0 && isRtl != 0 || direction == 1 && isRtl == 0) -view.width else view.width
            )
            // The view is hidden only after it has been offset, and the owner is told of the
            // dismiss; true reports that it was performed.
            view.alpha = 0f
            behavior.listener?.onDismiss(view)
            true
        } else {
            false
        }
    }

    /**
     * The pager scroll queries below all read the held PagerState.
     */
    override fun itemCount(): Int {
        return (target as PagerState).pageCount()
    }

    /**
     * Takes the index of the last entry in the visible-pages list; when no page is visible, last()
     * throws NoSuchElementException.
     */
    override fun lastVisibleItemIndex(): Int {
        return (((target as PagerState).layoutInfo().visiblePages as List<*>).last() as PageInfo).index
    }

    /**
     * Estimates distance as the page difference times page size plus spacing: with current page 3,
     * index 5, page size 400 and spacing 16 it gives 2 * 416 = 832, and pages before the current
     * one give negative values.
     */
    override fun getItemOffset(index: Int): Float {
        val state = target as PagerState
        return (index - state.currentPage()).toFloat() * averageItemSize() + 0
    }

    /**
     * Scans the visible pages in list order and returns the offset of the page with this index, or
     * 0 when that page is not visible.
     */
    override fun getSize(index: Int): Int {
        val list = (target as PagerState).layoutInfo().visiblePages as List<*>
        var pageInfo: PageInfo? = null
        for (element in list) {
            if ((element as PageInfo).index == index) {
                pageInfo = element
                break
            }
        }
        return pageInfo?.offset ?: 0
    }

    /**
     * The base key comes from the first keyer, in list order, whose registered class accepts the
     * data's runtime class and which returns non-null; a keyer that returns null lets the search
     * go on, and if none succeeds the method returns null.
     */
    fun computeMemoryCacheKey(
        request: ImageRequest,
        data: Any,
        options: Options,
        eventListener: EventListener?
    ): CacheKey? {
        val transformations = request.transformations
        val keyers = (target as RealImageLoader).components.keyers

        var baseKey: String? = null
        for (i in 0 until keyers.size) {
            val pair = keyers[i] as Pair<*, *>
            val keyer = pair.first
            if ((pair.second as Class<*>).isAssignableFrom(data.javaClass)) {
                baseKey = (keyer as Keyer<Any>).key(data, options)
                if (baseKey != null) {
                    break
                }
            }
        }
        if (baseKey == null) {
            return null
        }
        // Request parameters would become extra key entries; with none, the extras start out
        // empty.
        val parameters = request.parameters.entryMap
        val stringMap: Map<String, String>
        if (parameters.isEmpty()) {
            stringMap = emptyMap()
        } else {
            stringMap = LinkedHashMap()
            val iterator = parameters.entries.iterator()
            if (iterator.hasNext()) {
                // Any parameter makes key creation fail.
                iterator.next().value!!
                throw ClassCastException()
            }
        }
        // With no parameters and no transformations, the key carries empty extras.
        if (transformations.isEmpty() && stringMap.isEmpty()) {
            return CacheKey(baseKey, emptyMap())
        }
        val mutableMap = stringMap.toMutableMap()
        if (transformations.isNotEmpty()) {
            if (transformations.size > 0) {
                // Any transformation makes key creation fail.
                transformations[0]!!
                throw ClassCastException()
            }
            // Storing the requested size here lets getCacheValue insist that a transformed entry
            // was made for exactly the same size string.
            mutableMap["coil#transformation_size"] = options.size.toString()
        }
        return CacheKey(baseKey, mutableMap)
    }

    /**
     * Cancels every pending hover message, then looks for the hovered menu among the showing
     * menus; if it is not showing, nothing is scheduled.
     */
    override fun onItemHoverEnter(menu: MenuBuilder?, item: MenuItemImpl?) {
        val popup = target as CascadingMenuPopup
        val handler = popup.subMenuHoverHandler
        handler.removeCallbacksAndMessages(null)
        val showingMenus = popup.showingMenus
        var i2 = 0
        val size = showingMenus.size
        while (true) {
            if (i2 >= size) {
                i2 = -1
                break
            }

            if (menu === (showingMenus[i2] as CascadingMenuInfo).menu) {
                break
            }
            i2++
        }
        if (i2 == -1) {
            return
        }
        // Schedules the hover action 200 ms ahead with the menu as its token, so onItemHoverExit
        // can cancel it; the runnable gets the next showing menu, or null when the hovered menu is
        // the last one.
        val nextIndex = i2 + 1
        handler.postAtTime(
            HoverRunnable(
                this,
                if (nextIndex < showingMenus.size) {
                    showingMenus[nextIndex] as CascadingMenuInfo
                } else {
                    null
                },
                item,
                menu,
                0
            ), menu,
            SystemClock.uptimeMillis() + 200L
        )
    }

    override fun onItemHoverExit(
        menu: MenuBuilder?,
        item: MenuItem?
    ) {
        // Removes only the messages tokened with this menu, which cancels the delayed action
        // posted on enter.
        val popup = target as CascadingMenuPopup
        popup.subMenuHoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * Jumps to the page without animation: it sets the current page, updates the nearest range,
     * resets the offset fraction, clears the last known key and, when a remeasurement is attached,
     * calls it.
     */
    override fun snapToItem(
        index: Int
    ) {
        val state = target as PagerState
        val fraction = 0f / state.pageSizeWithSpacing()
        val position = state.scrollPosition
        (position.currentPageState as MutableIntState).intValue = index
        (position.nearestRangeState as NearestRangeState).update(index)
        // Turns -0f into 0f.
        val offsetFraction = if (abs(fraction) == 0f) 0f else fraction
        (position.offsetFractionState as MutableFloatState).floatValue = offsetFraction
        position.lastKnownKey = null
        val remeasurement = state.remeasurementState.value as Remeasurement?
        if (remeasurement != null) {
            (remeasurement as androidx.compose.ui.node.a_2).g()
        }
    }

    /**
     * Handles a menu item click: the result is false when the view holds no listener, and
     * otherwise whatever the toolbar's click listener returns.
     */
    override fun getOrder(
        menu: MenuBuilder?,
        item: MenuItem?
    ): Boolean {
        val listener = (target as ActionMenuView).P
        return listener != null && (listener as ToolbarMenuCallback).toolbar.W.onMenuItemClick(item)
    }

    /**
     * Passes mode changes to the view's callback when one is set; with no callback the change is
     * dropped.
     */
    override fun onMenuModeChange(menu: MenuBuilder?) {
        val callback = (target as ActionMenuView).K
        callback?.onMenuModeChange(menu)
    }

    /**
     * Returns false for the presenter's own root menu; any sub-menu goes to the presenter's
     * callback, with false when there is no callback.
     */
    override fun onOpenSubMenu(subMenu: MenuBuilder?): Boolean {
        val presenter = target as ActionMenuPresenter
        if (subMenu === presenter.menu) {
            return false
        }
        val subMenuBuilder = (subMenu as SubMenuBuilder)
        // Fails fast when the sub-menu has no item.
        subMenuBuilder.item!!
        val callback = presenter.callback
        return callback?.onOpenSubMenu(subMenu) ?: false
    }

    /**
     * Closing a sub-menu first closes its whole root menu, then the presenter's callback is told
     * of the close.
     */
    override fun onCloseMenu(menu: MenuBuilder?, allMenusAreClosing: Boolean) {
        if (menu is SubMenuBuilder) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val callback = (target as ActionMenuPresenter).callback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    override fun firstVisibleItemScrollOffset(): Int {
        return (target as PagerState).firstVisiblePageOffset
    }

    override fun firstVisibleItemIndex(): Int {
        return (target as PagerState).firstVisiblePage
    }

    /**
     * Adds page size to the spacing from the last measure result, e.g. 400 + 16 = 416;
     * getItemOffset multiplies by this value.
     */
    override fun averageItemSize(): Int {
        val state = target as PagerState
        val pageSize = state.pageSize()
        return (state.layoutInfoState.value as PagerMeasureResult).pageSpacing + pageSize
    }

    override fun onValueChanged(value: Int) {}

    override fun onPositionChanged(position: Int) {}

    /**
     * Looks up a memory-cached bitmap for the key and returns it only when it suits the request;
     * it returns null when reading is disabled, there is no cache, no live entry is found or the
     * checks fail.
     */
    fun getCacheValue(
        request: ImageRequest,
        key: CacheKey,
        size: Size,
        scale: Scale
    ): CacheValue? {
        if (request.memoryCachePolicy.readEnabled) {
            val memoryCache = (target as RealImageLoader).memoryCacheLazy.value as RealMemoryCache?
            var cacheValue: CacheValue?
            if (memoryCache != null) {
                // The strong cache is tried first, and the weak cache is consulted only on a miss.
                cacheValue = memoryCache.strongCache.get(key)
                if (cacheValue == null) {
                    val weakCache = memoryCache.weakCache
                    // The scan and the counter update both happen while holding the weak cache's
                    // lock.
                    synchronized(weakCache) {
                        val values = weakCache.cache[key] as ArrayList<*>?
                        if (values != null) {
                            // The first entry whose bitmap has not been collected wins, and
                            // collected entries are skipped.
                            for (i in 0 until values.size) {
                                val weakValue = values[i] as WeakValue
                                val bitmap = weakValue.bitmapRef.get() as Bitmap?
                                val candidate = if (bitmap != null) {
                                    CacheValue(bitmap, weakValue.extras)
                                } else {
                                    null
                                }
                                if (candidate != null) {
                                    cacheValue = candidate
                                    break
                                }
                            }
                            // The counter is compared before it is incremented, so clean-up runs
                            // once the value read has reached 10, which from zero is the 11th
                            // lookup.
                            if (weakCache.operationsSinceCleanUp++ >= 10) {
                                weakCache.cleanUp()
                            }
                        }
                    }
                }
            } else {
                cacheValue = null
            }
            val value = cacheValue
            if (value != null) {
                val bitmap = value.bitmap
                val config = bitmap.config
                val isValid = run check@{
                    // A hardware bitmap is refused when the request forbids hardware bitmaps; a
                    // null config counts as ARGB_8888 and passes.
                    if ((config ?: Bitmap.Config.ARGB_8888) == Bitmap.Config.HARDWARE && !request.allowHardware) {
                        return@check false
                    }
                    val isSampled = value.extras["coil#is_sampled"] as? Boolean ?: false
                    // For the original size, only a bitmap that was not sampled is accepted.
                    if (size == Size.ORIGINAL) {
                        return@check !isSampled
                    }
                    // An entry keyed with a transformation size must match the requested size
                    // exactly, compared as strings.
                    val transformationSize = key.extras["coil#transformation_size"] as String?
                    if (transformationSize != null) {
                        return@check transformationSize == size.toString()
                    }
                    val width = bitmap.width
                    val height = bitmap.height
                    // A dimension not given in pixels counts as Int.MAX_VALUE, which the exact
                    // check below accepts as any size.
                    val dstWidth = (size.width as? PixelDimension)?.px ?: Int.MAX_VALUE
                    val dstHeight = (size.height as? PixelDimension)?.px ?: Int.MAX_VALUE
                    val multiplier = Helpers.computeSizeMultiplier(width, height, dstWidth, dstHeight, scale)
                    val allowInexactSize = RequestUtils.allowInexactSize(request)
                    // With inexact sizes allowed, the multiplier is capped at 1 and the entry
                    // passes if either scaled side lands within 1 pixel of the target; a 200x100
                    // bitmap with multiplier 0.5 gives width 100 against a target width of 100.
                    if (allowInexactSize) {
                        val downsampleMultiplier = if (multiplier > 1.0) 1.0 else multiplier
                        if (abs(dstWidth - width * downsampleMultiplier) <= 1.0 ||
                            abs(dstHeight - downsampleMultiplier * height) <= 1.0
                        ) {
                            return@check true
                        }
                    } else if ((dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE ||
                                abs(dstWidth - width) <= 1) &&
                        (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE ||
                                abs(dstHeight - height) <= 1)
                    ) {
                        // This is reached when each side is within 1 pixel of its target or that
                        // target side is Int.MIN_VALUE or Int.MAX_VALUE.
                        return@check true
                    }
                    (multiplier == 1.0 || allowInexactSize) && (!(multiplier > 1.0) || !isSampled)
                }
                // The last test accepts a multiplier of exactly 1, or any multiplier when inexact
                // sizes are allowed, but it rejects a sampled bitmap that would need scaling above
                // 1.
                if (isValid) {
                    return value
                }
            }
        }
        return null
    }

    /**
     * Returns a constant true state when emoji loading has already finished; otherwise a state
     * starting at false is handed, together with this holder, to an init callback registered on
     * the loader.
     */
    fun emojiLoadedState(): State<Boolean> {
        val emojiLoader = EmojiLoader.get()
        // 1 means loading has already finished.
        if (emojiLoader.getLoadState() == 1) {
            return ConstantState(true)
        }
        val state = mutableStateOf(false)
        emojiLoader.registerInitCallback(InitCallback(state, this))
        return state
    }

    /**
     * Turns a raw pointer event into changes that each carry the previous uptime, position and
     * down state for that pointer id, then updates the history in target: a pointer that is down
     * is stored, and a lifted pointer's entry is dropped.
     */
    fun produce(event: PointerInputEvent, positionCalculator: PositionCalculator): InternalPointerEvent {
        val previousData = target as LongSparseArray<PointerInputData>
        val pointers = event.pointers as List<*>
        val changes = LongSparseArray<PointerInputChange>(pointers.size)
        for (i in 0 until pointers.size) {
            val data = pointers[i] as PointerInputEventData
            val id = data.id
            val previous = previousData.get(id)
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer with no history uses its own uptime and position as the previous values
            // and counts as not previously down, so a new press reads as a fresh down.
            if (previous == null) {
                previousTime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                previousTime = previous.uptime
                previousDown = previous.down
                // The stored screen position is converted to local coordinates at this moment, so
                // the previous and current positions are in the same local frame.
                previousPosition = positionCalculator.screenToLocal(previous.positionOnScreen)
            }
            val changeId = data.id
            changes.put(
                changeId,
                PointerInputChange(
                    changeId, data.uptime, data.position, data.down, data.pressure,
                    previousTime, previousPosition, previousDown,
                    data.type, data.historical, data.scrollDelta, data.originalEventPosition
                )
            )
            val down = data.down
            if (down) {
                previousData.put(id, PointerInputData(data.uptime, data.positionOnScreen, down))
            } else {
                // Mark the slot deleted; the array is compacted later.
                val index = ContainerHelpers.binarySearch(previousData.keys, previousData.size, id)
                if (index >= 0) {
                    val values = previousData.values
                    val value = values[index]
                    val deleted = SparseArrayDefaults.DELETED
                    if (value !== deleted) {
                        values[index] = deleted
                        previousData.garbage = true
                    }
                }
            }
        }
        return InternalPointerEvent(changes, event)
    }

    /**
     * Only role 29 prints its ContentInfo; every other role uses the default object text.
     */
    override fun toString(): String {
        return when (type) {
            29 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Builds a memory-cache success result: the bitmap becomes a drawable using the request
         * context's resources, and the disk cache key and sampled flag come from the value's
         * extras, falling back to null and false when a value is absent or of another type. The
         * placeholder flag is true only when an execution result is given and has the flag set.
         */
        @JvmStatic
        fun newResult(
            executionResult: ExecutionResult?,
            request: ImageRequest,
            key: CacheKey,
            value: CacheValue
        ): SuccessResult {
            val resources = request.context.resources
            val drawable = BitmapDrawable(resources, value.bitmap)
            val extras = value.extras
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = extras["coil#is_sampled"] as? Boolean ?: false
            val isPlaceholderCached = executionResult != null && executionResult.isPlaceholderCached
            return SuccessResult(
                drawable, request, DataSource.MEMORY_CACHE, key, diskCacheKey, isSampled, isPlaceholderCached
            )
        }
    }
}
