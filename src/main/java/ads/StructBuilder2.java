/*
 * Builder over an ActivityRetainedComponent2 message holding a map of entries plus a key and a
 * value; each method copies the instance before changing it.
 */
package ads;

import java.util.Map;

public final class StructBuilder2 extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.v1_2 {
  public StructBuilder2(com.google.protobuf.GeneratedMessageLite message) {
    super(message);
  }
  public final void putAllEntries(Map values) {
    copyOnWrite();
    // On a duplicate key, the incoming value replaces the stored one, as Map.putAll specifies.
    ActivityRetainedComponent2.mutableEntries((ActivityRetainedComponent2) instance).putAll(values);
  }
  public final void setKey(String value) {
    copyOnWrite();
    ActivityRetainedComponent2.setKey((ActivityRetainedComponent2) instance, value);
  }
  public final void setValue(com.google.protobuf.s2_2 value) {
    copyOnWrite();
    ActivityRetainedComponent2.setValue((ActivityRetainedComponent2) instance, value);
  }
}
