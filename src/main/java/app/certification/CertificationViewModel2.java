/*
 * ViewModel that holds certification state in a MutableStateFlow seeded with
 * CertificationStateDefaults.initial. certificationRepository wraps that same flow for read-only
 * exposure.
 */
package app.certification;

import androidx.lifecycle.ViewModel;

import flow.FlowReader;
import kotlinx.coroutines.flow.MutableStateFlow;
import flow.ReadOnlyValueFlow;

public final class CertificationViewModel2 extends ViewModel {

    public final MutableStateFlow certificationState = FlowReader.stateFlowOf(CertificationStateDefaults.initial);
    public final ReadOnlyValueFlow certificationRepository = new ReadOnlyValueFlow(certificationState);

    public CertificationViewModel2() {
    }
}
