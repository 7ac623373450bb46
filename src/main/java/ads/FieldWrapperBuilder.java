/*
 * Builder for FieldWrapper messages that copies the instance before storing the one
 * OnboardingRoute field.
 */
package ads;

public final class FieldWrapperBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.v1_2 {
  public FieldWrapperBuilder(com.google.protobuf.GeneratedMessageLite message) {
    super(message);
  }
  public final void setField(OnboardingRoute value) {
    copyOnWrite();
    // A null value throws here, since assignField calls getClass on it.
    FieldWrapper.assignField((FieldWrapper) instance, value);
  }
}
