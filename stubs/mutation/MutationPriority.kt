// Shim: shrunk name of androidx.compose.foundation.MutatePriority.
package mutation

typealias MutationPriority = androidx.compose.foundation.MutatePriority
