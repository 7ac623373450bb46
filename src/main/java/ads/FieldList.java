package ads;

public final class FieldList extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.v1_2 {
  public FieldList() {
    this.fields_ = emptyProtobufList();
  }
  public static final int FIELDS_FIELD_NUMBER = 2;
  private com.google.protobuf.Internal.ProtobufList fields_;
  // Dispatches on the ordinal of the requested method.
  @Override
  public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 3: {
        return new FieldList();
      }
      case 4: {
        return new FieldListBuilder(DEFAULT_INSTANCE);
      }
      case 2: {
          Object[] objects = new Object[] {
            "fields_",
            OnboardingRoute.class,
          };
          return newMessageInfo(
              DEFAULT_INSTANCE,
              "\u0000\u0001\u0000\u0000\u0002\u0002\u0001\u0000\u0001\u0000\u0002\u001b",
              objects);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        com.google.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (FieldList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case 0: {
      return (byte) 1;
    }
    case 1: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }
  private static final FieldList DEFAULT_INSTANCE = new FieldList();
  static { com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(FieldList.class, DEFAULT_INSTANCE); }
  private static volatile com.google.protobuf.Parser PARSER;
}
