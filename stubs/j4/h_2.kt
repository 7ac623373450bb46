// Shim: shrunk name of androidx.core's FontsContractCompat.FontInfo.
package j4

typealias h_2 = androidx.core.provider.FontsContractCompat.FontInfo
