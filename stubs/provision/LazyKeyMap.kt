// Shim for R8's name of dagger.internal.LazyClassKeyMap: a map keyed by class, looked up through
// the class names it was built with; hands on to LazyClassKeyMap.of.
package provision

import dagger.internal.LazyClassKeyMap

class LazyKeyMap<V : Any>(keys: Map<String, V>) : Map<Class<*>, V> by LazyClassKeyMap.of(keys)
