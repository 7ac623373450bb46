// Shim: the shrunk names of vico's entry types (com.patrykandpatrick.vico 2.0.1, served) that the
// decompiled chart classes in app/chart pair with canvas positions.
package app.chartdata

import com.patrykandpatrick.vico.core.cartesian.data.ColumnCartesianLayerModel
import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel

typealias ColumnEntry = ColumnCartesianLayerModel.Entry
typealias LineEntry = LineCartesianLayerModel.Entry
