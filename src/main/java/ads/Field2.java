package ads;

public final class Field2 extends
        com.google.protobuf.GeneratedMessageLite<
                Field2, FieldBuilder> implements
        com.google.protobuf.MessageLiteOrBuilder {
  public Field2() {
  }
  public static final int FIELD_FIELD_NUMBER = 1;
  private OnboardingRoute field_;

  public static void setField(Field2 message, OnboardingRoute value) {
    message.getClass();
    value.getClass();
    message.field_ = value;
  }

  public static FieldBuilder newBuilder() {
    return (FieldBuilder) DEFAULT_INSTANCE.createBuilder();
  }


  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "field_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case NEW_MUTABLE_INSTANCE: {
        return new Field2();
      }
      case NEW_BUILDER: {
        return new FieldBuilder(DEFAULT_INSTANCE);
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Field2> parser = PARSER;
        if (parser == null) {
          synchronized (Field2.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Field2>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final Field2 DEFAULT_INSTANCE;
  static {
    // New instances are implicitly initialized to their default values, so we need to do nothing.
    Field2 defaultInstance = new Field2();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Field2.class, defaultInstance);
  }

  private static volatile com.google.protobuf.Parser<Field2> PARSER;

}
