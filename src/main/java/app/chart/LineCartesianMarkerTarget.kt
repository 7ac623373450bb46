/*
 * Pairs a marker x value and canvas x with a mutable list of points.
 */
package app.chart

internal data class MutableLineCartesianLayerMarkerTarget(val x: Float, val canvasX: Float, val points: MutableList<Point> = mutableListOf())
