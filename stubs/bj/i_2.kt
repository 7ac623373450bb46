// Stand-in: shrunk name bj.i_2, a gesture timer R8 merged, built from a view configuration. Library-only code.
package bj

class i_2(@JvmField val a: Any?)
