// Stand-in: an R8-merged library helper that TaskHolder builds with its owner and a kind (used only
// as a value here).
package handlers

class IndexedHandler(@JvmField val owner: Any?, @JvmField val kind: Int)
