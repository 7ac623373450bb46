/*
 * Builder over a ReportInfo message pairing an OnboardingRoute on the left with a
 * FieldServiceFailure on the right.
 */
package ads;

public final class PairBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.v1_2 {
  public PairBuilder(com.google.protobuf.GeneratedMessageLite message) {
    super(message);
  }
  public final void setLeft(OnboardingRoute value) {
    // Copying first leaves any message already built unchanged.
    copyOnWrite();
    ReportInfo.setLeft((ReportInfo) instance, value);
  }
  public final void setRight(FieldServiceFailure value) {
    copyOnWrite();
    ReportInfo.setRight((ReportInfo) instance, value);
  }
}
