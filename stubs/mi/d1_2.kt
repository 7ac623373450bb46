// Shim: shrunk name of kotlinx.coroutines.Job (a field type).
package mi

typealias d1_2 = kotlinx.coroutines.Job
