// Stand-in: shrunk name n2.d0_2, a Compose foundation gesture scope (receiver of suspend blocks; F0 runs one in it).
package n2

import kotlinx.coroutines.CoroutineScope

interface d0_2 : CoroutineScope {
    suspend fun F0(block: suspend (Any?) -> Unit): Any?
}
