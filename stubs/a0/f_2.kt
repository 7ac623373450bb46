// Stand-in: shrunk name a0.f_2, an R8-merged lambda class: b the value it captured, a its kind.
package a0

class f_2(@JvmField val b: Any?, @JvmField val a: Int)
