// Stand-in for iText's layout Document (iText is AGPL, so it is not used): lays the paragraphs out
// on A4 pages with OpenPDF, into the PdfDocument's stream.
package com.itextpdf.layout

import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.layout.element.Paragraph
import com.lowagie.text.Font
import com.lowagie.text.FontFactory
import com.lowagie.text.pdf.PdfWriter

class Document(pdf: PdfDocument) {
    private val document = com.lowagie.text.Document()

    init {
        PdfWriter.getInstance(document, pdf.writer.outputStream)
        document.open()
    }

    fun add(paragraph: Paragraph): Document = apply {
        val font = FontFactory.getFont(FontFactory.HELVETICA, paragraph.fontSize, if (paragraph.bold) Font.BOLD else Font.NORMAL)
        document.add(com.lowagie.text.Paragraph(paragraph.text, font))
    }

    fun close() = document.close()
}
