// Shim: semantic alias navigation.AppNavController = NavHostController (as r5.b0_2).
package navigation

typealias AppNavController = androidx.navigation.NavHostController
