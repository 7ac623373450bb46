// Shim: R8 outlines of data-class hashCode/toString code, of icon path building and of the layout-node
// statements an inlined Row/Column emits (not a library API), re-implemented from the call sites.
package app.buffer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.layout.MeasurePolicy
import d0.j1_2

object ComposeHelpers {
    /** (hash + flag.hashCode()) * multiplier */
    @JvmStatic fun hashWithBoolean(hash: Int, multiplier: Int, flag: Boolean): Int = (hash + flag.hashCode()) * multiplier

    /** (hash + flag.hashCode()) * multiplier */
    @JvmStatic fun addBoolean(hash: Int, multiplier: Int, flag: Boolean): Int = (hash + flag.hashCode()) * multiplier

    /** (hash + value.hashCode()) * multiplier */
    @JvmStatic fun addLong(hash: Int, multiplier: Int, value: Long): Int = (hash + value.hashCode()) * multiplier

    /** sb + a + b + c + d, as a string */
    @JvmStatic fun appendFields(sb: StringBuilder, a: String?, b: String?, c: String?, d: String?): String =
        sb.append(a).append(b).append(c).append(d).toString()

    /** A path builder after moveTo(x, y). */
    @JvmStatic fun startPath(x: Float, y: Float): d0.j1_2 = ng.o_2.i(x, y)

    /** lineTo(x1, y1), lineTo(x2, y2), close. */
    @JvmStatic fun finishPath(path: d0.j1_2, x1: Float, y1: Float, x2: Float, y2: Float) {
        path.k(x1, y1)
        path.k(x2, y2)
        path.d()
    }

    /** The key-hash write of Updater.set on the node: see ng.o_2.o. */
    @JvmStatic
    fun applyCompositeKeyHash(hash: Int, composer: Composer, value: Int, block: Function2<*, Int, Unit>) =
        ng.o_2.o(hash, composer, value, block)

    /** Runs the modifier materializer on the node, then opens the content group [key]: see ng.o_2.r. */
    @JvmStatic
    fun startNodeContent(composer: Composer, materializer: Function3<*, Composer, Int, *>, updaterComposer: Composer, changed: Int, key: Int) =
        ng.o_2.r(composer, materializer, updaterComposer, changed, key)

    /** As [startNodeContent], with the SkippableUpdater already boxed: see ng.o_2.p. */
    @JvmStatic
    fun startBoxedNodeContent(changed: Int, materializer: Function3<*, Composer, Int, *>, updater: Any, composer: Composer, key: Int) =
        ng.o_2.p(changed, materializer, updater, composer, key)

    /** Sets the measure policy and the composition locals on the node; returns the composer: see ng.o_2.e. */
    @JvmStatic
    fun startNodeUpdater(
        composer: Composer, policy: MeasurePolicy, setPolicy: Function2<*, MeasurePolicy, Unit>,
        locals: CompositionLocalMap, setLocals: Function2<*, CompositionLocalMap, Unit>,
    ): Composer = ng.o_2.e(composer, policy, setPolicy, locals, setLocals)

    /** A path builder after moveTo(x, y): see ng.o_2.i. */
    @JvmStatic
    fun pathMovedTo(x: Float, y: Float): j1_2 = ng.o_2.i(x, y)

    /** lineTo(x1, y1), lineTo(x2, y2), close: the same outline as finishPath. */
    @JvmStatic fun finishSubpath(path: d0.j1_2, x1: Float, y1: Float, x2: Float, y2: Float) = finishPath(path, x1, y1, x2, y2)

    /** Key-hash write of Updater.set: see ng.o_2.o. */
    @JvmStatic fun updateCompositeKeyHash(hash: Int, composer: androidx.compose.runtime.Composer, value: Int, block: Function2<*, Int, Unit>) =
        ng.o_2.o(hash, composer, value, block)

