// Shim: shrunk names of WorkManager's Processor and StartStopToken (work-runtime 2.9.1).
package work

typealias WorkProcessor = androidx.work.impl.Processor
typealias StartToken = androidx.work.impl.StartStopToken
