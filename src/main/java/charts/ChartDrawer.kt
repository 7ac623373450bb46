package charts

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Courbe des valeurs de [values] (des nombres) sur toute la zone, de gauche à droite, la plus petite en bas
 * et la plus grande en haut, dans la couleur empaquetée [color].
 */
class ChartDrawer(private val color: Long, private val values: List<*>) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val numbers = values.mapNotNull { (it as? Number)?.toFloat() }
        if (numbers.size < 2) return
        val min = numbers.min()
        val range = (numbers.max() - min).takeIf { it > 0f } ?: 1f
        val stepX = scope.size.width / (numbers.size - 1)
        val points = numbers.mapIndexed { index, value ->
            Offset(index * stepX, scope.size.height * (1f - (value - min) / range))
        }
        for (i in 1 until points.size) {
            scope.drawLine(Color(color.toULong()), points[i - 1], points[i], strokeWidth = 3f)
        }
    }
}
