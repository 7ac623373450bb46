// Stand-in: shrunk name of ML Kit's detector task; b is the detector, i(input) runs it (ML Kit is not served).
package app.database

import ld.a_2

class c_2(@JvmField val b: Detector) {
    fun interface Detector {
        fun i(input: a_2): Any?
    }
}
