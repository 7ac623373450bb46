// Stand-in: an attribute map with identity keys and its key type (the library is not served).
package attributes

import java.util.IdentityHashMap

class AttributeKey(@JvmField val name: String)

class AttributeMap(@JvmField val data: IdentityHashMap<AttributeKey, Any?>)
