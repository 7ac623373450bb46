// Shim: shrunk name of WorkManager's StopWorkRunnable(processor, token, stopInForeground, reason).
package workers

typealias StopWorkTask = androidx.work.impl.utils.StopWorkRunnable
