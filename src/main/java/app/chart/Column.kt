/*
 * Holds a column entry with its vertical canvas position and color.
 */
package app.chart

import app.chartdata.ColumnEntry

internal data class Column(val entry: ColumnEntry, val canvasY: Float, val color: Int)
