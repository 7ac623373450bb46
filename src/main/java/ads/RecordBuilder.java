/*
 * Builder over a ContentPadding message with setters for name, wrapped field, options and mode;
 * each one copies the instance before delegating to the matching static ContentPadding setter.
 */
package ads;

public final class RecordBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.v1_2 {
  public RecordBuilder(com.google.protobuf.GeneratedMessageLite message) {
    super(message);
  }
  public final void setName(String value) {
    copyOnWrite();
    ContentPadding.setName((ContentPadding) instance, value);
  }
  public final void setFieldValue(FieldWrapper value) {
    copyOnWrite();
    // The value can be built with FieldWrapperBuilder.
    ContentPadding.setFieldValue((ContentPadding) instance, value);
  }
  public final void setOptions(Loading value) {
    copyOnWrite();
    ContentPadding.setOptions((ContentPadding) instance, value);
  }
  public final void setMode(Field2 value) {
    copyOnWrite();
    ContentPadding.setMode((ContentPadding) instance, value);
  }
}
