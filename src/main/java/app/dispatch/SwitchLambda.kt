package app.dispatch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.compose.runtime.State
import app.buying.ui.AssessmentComposables
import app.chart.scale.RenderContext
import app.chart.scale.ZoomLevel
import app.density.DensityScope
import app.density.SizeUtils
import app.di.GenericCallback
import app.pager.internal.PagerLayout
import app.shader.BaseShader
import app.tasks.ScanCoordinator
import app.ui.SheetSuspendBlock
import async.CoroutineLauncher
import async.LaunchScope
import chart.compose.ZoomState
import events.EventSource
import functions.ClickAction
import functions.ContentFunction4
import functions.UnaryFunction
import geometry.OffsetValues
import items.ItemsState
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import keys.ItemKeyProvider
import kotlin.jvm.internal.Lambda
import lazylist.KnowledgeEntry
import lazylist.LazyListItem
import lazylist.ListContent
import lazylist.ListItemScope
import listeners.AttachStateListener
import nodes.EmptyObject
import nodes.ExpertStats
import nodes.Loading
import nodes.ScopeHolder
import pooling.ContainerListeners
import query.ListProvider
import query.QueryHolder
import query.QueryRequest
import sheet.SheetModel
import sheet.SheetPosition
import ui.AppUtils
import viewport.ViewportBounds
import views.AttachedView

/**
 * Packs ten unrelated zero-argument actions into one class: invoke() picks a branch by tag and
 * casts first, second and third to the types that branch expects, so a caller must pair each tag
 * with slot values of exactly those types or the cast throws ClassCastException when the action
 * runs, not when it is built.
 */
class SwitchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val tag: Int,
) : Lambda<Any?>(0), ClickAction {

    /**
     * Builds the tag 4 action; the argument order here matches how branch 4 reads the slots back.
     */
    constructor(
        coordinator: ScanCoordinator,
        viewportBounds: ViewportBounds,
        targetAction: ClickAction,
    ) : this(coordinator, viewportBounds, targetAction, 4)

    override fun invoke(): Any? {
        // Any tag outside 0 to 9, including negative ones, falls through to the else branch's
        // certificate filtering.
        when (tag) {
            0 -> {
                val queryHolder = this.first as QueryHolder
                val provider = this.second as ListProvider
                val request = this.third as QueryRequest
                // The provider's certificates are fetched on every invoke, so each call filters a
                // fresh list rather than a cached one.
                val localList = provider.certificates()
                // The !! means a holder whose query is null throws NullPointerException here,
                // whereas the else branch returns the list unfiltered in that case.
                return queryHolder.query!!.queryList(request.request.key, localList)
            }
            1 -> {
                val shader = this.first as BaseShader
                val context = this.second as RenderContext
                val bounds = this.third as RectF
                // Both sizes are rounded to whole pixels before use, so the shader gradient spans
                // exactly the bitmap's pixel size.
                val width = AppUtils.roundFloatToInt(bounds.width())
                val height = AppUtils.roundFloatToInt(bounds.height())
                // A flag value of 1 is Paint.ANTI_ALIAS_FLAG.
                val paint = Paint(1)
                paint.shader = shader.createLinearShader(context, 0f, 0f, width.toFloat(), height.toFloat())
                // Bitmap.createBitmap throws IllegalArgumentException when either rounded size is
                // zero or negative, so empty bounds fail here.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // drawPaint fills the whole bitmap with the shader, giving a gradient image sized
                // to the bounds.
                Canvas(bitmap).drawPaint(paint)
                return bitmap
            }
            2 -> {
                // The State wrappers are read once per invoke, so the built item reflects the
                // values current at call time.
                val scopeState = this.first as State<ListContent>
                val scope = scopeState.value
                val knowledgeEntry = this.second as KnowledgeEntry
                val itemsState = knowledgeEntry.state.items.value as ItemsState
                val keyProvider = ItemKeyProvider(itemsState, scope)
                val itemScope = this.third as ListItemScope
                return LazyListItem(knowledgeEntry, scope, itemScope, keyProvider)
            }
            3 -> {
                val scopeState = this.first as State<ContentFunction4>
                val contentFunction = scopeState.value
                val pageContent = (this.second as State<UnaryFunction<Any?, Unit>>).value
                // The third slot is itself invoked for the page count; any Number is accepted and
                // toInt() truncates, so 4.9 gives 4 pages.
                val pageCount = (this.third as ClickAction).invoke() as Number
                return PagerLayout(contentFunction, pageContent, pageCount.toInt())
            }
            4 -> {
                val coordinator = this.first as ScanCoordinator
                val viewportBounds = this.second as ViewportBounds
                val targetAction = this.third as ClickAction
                // A null rect means nothing to bring into view, and the branch returns null
                // without touching the requester.
                val rect = ScanCoordinator.findBounds(coordinator, viewportBounds, targetAction);
                if (rect != null) {
                    val requester = coordinator.requester
                    // A packed size of 0L means the requester has not been measured yet, so
                    // converting coordinates would be meaningless.
                    if (SizeUtils.sizeEquals(requester.size, 0L)) {
                        throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    val localOffset = requester.toLocal(rect, requester.size)
                    // Negating the local offset moves the rect out of the requester's frame; for
                    // an offset of (30, 12) the rect is shifted by (-30, -12).
                    return rect.translate(AssessmentComposables.packFloatPair(-OffsetValues.xAt(localOffset), -OffsetValues.yAt(localOffset)));
                }
                return null;
            }
            5 -> {
                val zoomLevel = this.first as ZoomLevel
                val zoomLevel2 = this.second as ZoomLevel
                val zoomLevel3 = this.third as ZoomLevel
                // The new zoom state always starts with the fixed values 0f and false, whatever
                // the three levels are.
                return ZoomState(zoomLevel, zoomLevel2, zoomLevel3, 0f, false);
            }
            6 -> {
                val expertStatsScope = this.third as EmptyObject;
                val expertStats = this.first as ExpertStats
                val nodeChain = expertStats.parent;
                // The count is reset before the pass so the commit below starts counting from
                // zero.
                nodeChain.count = 0

                // Remember each child's depth and mark it as not yet placed
                nodeChain.owner.r().forEach { node ->
                    val depthMeta = node.N.expertStats!!;
                    depthMeta.prevDepth = depthMeta.depth;
                    // Int.MAX_VALUE marks the depth as unassigned; commit() is expected to
                    // overwrite it for every child it places again.
                    depthMeta.depth = Int.MAX_VALUE
                    if (depthMeta.state == 2) {
                        // Only children in state 2 move to state 3; children in any other state
                        // keep their state.
                        depthMeta.state = 3;
                    }
                }

                val owner = nodeChain.owner;

                owner.r().forEach { node ->
                    val depthMeta = node.N.expertStats!!;
                    // Clearing dirty before commit() lets the copy at the end show whether
                    // commit() set it again.
                    depthMeta.lookaheadState.dirty = false;
                }

                val lookahead = expertStats.state().lookahead;
                if (lookahead != null) {
                    // The lookahead flag is pushed to every child before commit() and forced back
                    // to false afterwards, so it holds only while the commit runs.
                    val preReadyFlag = lookahead.flag
                    val children = expertStatsScope.owner.j()
                    for (index in 0 until children.size) {
                        (children[index].M.innerNode as Loading).getLookahead()?.flag = preReadyFlag;
                    }
                }

                (this.second as ScopeHolder).scope().commit();
                if (expertStats.state().lookahead != null) {
                    val children = expertStatsScope.owner.j()
                    for (index in 0 until children.size) {
                        (children[index].M.innerNode as Loading).getLookahead()?.flag = false;
                    }
                }

                // Children that were not placed again during commit() get their depth updated
                owner.r().forEach { node ->
                    val depthMeta = node.N.expertStats!!;
                    val previousDepth = depthMeta.prevDepth;
                    val depth = depthMeta.depth
                    // A depth still at Int.MAX_VALUE means the child was not placed; if prevDepth
                    // was 2 the two differ and updateDepth() runs, while a child already at
                    // Int.MAX_VALUE before the pass is skipped.
                    if (previousDepth != depth && depth == Int.MAX_VALUE) {
                        depthMeta.updateDepth();
                    }
                }

                owner.r().forEach { node ->
                    val depthMeta = node.N.expertStats!!;
                    val lookaheadMetrics = depthMeta.lookaheadState;
                    // Copies the dirty result of this commit into current, so current only ever
                    // holds the latest pass's outcome.
                    lookaheadMetrics.current = lookaheadMetrics.dirty
                }
                return Unit;
            }
            7 -> {
                val host = this.first as AttachedView
                // Detaches both registrations, the view listener and the callback in the
                // container's listener holder, so neither fires again after this runs.
                host.removeOnAttachStateChangeListener(this.second as AttachStateListener);
                val element = this.third as GenericCallback
                ContainerListeners.holderFor(host).listeners
                    .remove(element)
                return Unit
            }
            8 -> {
                val sheetState = this.first as SheetModel
                // The sheet is only animated when its value filter accepts the Expanded position;
                // the coroutine is launched without being awaited.
                if (sheetState.draggableState
                        .valueFilter
                        .invoke(SheetPosition.Expanded)
                            as Boolean
                ) {
                    CoroutineLauncher.launch(
                        this.second as LaunchScope,
                        null,
                        null,
                        SheetSuspendBlock(this.third as SheetModel, null, 3),
                        3,
                    )
                }
                // True is returned whether or not the launch happened, so callers cannot tell from
                // the result if the sheet moved.
                return java.lang.Boolean.valueOf(true)
            }
            9 -> {
                val dispatcher = this.first as EventSource
                dispatcher.dispatch(this.second as ClickAction, this.third as DensityScope)
                return Unit
            }
            else -> {
                val certificates = this.second as List<Certificate>
                val queryHolder = this.first as QueryHolder
                val queryResult = queryHolder.query
                // Filtering by the requested string happens only when a query exists; otherwise
                // the input list passes through unchanged.
                val certificateList = if (queryResult != null) {
                    val requested = this.third as String
                    queryResult.queryList(requested, certificates)
                } else {
                    certificates
                }
                // Each element is cast to X509Certificate, so a certificate of any other type
                // makes the whole call throw ClassCastException.
                return certificateList.map { it as X509Certificate };
            }
        }
    }
}
