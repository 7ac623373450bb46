@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.buying.ui

import android.os.Looper
import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.impl.utils.futures.ListFuture
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.activeChild
import androidx.compose.ui.focus.findActiveFocusNode
import androidx.compose.ui.focus.focusRect
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.addLayoutNodeChildren
import androidx.compose.ui.node.pop
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.buying.ActionDispatcher
import app.camera.CallbackResolver
import app.camera.TimeoutResolver
import app.screens.NavRouteAction
import app.subscription.SubscriptionUiState
import app.util.ExecutorHandle
import app.util.ScheduledExecutorHandle
import app.work.WorkThreadFactory
import com.nordedex.congo.data.model.VehicleModel
import com.google.common.util.concurrent.ListenableFuture
import okhttp3.MediaType
import java.lang.reflect.Field
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlin.math.min

@Composable
fun ReportList(list: List<Any>) {
    Card(modifier = Modifier.fillMaxWidth()) {
        AssessmentCardContent2(list)
    }
    Spacer(Modifier.height(8.dp))
}

// ==================== 错误内容 ====================
@Composable
fun ReportErrorContent(dispatcher: ActionDispatcher, navController: NavRouteAction) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Text("Rapport indisponible", color = Color(0xFF1A2332), fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            Text("Cette analyse a expiré, ou la connexion n'a pas permis de la récupérer. Les analyses sont conservées un temps limité : exportez le PDF pour en garder une copie.", color = Color(0xFF5A6B7D), fontSize = 12.sp, textAlign = TextAlign.Center, lineHeight = 18.sp)
            Spacer(Modifier.height(16.dp))
            Button(onClick = dispatcher, colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1565C0))) { Text("Retour") }
            Spacer(Modifier.height(8.dp))
            OutlinedButton(onClick = navController) { Text("Fermer") }
        }
    }
}

var cachedPainter2: ImageVector? = null
var initialized = false
var reflectField: Field? = null

// ==================== 状态读取 ====================

val State<*>.readBooleanState: Boolean get() = value as Boolean
val State<*>.readBooleanValue: Boolean get() = value as Boolean
val State<*>.readSubscriptionState: SubscriptionUiState get() = value as SubscriptionUiState
val MutableState<*>.readVehicleModel: VehicleModel get() = value as VehicleModel
val MutableState<*>.readStringState: String get() = value as String
val MutableState<*>.readFlag: Boolean get() = value as Boolean
val MutableState<*>.readFlagValue: Boolean get() = value as Boolean
val MutableState<*>.readFlagState: Boolean get() = value as Boolean
val MutableState<*>.readStringValue: String get() = value as String
val MutableState<*>.readFlagSetting: Boolean get() = value as Boolean
val MutableState<*>.readStringText: String get() = value as String
val MutableState<*>.readFlagOption: Boolean get() = value as Boolean
val MutableState<*>.readStringInput: String get() = value as String
val MutableState<*>.readFlagMarker: Boolean get() = value as Boolean

/**
 * Throws unless called on the main looper's thread.
 */
fun assertMainThread() { if (Looper.getMainLooper() != Looper.myLooper()) throw IllegalStateException("Must be called from the main thread.") }

fun newFixedExecutor(factoryFlag: Boolean): ExecutorService {
    val factory = WorkThreadFactory(factoryFlag)
    // Pool size is the processor count minus one, capped at 4 and floored at 2. For example, 8
    // cores give 4 threads and 2 cores give 2.
    return Executors.newFixedThreadPool(max(2, min(Runtime.getRuntime().availableProcessors() - 1, 4)), factory)
}

fun combineFutures(futures: ArrayList<*>, executor: ExecutorHandle, scheduledExecutor: ScheduledExecutorHandle): ListenableFuture<*> {
    val safes = ArrayList<ListenableFuture<Surface>>()
    for (f in futures) {
        // Every element must be a DeferrableSurface, or the cast throws. Wrapping each surface
        // keeps a cancel of the combined future from cancelling the individual surface futures.
        val safe = Futures.nonCancellationPropagating((f as DeferrableSurface).surface)
        safes.add(safe)
    }
    // With false, one failed surface does not fail the combined list.
    val combined = ListFuture(ArrayList(safes), false, CameraXExecutors.directExecutor())
    // The combined surfaces get 5000 ms before the timeout resolver acts.
    val withTimeout = CallbackToFutureAdapter.getFuture(TimeoutResolver(combined, 5000L, scheduledExecutor))
    return CallbackToFutureAdapter.getFuture(CallbackResolver(withTimeout, executor, futures, 6, false))
}

