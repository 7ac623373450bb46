// Shim: shrunk name of androidx.work.ListenableWorker.Result (a worker's outcome).
package m6

typealias p_2 = androidx.work.ListenableWorker.Result
