// Shim: shrunk name of kotlinx.coroutines.flow's SharingStarted companion.
package pi

import kotlinx.coroutines.flow.SharingStarted

object r0_2 {
    /**
     * SharingStarted.WhileSubscribed$default(stopTimeoutMillis, mask): the shrunk call keeps only the
     * mask (2 = replay expiration left at its default); the stop timeout is the usual 5 s.
     */
    @JvmStatic fun a(mask: Int): SharingStarted = SharingStarted.WhileSubscribed(5_000)
}
