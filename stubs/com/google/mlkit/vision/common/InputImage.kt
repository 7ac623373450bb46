// Stand-in (ML Kit is not served): the image a scanner reads, here the camera stand-in's image file.
package com.google.mlkit.vision.common

import java.io.File

class InputImage private constructor(val file: File, val rotationDegrees: Int) {
    companion object {
        @JvmStatic fun fromMediaImage(image: File, rotationDegrees: Int) = InputImage(image, rotationDegrees)
    }
}
