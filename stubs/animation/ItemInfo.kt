// Shim: shrunk name of RecyclerView.ItemAnimator.ItemHolderInfo.
package animation

typealias ItemInfo = androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo
