// Shim: shrunk name v6.o_2, WorkManager's WorkSpec.
package v6

typealias o_2 = androidx.work.impl.model.WorkSpec
