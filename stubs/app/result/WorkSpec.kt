// Shim for R8's name of WorkManager's androidx.work.impl.model.WorkSpec.
package app.result

typealias WorkSpec = androidx.work.impl.model.WorkSpec
