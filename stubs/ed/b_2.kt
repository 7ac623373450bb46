// Stand-in: shrunk name of the pre-API 28 helper the app only creates and keeps (R8's kind argument; no member is called).
package ed

class b_2(@JvmField val kind: Int)
