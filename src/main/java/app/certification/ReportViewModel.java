/*
 * ViewModel that keeps report state in a MutableStateFlow seeded with ReportStateDefaults.initial,
 * plus a ReadOnlyValueFlow built over it.
 */
package app.certification;

import androidx.lifecycle.ViewModel;

import flow.FlowReader;
import kotlinx.coroutines.flow.MutableStateFlow;
import flow.ReadOnlyValueFlow;

public final class ReportViewModel extends ViewModel {

    public final MutableStateFlow reportState = FlowReader.stateFlowOf(ReportStateDefaults.initial);
    public final ReadOnlyValueFlow reportRepository = new ReadOnlyValueFlow(reportState);
}
