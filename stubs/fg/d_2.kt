// Shim for R8's name of dagger.internal.Provider, as the app's view-model providers implement it.
package fg

typealias d_2 = dagger.internal.Provider<Any>
