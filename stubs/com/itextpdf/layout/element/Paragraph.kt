// Stand-in for iText's Paragraph (iText is AGPL, so it is not used): text with the bold and size
// settings the app uses.
package com.itextpdf.layout.element

class Paragraph(val text: String) {
    var bold = false
        private set
    var fontSize = 12f
        private set

    fun setBold(): Paragraph = apply { bold = true }

    fun setFontSize(size: Float): Paragraph = apply { fontSize = size }
}
