/*
 * Holds the suspended state of VehicleIntelligenceViewModel.refreshIntelligence: label, the last
 * result value and a FlowCollector are carried between calls on this one object.
 */
package app.vehicle.intelligence;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class LoadContinuation extends ContinuationImpl {
    public int label;
    public Object value;
    public FlowCollector collector;
    public final VehicleIntelligenceViewModel viewModel;

    public LoadContinuation(VehicleIntelligenceViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.value = result;
        // On resume this stores the result, sets the sign bit of label, and calls
        // refreshIntelligence again with this same object rather than a new one.
        this.label |= Integer.MIN_VALUE;
        return VehicleIntelligenceViewModel.refreshIntelligence(this.viewModel, this);
    }
}