fun String.containsLetter(): Boolean {
    // Any character at or above 0x80 counts, even if it is not a letter. So "12€" is true and
    // "123" is false.
    for (i in indices) if (this[i].code >= 0x80 || this[i].isLetter()) return true
    return false
}

fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
    // With an empty context the element is returned on its own, so nothing needs folding.
    if (context === EmptyCoroutineContext) return element
    // Context entries are added after the element, so an entry with the same key replaces the
    // element.
    return context.fold(element as CoroutineContext) { acc, entry -> acc + entry }
}

fun String.parseMediaTypeOrNull(): MediaType? {
    return try {
        parseMediaType(this)
    } catch (e: IllegalArgumentException) {
        null
    }
}

// ==================== 焦点搜索辅助函数 ====================

fun isBetterCandidate(source: Rect, candidateBounds: Rect, reference: Rect, direction: Int): Boolean {
    // The candidate must share the source's beam (overlap across the move axis) and the reference
    // must not; otherwise the candidate cannot beat it.
    if (overlapsInDirection(direction, reference, source) || !overlapsInDirection(direction, candidateBounds, source)) return false
    // Directions 3 and 4 move along x, 5 and 6 along y. The flag is true when the reference lies
    // fully past the source's leading edge in the move direction.
    val referenceAhead = when (direction) {
        3 -> source.left >= reference.right
        4 -> source.right <= reference.left
        5 -> source.top >= reference.bottom
        6 -> source.bottom <= reference.top
        else -> throw IllegalStateException("This function should only be used for 2-D focus search")
    }
    // A reference that is not fully ahead always loses to an in-beam candidate.
    if (!referenceAhead) return true
    // For horizontal moves an in-beam candidate always wins. Only vertical moves go on to compare
    // distances.
    if (direction == 3 || direction == 4) return true
    val candidateDist = when (direction) { 3 -> source.left - candidateBounds.right; 4 -> candidateBounds.left - source.right; 5 -> source.top - candidateBounds.bottom; 6 -> candidateBounds.top - source.bottom; else -> throw IllegalStateException("This function should only be used for 2-D focus search") }
    val farEdgeDist = when (direction) { 3 -> source.left - reference.left; 4 -> reference.right - source.right; 5 -> source.top - reference.top; 6 -> reference.bottom - source.bottom; else -> throw IllegalStateException("This function should only be used for 2-D focus search") }
    // The candidate wins if its near edge is closer than the reference's far edge. Example,
    // direction 6: source.bottom 100, candidate.top 150, reference.bottom 180 gives 50 < 80, so
    // true. A far-edge distance below 1 is raised to 1, so a candidate at distance 0 still wins.
    return maxOf(0f, candidateDist) < maxOf(1f, farEdgeDist)
}

/**
 * Edges that only touch do not overlap, because both comparisons are strict.
 */
fun overlapsInDirection(direction: Int, r1: Rect, r2: Rect): Boolean = when (direction) {
    3, 4 -> r1.bottom > r2.top && r1.top < r2.bottom
    5, 6 -> r1.right > r2.left && r1.left < r2.right
    else -> throw IllegalStateException("This function should only be used for 2-D focus search")
}

