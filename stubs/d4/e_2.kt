// Shim: shrunk name of androidx.core's FontResourcesParserCompat.FontFamilyFilesResourceEntry.
package d4

typealias e_2 = androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
