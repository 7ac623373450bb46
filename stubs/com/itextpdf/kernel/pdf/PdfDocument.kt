// Stand-in for iText's PdfDocument (iText is AGPL, so it is not used): the PDF being written to
// its writer's stream.
package com.itextpdf.kernel.pdf

class PdfDocument(val writer: PdfWriter)
