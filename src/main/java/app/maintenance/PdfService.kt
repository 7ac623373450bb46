package app.maintenance

import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Paragraph
import java.io.ByteArrayOutputStream

/**
 * Service PDF de l'application, une instance pour tout le processus (liaison 54 du graphe) : les
 * view models de l'analyse d'achat, du rapport DTC et de l'entretien le reçoivent.
 */
class PdfService {
    /** Rapport PDF d'un véhicule : son nom s'il est connu, puis la note ; rendu en octets. */
    fun generateVehicleReport(note: String, vehicleName: String?, extra: Any?): ByteArray {
        val output = ByteArrayOutputStream()
        val document = Document(PdfDocument(PdfWriter(output)))
        document.add(Paragraph("Rapport véhicule").setBold().setFontSize(18f))
        vehicleName?.let { document.add(Paragraph("Véhicule : $it")) }
        document.add(Paragraph(note))
        document.close()
        return output.toByteArray()
    }
}
