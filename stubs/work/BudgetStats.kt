// Shim: shrunk name of WorkManager's Configuration.Provider (the application hands WorkManager its
// worker factory through it).
package work

typealias BudgetStats = androidx.work.Configuration.Provider
