// Shim: shrunk names of a Compose foundation gesture body (ScanStartAction, launched per kind on a pointer
// scope) and of its state (ScanResultStore), merged into ShopEffectLambda; their lines are not in the tree.
package app.scan

import app.view.AppCoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

interface ScanResultStore

class ScanStartAction(
    private val scope: AppCoroutineScope,
    private val store: ScanResultStore,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {}
}
