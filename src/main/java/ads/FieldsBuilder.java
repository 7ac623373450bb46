/*
 * Builder over a HomeViewModel message whose setters each copy the instance, then hand the write
 * to a static HomeViewModel method.
 */
package ads;

import java.util.List;

public final class FieldsBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.v1_2 {
  public FieldsBuilder(com.google.protobuf.GeneratedMessageLite message) {
    super(message);
  }
  public final void setFields(List value) {
    // Copying first keeps a message already built from this builder from seeing the change.
    copyOnWrite();
    HomeViewModel.setFields((HomeViewModel) instance, value);
  }
  public final void setEnabled(boolean value) {
    copyOnWrite();
    HomeViewModel.setEnabled((HomeViewModel) instance, value);
  }
}
