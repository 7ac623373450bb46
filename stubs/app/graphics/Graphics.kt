// Shim: shrunk names of Compose's Matrix.reset/translate and Matrix.setFrom(android.graphics.Matrix) on float arrays.
package app.graphics

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.setFrom

object ImageMath {
    @JvmStatic fun identity(values: FloatArray) { Matrix(values).reset() }
    @JvmStatic fun translate(values: FloatArray, x: Float, y: Float) { Matrix(values).translate(x, y) }
}

object MatrixConversions {
    @JvmStatic fun fromAndroidMatrix(matrix: android.graphics.Matrix, values: FloatArray) { Matrix(values).setFrom(matrix) }
}
