// Stand-in: ML Kit's Barcode under its shrunk name (ML Kit is not served): a detected code whose payload
// gives the raw text that was read.
package id

class VehicleOption(@JvmField val payload: Payload?) {
    class Payload(private val raw: String?) {
        fun rawValue(): String? = raw
    }
}
