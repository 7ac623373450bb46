// Stand-in: shrunk name of the API 28+ helper the app only creates and keeps (R8's kind argument; no member is called).
package cd

class a_2(@JvmField val kind: Int)
