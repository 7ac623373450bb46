// Shim: shrunk names of Compose's CalculateMatrixToWindow and Matrix.timesAssign on float arrays.
package app.platform

import android.view.View
import androidx.compose.ui.graphics.Matrix

interface MatrixToWindow {
    fun transformForView(view: View, out: FloatArray)
}

object TransformOps {
    @JvmStatic fun multiply(target: FloatArray, other: FloatArray) { Matrix(target).timesAssign(Matrix(other)) }
}
