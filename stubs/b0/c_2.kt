// Stand-in: shrunk name of the CameraX ImageReaderProxy that a wrapping reader hands on to (CameraX is not served).
package b0

typealias c_2 = d0.k1_2
