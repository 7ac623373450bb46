// Stand-in for iText's PdfWriter (iText is AGPL, so it is not used): holds the stream that the
// stand-in Document writes with OpenPDF.
package com.itextpdf.kernel.pdf

import java.io.OutputStream

class PdfWriter(val outputStream: OutputStream)
