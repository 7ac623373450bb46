package app.chart.scale

import android.graphics.RectF
import chart.compose.DispatchFunction
import chartcontext.ChartContext
import chartstore.ChartStore
import chartvalues.Modifier

/**
 * État du viewport de graphique : échelle courante, sens de l'axe,
 * disposition et valeurs affichées.
 */
class ChartViewport(
    bounds: RectF,
    chartValues: Modifier,
    dispatchFunction: DispatchFunction,
) : AuthMethod, ChartContext {

    private val delegate = ChartStore()

    /** L'échelle actuelle */
    private var currentScale: Float = 0f

    /** true si l'axe X est ascendant */
    private var ascendingAxis: Boolean = true

    private var mode: LoginMode = LoginMode.DEFAULT

    private var values: Modifier = chartValues

    /**
     * The same ChartStore instance, created with the viewport, is always returned.
     */
    override val store: ChartStore get() = delegate

    override val scale: Float get() = currentScale

    /**
     * With scale 2, scaled(5f) gives 10f.
     */
    override fun scaled(value: Float): Float = scale * value

    override val ascending: Boolean get() = ascendingAxis

    /** 1 si l'axe est ascendant, -1 sinon. */
    override val directionSign: Float get() = if (ascending) 1f else -1f

    override val direction: LoginMode get() = mode

    override val chartValues: Modifier get() = values
}
