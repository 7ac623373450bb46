/*
 * Wires one chart to its model producer. invoke builds a single update receiver from the chart's
 * prepare and transform steps, a model refresh, a config update and a values update, stores it in
 * the producer's updateReceivers keyed by the chart, and starts it. The previous model, values,
 * extras and the two fractions live in Ref holders passed in from outside, so whoever else holds
 * those Refs shares the same objects the refresh works on.
 */
package app.onboarding

import chart.Chart
import chart.callbacks.ConfigUpdate
import chart.config.ChartConfigState
import chart.extras.ExtraStore
import chart.model.ChartHost
import chart.model.ChartModelProducer
import chart.model.ChartUpdateReceiver
import chart.update.AnimationStart
import chart.update.ModelRefresh
import chart.values.ChartValuesUpdate
import kotlin.jvm.internal.Ref

private class ChartUpdateCoroutine(
    private val modelProducer: ChartModelProducer,
    private val chart: Chart,
    private val animationStart: AnimationStart,
    private val extraStore: ExtraStore,
    private val previousModel: Ref.ObjectRef<Any?>,
    private val previousValues: Ref.ObjectRef<Any?>,
    private val previousExtras: Ref.ObjectRef<Any?>,
    private val startFraction: Ref.FloatRef,
    private val endFraction: Ref.FloatRef,
    private val chartHost: ChartHost,
    private val configState: ChartConfigState,
) {
    suspend operator fun invoke() {
        // Registers a receiver for model updates under this chart, then runs it.
        val receiver = ChartUpdateReceiver(
            modelProducer,
            ModelRefresh(previousModel, previousValues, previousExtras, startFraction, endFraction, null),
            animationStart,
            ConfigUpdate(configState, 6),
            extraStore,
            chart::prepareForTransformation,
            chart::transform,
            ChartValuesUpdate(2, chartHost, chart),
        )
        // Registration comes before start, so the receiver is already listed in the producer under
        // this chart when start runs.
        modelProducer.updateReceivers.put(chart, receiver)
        receiver.start()
    }
}
