// Shim: shrunk name of Compose's FontFamily.Resolver.
package f3

typealias m_2 = androidx.compose.ui.text.font.FontFamily.Resolver
