// Shim: ng.o_2 holds R8 outlines of the statements an inlined Layout() emits, i(x, y) = a PathBuilder after moveTo,
// and t, the null checks of a route content lambda. The node type (ComposeUiNode) is published-internal, so the setters travel erased.
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package ng

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.MeasurePolicy
import d0.j1_2

/** An unchecked cast: Kotlin's own cast to a function type checks the arity, which Compose's lambdas misreport. */
private fun <T> erased(value: Any): T = value as T

object o_2 {
    /** The null checks a navigation route's content lambda opens with: its receiver scope and its back-stack entry. */
    @JvmStatic fun t(changed: Number, receiver: Any?, receiverName: String, entry: Any?, entryName: String) {
        if (receiver == null) throw NullPointerException("Parameter specified as non-null is null: $receiverName")
        if (entry == null) throw NullPointerException("Parameter specified as non-null is null: $entryName")
    }

    /** The key-hash write of Updater.set: remember the hash and apply the setter to the node. */
    @JvmStatic fun o(hash: Int, composer: Composer, value: Int, block: Function2<*, Int, Unit>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, erased<Any.(Int) -> Unit>(block))
    }

    /** Runs the modifier materializer on the node, then opens the content group [key]. */
    @JvmStatic fun p(changed: Int, materializer: Function3<*, Composer, Int, *>, updater: Any, composer: Composer, key: Int) {
        erased<Function3<Any, Composer, Int, Any?>>(materializer)(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** As [p], making the SkippableUpdater from [updaterComposer]. */
    @JvmStatic fun r(composer: Composer, materializer: Function3<*, Composer, Int, *>, updaterComposer: Composer, changed: Int, key: Int) {
        erased<Function3<Any, Composer, Int, Any?>>(materializer)(SkippableUpdater<Any>(updaterComposer), composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** Sets the measure policy and the composition locals on the node; returns the composer. */
    @JvmStatic fun e(
        composer: Composer, policy: MeasurePolicy, setPolicy: Function2<*, MeasurePolicy, Unit>,
        locals: CompositionLocalMap, setLocals: Function2<*, CompositionLocalMap, Unit>,
    ): Composer {
        Updater<Any>(composer).set(policy, erased<Any.(MeasurePolicy) -> Unit>(setPolicy))
        Updater<Any>(composer).set(locals, erased<Any.(CompositionLocalMap) -> Unit>(setLocals))
        return composer
    }

    @JvmStatic fun i(x: Float, y: Float): j1_2 = j1_2(1, 0).also { it.m(x, y) }
}
