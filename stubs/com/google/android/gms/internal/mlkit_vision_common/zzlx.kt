// Stand-in: ML Kit's internal trace section (ML Kit is not served); zze(name) opens one, zzb() starts it.
package com.google.android.gms.internal.mlkit_vision_common

import java.io.Closeable

class zzlx private constructor(@JvmField val name: String) : Closeable {
    fun zzb() {}

    override fun close() {}

    companion object {
        @JvmStatic fun zze(name: String): zzlx = zzlx(name)
    }
}
