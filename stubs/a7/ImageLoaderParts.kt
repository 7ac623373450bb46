// Stand-ins: shrunk names of that image loader's parts: i_2 the loader (g its interceptors), d_2 its
// event listener. Library-only code: they run nothing here.
package a7

open class i_2(@JvmField val g: List<*>)

open class d_2