    /** Runs the modifier materializer on the node, then opens the content group [key]: see ng.o_2.r. */
    @JvmStatic fun materializeAndStartGroup(
        composer: androidx.compose.runtime.Composer, materializer: Function3<*, androidx.compose.runtime.Composer, Int, *>,
        updaterComposer: androidx.compose.runtime.Composer, changed: Int, key: Int,
    ) = ng.o_2.r(composer, materializer, updaterComposer, changed, key)

    /** Sets the measure policy and the composition locals on the node: see ng.o_2.e. */
    @JvmStatic fun initNodeUpdater(
        composer: androidx.compose.runtime.Composer, policy: androidx.compose.ui.layout.MeasurePolicy,
        setPolicy: Function2<*, androidx.compose.ui.layout.MeasurePolicy, Unit>,
        locals: androidx.compose.runtime.CompositionLocalMap, setLocals: Function2<*, androidx.compose.runtime.CompositionLocalMap, Unit>,
    ): androidx.compose.runtime.Composer = ng.o_2.e(composer, policy, setPolicy, locals, setLocals)

    /** Applies the modifier to the node, then opens the content group [key]: see ng.o_2.p. */
    @JvmStatic fun invokeContent(changed: Int, materializer: Function3<*, androidx.compose.runtime.Composer, Int, *>, updater: Any, composer: androidx.compose.runtime.Composer, key: Int) =
        ng.o_2.p(changed, materializer, updater, composer, key)

    /** Key-hash write of Updater.set: see ng.o_2.o. */
    @JvmStatic fun updateKeyed(hash: Int, composer: Composer, value: Int, block: Function2<*, Int, Unit>) =
        ng.o_2.o(hash, composer, value, block)

    /** Sets the measure policy and the composition locals on the node; returns the composer: see ng.o_2.e. */
    @JvmStatic fun setNodeProps(
        composer: Composer, policy: MeasurePolicy, setPolicy: Function2<*, MeasurePolicy, Unit>,
        locals: CompositionLocalMap, setLocals: Function2<*, CompositionLocalMap, Unit>,
    ): Composer = ng.o_2.e(composer, policy, setPolicy, locals, setLocals)

    /** As [invokeContent], making the SkippableUpdater from [updaterComposer]: see ng.o_2.r. */
    @JvmStatic fun invokeContent(composer: Composer, materializer: Function3<*, Composer, Int, *>, updaterComposer: Composer, changed: Int, key: Int) =
        ng.o_2.r(composer, materializer, updaterComposer, changed, key)

    /** As [startNodeContent], the changed flags boxed: see ng.o_2.r. */
    @JvmStatic fun startContent(composer: Composer, materializer: Function3<*, Composer, Int, *>, updaterComposer: Composer, changed: Int?, key: Int) =
        ng.o_2.r(composer, materializer, updaterComposer, changed!!, key)

    /** As [startNodeUpdater]: see ng.o_2.e. */
    @JvmStatic fun initNode(
        composer: Composer, policy: MeasurePolicy, setPolicy: Function2<*, MeasurePolicy, Unit>,
        locals: CompositionLocalMap, setLocals: Function2<*, CompositionLocalMap, Unit>,
    ): Composer = ng.o_2.e(composer, policy, setPolicy, locals, setLocals)

    /** Runs the modifier materializer on the node, then opens the content group [key]: see ng.o_2.r. */
    @JvmStatic fun materializeModifier(composer: Composer, materializer: Function3<*, Composer, Int, *>, updaterComposer: Composer, changed: Int, key: Int) =
        ng.o_2.r(composer, materializer, updaterComposer, changed, key)

    /** Sets the measure policy and the composition locals on the node; returns the composer: see ng.o_2.e. */
    @JvmStatic fun setNodeProperties(
        composer: Composer, policy: MeasurePolicy, setPolicy: Function2<*, MeasurePolicy, Unit>,
        locals: CompositionLocalMap, setLocals: Function2<*, CompositionLocalMap, Unit>,
    ): Composer = ng.o_2.e(composer, policy, setPolicy, locals, setLocals)
}
