package ads;

public final class FieldWrapper extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.v1_2 {
  public static final int FIELD_FIELD_NUMBER = 1;
  private OnboardingRoute field_;
  public static void assignField(FieldWrapper message, OnboardingRoute value) {
    // Rejects a null value.
    value.getClass();
    message.field_ = value;
  }
  public static FieldWrapperBuilder newBuilder() {
    return (FieldWrapperBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  // Dispatches on the ordinal of the requested method.
  @Override
  public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 3: {
        return new FieldWrapper();
      }
      case 4: {
        return new FieldWrapperBuilder(DEFAULT_INSTANCE);
      }
      case 2: {
          Object[] objects = new Object[] {
            "field_",
          };
          return newMessageInfo(
              DEFAULT_INSTANCE,
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t",
              objects);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        com.google.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (FieldWrapper.class) {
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
  private static final FieldWrapper DEFAULT_INSTANCE = new FieldWrapper();
  static { com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(FieldWrapper.class, DEFAULT_INSTANCE); }
  private static volatile com.google.protobuf.Parser PARSER;
}
