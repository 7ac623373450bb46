// Shims: the receivers of ViewModelCoroutine's library kinds (0, 1, 3, 4, 18, 19, 21, 25, 26), Compose coroutine
// bodies that the shrinker merged into the app's hub. Kind 0 hands on to ScrollState; the others stand for
// Compose-internal state that Kotlin can't reach, with only the members the hub reads. No app code builds these kinds.
package app.ui

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.IntState
import coroutines.callSuspend
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** Kind 0: a ScrollState. */
typealias ShapeSpec = ScrollState

val ShapeSpec.maxValueState: IntState
    get() = object : IntState { override val intValue: Int get() = this@maxValueState.maxValue }

val ShapeSpec.valueState: IntState
    get() = object : IntState { override val intValue: Int get() = this@valueState.value }

/** spring() through its default-argument constructor (mask 7: every argument defaulted). */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun LayoutParams(visibilityThreshold: Float?, mask: Int): AnimationSpec<Float> = spring(visibilityThreshold = visibilityThreshold)

object ShapeSpecKt {
    /** scrollState.animateScrollBy(delta, spec), called with its continuation. */
    @JvmStatic fun scrollBy(scroll: ShapeSpec, delta: Int, spec: AnimationSpec<Float>, completion: Continuation<*>): Any? =
        callSuspend(completion) { scroll.animateScrollBy(delta.toFloat(), spec) }
}

/** Kind 1: a state read as a snapshot flow, mapped to its latest value and collected. */
abstract class SnapshotOwner {
    abstract fun read(): Any?
    abstract suspend fun map(value: Any?): Any?
    abstract suspend fun emit(value: Any?)
}

class SwitchLambda(private val owner: SnapshotOwner, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = owner.read()
}

class CoroutineCase11(private val kind: Int, private val owner: SnapshotOwner, completion: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = owner.map(value)
}

class CollectorKt(private val owner: SnapshotOwner) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = owner.emit(value)
}

/** Kind 3: a lazy layout's state moved to an item index. */
abstract class SuspendLambdaBranch {
    abstract val position: Position
    abstract val itemState: ItemState
    abstract val remeasurement: Any?

    abstract class Position {
        abstract var pendingKey: Any?
        abstract fun update(index: Int, offset: Int)
    }

    abstract class ItemState {
        abstract val handle: Any?
        abstract var items: Any?
    }
}

interface Releasable {
    fun release()
}

class Empty private constructor() {
    companion object {
        @JvmField val instance = Empty()
    }
}

/** Kind 4. */
abstract class Runner {
    abstract suspend fun run()
}

/** Kind 18. */
abstract class SessionHandle {
    abstract val session: Session

    abstract class Session {
        abstract val pending: Pending
    }

    abstract class Pending {
        abstract suspend fun awaitCompletion()
    }
}

/** Kind 19. */
abstract class SourceHolder {
    abstract val source: Source

    abstract class Source {
        abstract suspend fun load(): Any?
    }
}

/** Kind 21. */
abstract class PendingTask {
    abstract suspend fun execute()
}

/** Kind 25. */
abstract class PanelState {
    abstract val offset: Offset

    abstract class Offset {
        abstract suspend fun update(target: Any?)
    }
}

/** Kind 26: waits for one frame, then tells the listener. */
abstract class FrameWaiter {
    abstract val listener: Any?
}

interface DefaultFrameListener {
    fun notifyFrame()
}

object FrameKey {
    @JvmField val instance: (Long) -> Unit = {}
}