// 0x400 is the kind bit of focus target nodes
fun searchFocusableChildren(node: FocusTargetNode, focused: FocusTargetNode, direction: Int, onFound: (FocusTargetNode) -> Boolean): Boolean {
    // This is an iterative depth-first walk, not recursion. It collects the nearest focus targets
    // only, and targets nested below a collected target are not added.
    val children = MutableVector<FocusTargetNode>()
    if (!node.node.isAttached) {
        throw IllegalStateException("visitChildren called on an unattached node")
    }
    val branches = MutableVector<Modifier.Node>()
    val root = node.node
    val firstChild = root.child
    if (firstChild == null) {
        addLayoutNodeChildren(branches, root)
    } else {
        branches.add(firstChild)
    }
    while (branches.isNotEmpty()) {
        val branch = branches.removeAt(branches.size - 1)
        // This subtree holds no focus target, so the walk skips its modifier chain and goes
        // straight to its layout children.
        if ((branch.aggregateChildKindSet and 0x400) == 0) {
            addLayoutNodeChildren(branches, branch)
            continue
        }
        var child: Modifier.Node? = branch
        while (child != null) {
            if ((child.kindSet and 0x400) != 0) {
                // The stack is only allocated once a delegating node has two or more focus-kind
                // delegates. A single delegate is followed in place.
                var stack: MutableVector<Modifier.Node>? = null
                var current: Modifier.Node? = child
                while (current != null) {
                    if (current is FocusTargetNode) {
                        children.add(current)
                    } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                        var delegate = current.delegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 0x400) != 0) {
                                count++
                                if (count == 1) {
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        stack = MutableVector()
                                    }
                                    if (current != null) {
                                        stack.add(current)
                                        current = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (count == 1) {
                            // With exactly one focus-kind delegate, the loop continues on that
                            // delegate instead of popping.
                            continue
                        }
                    }
                    current = stack.pop()
                }
                // The walk stops at the first focus-kind node in the chain. Later nodes in the
                // same chain are not searched from here.
                break
            }
            child = child.child
        }
    }
    while (children.isNotEmpty()) {
        // Each pass takes the best remaining candidate relative to the focused rect. The loop ends
        // when none is left.
        val next = findNextFocusCandidate(children, focused.focusRect(), direction) ?: break
        if (next.fetchFocusProperties().canFocus) {
            return onFound(next)
        }
        // A candidate that cannot take focus itself gets searched through by isAllowedOrDefault
        // before it is dropped.
        if (isAllowedOrDefault(next, focused, direction, onFound)) {
            return true
        }
        // Removing the rejected candidate lets the next pass pick the next-best one.
        children.remove(next)
    }
    return false
}

fun searchTwoDimensional(node: FocusTargetNode, direction: Int, onFound: (FocusTargetNode) -> Boolean): Boolean? {
    return when (node.focusState) {
        // Captured is handled the same as Active here.
        FocusStateImpl.Active, FocusStateImpl.Captured -> tryMoveFocus(node, direction, onFound)
        FocusStateImpl.ActiveParent -> {
            val focused = node.activeChild ?: throw IllegalStateException("ActiveParent must have a focusedChild")
            when (focused.focusState) {
                FocusStateImpl.ActiveParent -> {
                    val result = searchTwoDimensional(focused, direction, onFound)
                    // Both true and null are returned as they are. Only false falls back to
                    // searching from this level.
                    if (result != false) {
                        return result
                    }
                    if (focused.focusState != FocusStateImpl.ActiveParent) {
                        throw IllegalStateException("Searching for active node in inactive hierarchy")
                    }
                    val active = focused.findActiveFocusNode() ?: throw IllegalStateException("ActiveParent must have a focusedChild")
                    isAllowedOrDefault(node, active, direction, onFound)
                }
                FocusStateImpl.Active, FocusStateImpl.Captured -> isAllowedOrDefault(node, focused, direction, onFound)
                FocusStateImpl.Inactive -> throw IllegalStateException("ActiveParent must have a focusedChild")
            }
        }
        // An inactive node with no focused child takes focus itself only if its properties allow
        // it.
        FocusStateImpl.Inactive -> if (node.fetchFocusProperties().canFocus) onFound(node) else false
    }
}

