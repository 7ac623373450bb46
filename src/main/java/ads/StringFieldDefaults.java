/*
 * Creates one static constant at class load from the STRING field type, given twice, and an empty
 * string.
 */
package ads;

import com.google.protobuf.h3_2;
import com.google.protobuf.l3_2;

public abstract class StringFieldDefaults {
    public static final com.google.protobuf.o1 EMPTY_STRING_FIELD;

    static {
        h3_2 fieldType = l3_2.STRING;
        EMPTY_STRING_FIELD = new com.google.protobuf.o1(fieldType, fieldType, "");
    }
}
