/*
 * Holds a line entry with its vertical canvas position and color.
 */
package app.chart

import app.chartdata.LineEntry

internal data class Point(val entry: LineEntry, val canvasY: Float, val color: Int)
