/*
 * Builds NameMessage values: setName makes the builder's held message its own via copyOnWrite,
 * then hands the name to NameMessage's static setter.
 */
package ads;

public final class NameBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
                NameMessage, NameBuilder> implements
        com.google.protobuf.MessageLiteOrBuilder {
  public NameBuilder(com.google.protobuf.GeneratedMessageLite message) {
    super((NameMessage) message);
  }

  public final void setName(String name) {
    copyOnWrite();
    NameMessage.setName(instance, name);
  }
}
