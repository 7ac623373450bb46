// Shim for R8's name of androidx.work.Logger (WorkManager's log facade).
package app.work

typealias Logger2 = androidx.work.Logger
