// Stand-in: shrunk name u1.p3, material3's interaction source that shifts press positions (library-internal): a the
// packed offset it subtracts, b each original press mapped to its shifted press. Library-only code.
package u1

class p3(@JvmField val a: Long, @JvmField val b: MutableMap<Any?, Any?>)