fun collectFocusableChildren(node: FocusTargetNode, accessibleChildren: MutableVector<FocusTargetNode>) {
    if (!node.node.isAttached) {
        throw IllegalStateException("visitChildren called on an unattached node")
    }
    val branches = MutableVector<Modifier.Node>()
    val root = node.node
    val firstChild = root.child
    if (firstChild == null) {
        addLayoutNodeChildren(branches, root)
    } else {
        branches.add(firstChild)
    }
    while (branches.isNotEmpty()) {
        val branch = branches.removeAt(branches.size - 1)
        if ((branch.aggregateChildKindSet and 0x400) == 0) {
            addLayoutNodeChildren(branches, branch)
            continue
        }
        var child: Modifier.Node? = branch
        while (child != null) {
            if ((child.kindSet and 0x400) != 0) {
                var stack: MutableVector<Modifier.Node>? = null
                var current: Modifier.Node? = child
                while (current != null) {
                    if (current is FocusTargetNode) {
                        // Detached targets are skipped entirely, including their children.
                        if (current.isAttached) {
                            if (current.fetchFocusProperties().canFocus) {
                                accessibleChildren.add(current)
                            } else {
                                // A target that cannot take focus is not added, but the focusable
                                // targets beneath it are collected.
                                collectFocusableChildren(current, accessibleChildren)
                            }
                        }
                    } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                        var delegate = current.delegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 0x400) != 0) {
                                count++
                                if (count == 1) {
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        stack = MutableVector()
                                    }
                                    if (current != null) {
                                        stack.add(current)
                                        current = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    current = stack.pop()
                }
                break
            }
            child = child.child
        }
    }
}

// ==================== 约束辅助函数 ====================

fun offsetConstraints(horizontal: Int = 0, vertical: Int = 0, constraints: Long): Long {
    val source = Constraints(constraints)
    var minWidth = source.minWidth + horizontal
    // Negative offsets can push bounds below zero, so each one is clamped to 0.
    if (minWidth < 0) {
        minWidth = 0
    }
    var maxWidth = source.maxWidth
    // Int.MAX_VALUE marks an unbounded max and is left unbounded instead of shifted. Example:
    // width 10..100 with horizontal -20 gives 0..80. Width 10..MAX_VALUE with -20 gives
    // 0..MAX_VALUE.
    if (maxWidth != Int.MAX_VALUE) {
        maxWidth += horizontal
        if (maxWidth < 0) {
            maxWidth = 0
        }
    }
    var minHeight = source.minHeight + vertical
    if (minHeight < 0) {
        minHeight = 0
    }
    var maxHeight = source.maxHeight
    if (maxHeight != Int.MAX_VALUE) {
        maxHeight += vertical
        if (maxHeight < 0) {
            maxHeight = 0
        }
    }
    return createConstraints(minWidth, maxWidth, minHeight, maxHeight)
}

fun constrainSize(constraints: Long, size: Long): Long {
    val bounds = Constraints(constraints)
    // The size is packed with width in the high 32 bits and height in the low 32. Example: width
    // 300 and height 200 give 300 shl 32 or 200.
    val width = (size shr 32).toInt()
    val height = (size and 0xFFFFFFFFL).toInt()
    return IntSize(width.coerceIn(bounds.minWidth, bounds.maxWidth), height.coerceIn(bounds.minHeight, bounds.maxHeight)).packedValue
}

fun constrainConstraints(constraints: Long, other: Long): Long {
    val bounds = Constraints(constraints)
    val target = Constraints(other)
    // Each bound of other is pulled into the range of constraints, so the result never leaves the
    // outer bounds.
    return createConstraints(
        target.minWidth.coerceIn(bounds.minWidth, bounds.maxWidth),
        target.maxWidth.coerceIn(bounds.minWidth, bounds.maxWidth),
        target.minHeight.coerceIn(bounds.minHeight, bounds.maxHeight),
        target.maxHeight.coerceIn(bounds.minHeight, bounds.maxHeight)
    )
}

fun constrainHeight(height: Int, constraints: Long): Int {
    val bounds = Constraints(constraints)
    return height.coerceIn(bounds.minHeight, bounds.maxHeight)
}

fun constrainWidth(width: Int, constraints: Long): Int {
    val bounds = Constraints(constraints)
    return width.coerceIn(bounds.minWidth, bounds.maxWidth)
}

fun copyFloatArray(original: FloatArray, newSize: Int): FloatArray {
    if (newSize < 0) throw IllegalArgumentException()
    val originalSize = original.size
    if (originalSize < 0) throw ArrayIndexOutOfBoundsException()
    val copyLength = min(newSize, originalSize)
    // A shorter newSize truncates the copy, and a longer one leaves the extra slots at 0f.
    val result = FloatArray(newSize)
    System.arraycopy(original, 0, result, 0, copyLength)
    return result
}
