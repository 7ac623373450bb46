// Shim: shrunk names of RecyclerView's ViewHolder and of ViewInfoStore's package-private InfoRecord
// (flags, pre/post info, pooled); InfoRecord is rewritten here since the library hides it.
package recycler

import androidx.core.util.Pools
import animation.ItemInfo

typealias ItemViewHolder = androidx.recyclerview.widget.RecyclerView.ViewHolder

class HolderRecord {
    @JvmField var flags: Int = 0
    @JvmField var preInfo: ItemInfo? = null
    @JvmField var postInfo: ItemInfo? = null

    companion object {
        @JvmField val pool: Pools.SimplePool<HolderRecord> = Pools.SimplePool(20)

        @JvmStatic fun obtain(): HolderRecord = pool.acquire() ?: HolderRecord()
    }
}
