// Stand-in (ML Kit is not served): the barcode scanner entry point, its options and the scanner a
// client gets (the formats it looks for).
package com.google.mlkit.vision.barcode

class BarcodeScannerOptions(@JvmField val formats: IntArray)

class BarcodeScanner internal constructor(@JvmField val options: BarcodeScannerOptions)

object BarcodeScanning {
    @JvmStatic fun getClient(options: BarcodeScannerOptions): BarcodeScanner = BarcodeScanner(options)
}
