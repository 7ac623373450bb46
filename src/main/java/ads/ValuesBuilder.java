/*
 * Builds PlansSnapshotCallback messages and also serves reads through the ValueList interface.
 * Mutators call copyOnWrite and then a static PlansSnapshotCallback method, while readers go
 * straight to the current instance without copying.
 */
package ads;

import java.util.Collections;
import java.util.List;

public final class ValuesBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements ValueList {
    @Override // ads.ValueList
    public final List getValuesList() {
        return Collections.unmodifiableList(((PlansSnapshotCallback) this.instance).getValuesList());
    }

    public final void setValuesList(List list) {
        copyOnWrite();
        PlansSnapshotCallback.setValuesList((PlansSnapshotCallback) this.instance, list);
    }

    public final void addValues(OnboardingStep onboardingStep) {
        copyOnWrite();
        PlansSnapshotCallback.addValues((PlansSnapshotCallback) this.instance, onboardingStep);
    }

    /**
     * Reads only, so no copyOnWrite is needed before looking up the element.
     */
    public final OnboardingStep getValues(int i) {
        return ((PlansSnapshotCallback) this.instance).getValues(i);
    }

    public final int getValuesCount() {
        return ((PlansSnapshotCallback) this.instance).getValuesCount();
    }

    public final void setOffset(int i) {
        copyOnWrite();
        PlansSnapshotCallback.setOffset((PlansSnapshotCallback) this.instance, i);
    }

    /**
     * Takes the default instance that the builder starts from.
     */
    public ValuesBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
