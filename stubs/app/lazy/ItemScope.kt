// Shim: shrunk name of LazyItemScope.
package app.lazy

typealias ItemScope = androidx.compose.foundation.lazy.LazyItemScope
