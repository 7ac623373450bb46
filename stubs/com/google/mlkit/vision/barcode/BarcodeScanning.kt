// Stand-in (ML Kit is not served): the barcode scanner entry point, its options and the scanner a
// client gets (the formats it looks for). process() reads the QR codes of the image with ZXing; an
// image with none gives an empty list, an unreadable file a failed Task.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import javax.imageio.ImageIO

class BarcodeScannerOptions(@JvmField val formats: IntArray) {
    class Builder {
        private var formats = IntArray(0)

        fun setBarcodeFormats(format: Int, vararg more: Int) = apply { formats = intArrayOf(format, *more) }

        fun build() = BarcodeScannerOptions(formats)
    }
}

class BarcodeScanner internal constructor(@JvmField val options: BarcodeScannerOptions) {
    fun process(image: InputImage): Task<List<Barcode>> = try {
        val picture = ImageIO.read(image.file) ?: throw IllegalArgumentException("image illisible : ${image.file}")
        val pixels = picture.getRGB(0, 0, picture.width, picture.height, null, 0, picture.width)
        val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(picture.width, picture.height, pixels)))
        val found = try {
            listOf(Barcode(QRCodeReader().decode(bitmap).text))
        } catch (_: NotFoundException) {
            emptyList()
        }
        Tasks.forResult(found)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    fun close() {}
}

object BarcodeScanning {
    @JvmStatic fun getClient(options: BarcodeScannerOptions): BarcodeScanner = BarcodeScanner(options)
    @JvmStatic fun getClient(): BarcodeScanner = BarcodeScanner(BarcodeScannerOptions(IntArray(0)))
}
