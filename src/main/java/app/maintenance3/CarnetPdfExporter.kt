/*
 * Builds a maintenance logbook PDF in memory with iText, saves it under the app cache, and opens
 * the system share sheet for it. The document has a title with the generation time, a vehicle
 * section, then one block per record in the order given, or a placeholder line when there are no
 * records. Each record block only includes the lines whose values are present or positive. Once
 * the document is closed, its bytes are written to a file. That file is then exposed through a
 * FileProvider content URI so the receiving app can read it.
 */
package app.maintenance3

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.maintenance.CurrencyFormatKt
import app.repository.MaintenanceRepository
import com.nordedex.congo.data.model.MaintenanceRecord
import com.nordedex.congo.data.model.VehicleModel
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Paragraph
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CarnetPdfExporter {

    suspend fun exportAndShare(
        context: Context,
        fieldServiceResult: MaintenanceRepository,
        vehicle: VehicleModel,
        records: List<MaintenanceRecord>
    ) {
        // The whole PDF is built in this buffer, and nothing touches disk until the document is
        // closed.
        val outputStream = ByteArrayOutputStream()
        val writer = PdfWriter(outputStream)
        val pdf = PdfDocument(writer)
        val document = Document(pdf)

        // The generation timestamp uses the device locale, while the record dates below use a
        // fixed French locale. Both use numeric day/month/year patterns.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
        val generatedAt = dateFormat.format(Date())

        val docDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

        document.add(Paragraph("Mecanix — Carnet d'entretien").setBold().setFontSize(18f))
        document.add(Paragraph("Généré le $generatedAt"))
        document.add(Paragraph(" "))

        document.add(Paragraph("Véhicule").setBold().setFontSize(14f))
        document.add(Paragraph("Immatriculation : ${vehicle.plate.ifBlank { "N/A" }}"))
        document.add(Paragraph("Modèle : ${vehicle.brand} ${vehicle.model} ${vehicle.year}"))
        document.add(Paragraph("Châssis (VIN) : ${vehicle.chassisNumber.ifBlank { "N/A" }}"))
        // Mileage comes from the last known reading, then the current mileage field, and shows 0
        // km when both are null.
        val currentMileage = vehicle.lastKnownMileage ?: vehicle.currentMileageKm ?: 0
        document.add(Paragraph("Kilométrage actuel : $currentMileage km"))
        document.add(Paragraph(" "))

        document.add(Paragraph("Historique des entretiens").setBold().setFontSize(14f))
        if (records.isEmpty()) {
            document.add(Paragraph("- Aucun entretien enregistré"))
        } else {
            records.forEach { record ->
                val title = record.operationType.ifBlank { record.operationFreeText ?: "Entretien" }
                document.add(Paragraph(title).setBold())
                document.add(Paragraph("Date : ${docDateFormat.format(Date(record.doneAt))}"))
                if (record.mileageAtService > 0) {
                    document.add(Paragraph("Kilométrage : ${record.mileageAtService} km"))
                }
                // Oil brand and grade are joined with nulls and blanks dropped: "Total" and
                // "5W-30" give "Total • 5W-30", and a grade alone gives just "5W-30".
                val oilInfo = listOfNotNull(record.oilBrand, record.oilGrade)
                    .filter { it.isNotBlank() }
                    .joinToString(" • ")
                if (oilInfo.isNotBlank()) {
                    document.add(Paragraph("Huile : $oilInfo"))
                }
                if (record.nextServiceMileage > 0) {
                    document.add(Paragraph("Prochaine échéance : ${record.nextServiceMileage} km"))
                }
                // The cost line only appears when the cost is non-null and greater than zero, and
                // it is formatted as XAF.
                record.costTotal?.takeIf { it > 0 }?.let {
                    document.add(Paragraph("Coût : ${CurrencyFormatKt.formatXaf(it)}"))
                }
                record.notes?.takeIf { it.isNotBlank() }?.let {
                    document.add(Paragraph("Notes : $it"))
                }
                // A blank paragraph separates each record block from the next.
                document.add(Paragraph(" "))
            }
        }

        // Closing finishes the PDF structure. The buffer only holds a complete, readable file
        // after this call, so it must come before toByteArray.
        document.close()

        val bytes = outputStream.toByteArray()
        val dir = File(context.cacheDir, "pdfs").apply { mkdirs() }
        // The name uses the first 8 characters of the vehicle id. A new export for the same
        // vehicle overwrites the earlier file, because writeBytes replaces the existing content.
        val fileName = "carnet_${vehicle.id.take(8)}.pdf"
        val file = File(dir, fileName)
        file.writeBytes(bytes)

        // The authority must match a FileProvider declared as packageName plus ".fileprovider",
        // and the cache "pdfs" folder must be among its configured paths. Otherwise getUriForFile
        // throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            file
        )

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Without this flag, the app picked in the chooser could not open the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, "Partager le carnet PDF"))
    }
}
