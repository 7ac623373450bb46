// Shim: R8 outlines of the statements an inlined Row, Column or Box emits and of icon path building (not a
// library API); each hands on to the same outline in ng.o_2.
package outlined

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.layout.MeasurePolicy

object ComposeOutlines {
    /** The key-hash write of Updater.set: see ng.o_2.o. */
    @JvmStatic fun setCompositeKeyHash(hash: Int, composer: Composer, value: Int, block: Function2<*, Int, Unit>) =
        ng.o_2.o(hash, composer, value, block)

    /** Runs the modifier materializer on the node, then opens the content group [key]: see ng.o_2.r. */
    @JvmStatic fun invokeMaterializer(
        composer: Composer, materializer: Function3<*, Composer, Int, *>, updaterComposer: Composer, changed: Int, key: Int,
    ) = ng.o_2.r(composer, materializer, updaterComposer, changed, key)

    /** Sets the measure policy and the composition locals on the node, returns the composer: see ng.o_2.e. */
    @JvmStatic fun updateNode(
        composer: Composer, policy: MeasurePolicy, setPolicy: Function2<*, MeasurePolicy, Unit>,
        locals: CompositionLocalMap, setLocals: Function2<*, CompositionLocalMap, Unit>,
    ): Composer = ng.o_2.e(composer, policy, setPolicy, locals, setLocals)

    /** A path builder after moveTo(x, y): see ng.o_2.i. */
    @JvmStatic fun startPath(x: Float, y: Float): d0.j1_2 = ng.o_2.i(x, y)

    /** Runs the modifier materializer on the node's SkippableUpdater, then opens the content group [key]: see ng.o_2.p. */
    @JvmStatic fun applyMaterializer(changed: Int, materializer: Function3<*, Composer, Int, *>, updater: Any, composer: Composer, key: Int) =
        ng.o_2.p(changed, materializer, updater, composer, key)

    /** The same outline as [invokeMaterializer]: see ng.o_2.r. */
    @JvmStatic fun invokeContent(
        composer: Composer, materializer: Function3<*, Composer, Int, *>, updaterComposer: Composer, changed: Int, key: Int,
    ) = ng.o_2.r(composer, materializer, updaterComposer, changed, key)

    /** The same outline as [applyMaterializer]: see ng.o_2.p. */
    @JvmStatic fun invokeSkippableContent(changed: Int, materializer: Function3<*, Composer, Int, *>, updater: Any, composer: Composer, key: Int) =
        ng.o_2.p(changed, materializer, updater, composer, key)
}
