/*
 * Builds Field2 messages: setField has the protobuf builder copy its held message before writing,
 * then Field2.setField stores the route, throwing NullPointerException on null.
 */
package ads;

public final class FieldBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
                Field2, FieldBuilder> implements
        com.google.protobuf.MessageLiteOrBuilder {
  // Construct using Field2.newBuilder()
  public FieldBuilder(com.google.protobuf.GeneratedMessageLite message) {
    super((Field2) message);
  }

  public final void setField(OnboardingRoute value) {
    copyOnWrite();
    Field2.setField(instance, value);
  }
}
