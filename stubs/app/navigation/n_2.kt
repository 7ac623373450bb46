// Shim: shrunk name of navigation-compose's DialogNavigator, as the app's Kotlin files name its type.
package app.navigation

typealias n_2 = androidx.navigation.compose.DialogNavigator
