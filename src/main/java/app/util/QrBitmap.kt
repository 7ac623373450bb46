package app.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * QR code de [content] en image 512 × 512 noir sur blanc, ou null si l'encodage échoue (contenu vide
 * ou trop long).
 */
fun generateQrBitmap(content: String): Bitmap? =
    try {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 512, 512, null)
        val image = Bitmap.createBitmap(512, 512, Bitmap.Config.RGB_565)
        for (x in 0 until 512) {
            for (y in 0 until 512) {
                image.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        image
    } catch (e: Exception) {
        null
    }
