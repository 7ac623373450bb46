/*
 * Builds ScanStage messages through setters that share one pattern: copyOnWrite first gives the
 * builder its own copy of the held message, so messages already built stay unchanged, then a
 * static ScanStage setter writes the field.
 */
package ads;

public final class SettingsBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
                ScanStage, SettingsBuilder> implements
        com.google.protobuf.MessageLiteOrBuilder {
  public SettingsBuilder(com.google.protobuf.GeneratedMessageLite message) {
    super((ScanStage) message);
  }

  public final void setCount(int value) {
    copyOnWrite();
    ScanStage.setCount(instance, value);
  }

  public final void setLimit(com.google.protobuf.n_2 value) {
    copyOnWrite();
    ScanStage.setLimit(instance, value);
  }

  public final void setTimeout(com.google.protobuf.s2_2 value) {
    copyOnWrite();
    ScanStage.setTimeout(instance, value);
  }

  public final void setMode(HistoryViewModel value) {
    copyOnWrite();
    ScanStage.setMode(instance, value);
  }

  /**
   * Unlike the other setters this takes a builder, builds it with build_2 and casts the result to
   * o0_2 before storing it.
   */
  public final void setOptions(com.google.protobuf.n0_2 builderForValue) {
    copyOnWrite();
    ScanStage.setOptions(instance, (com.google.protobuf.o0_2) builderForValue.build_2());
  }

  public final void setSource1(AiResult value) {
    copyOnWrite();
    ScanStage.setSource1(instance, value);
  }
}
