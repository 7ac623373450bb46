/*
 * Pushes a list of numbers into a chart model producer inside one transaction, as a line series
 * for index 0 and a column series for any other index. The series itself is built by
 * GridContentBuilder with the matching index.
 */
package admin.ui

import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.core.cartesian.data.columnSeries
import com.patrykandpatrick.vico.core.cartesian.data.lineSeries
import kotlinx.coroutines.CoroutineScope

class ReportLoader(
    val producer: CartesianChartModelProducer,
    val values: List<Any>,
    val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> producer.runTransaction {
                lineSeries { GridContentBuilder(values, 0).invoke(this) }
            }
            else -> producer.runTransaction {
                columnSeries { GridContentBuilder(values, 1).invoke(this) }
            }
        }
    }
}
