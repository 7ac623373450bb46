/*
 * Builds a lookup array once, at class initialization. The array is indexed by
 * FirebaseFunctionsException.Code ordinal and turns nine specific codes into the case numbers 1 to
 * 9. Each entry is written in its own try block that catches NoSuchFieldError. A constant missing
 * from the linked library therefore leaves its slot at 0 and does not stop initialization.
 */
package app.repository;

import com.google.firebase.functions.FirebaseFunctionsException;

// Maps FirebaseFunctionsException codes to the case numbers used in switches over them.
public abstract class FunctionsErrorCodeMap {
    public static final int[] $SwitchMap$com$google$firebase$functions$FirebaseFunctionsException$Code;

    static {
        // Sized from values().length so every ordinal is a valid index. Codes not listed below,
        // such as OK, stay 0, a value no case number uses.
        int[] codes = new int[FirebaseFunctionsException.Code.values().length];
        try {
            codes[FirebaseFunctionsException.Code.UNAUTHENTICATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            codes[FirebaseFunctionsException.Code.NOT_FOUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            codes[FirebaseFunctionsException.Code.ALREADY_EXISTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            codes[FirebaseFunctionsException.Code.PERMISSION_DENIED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            codes[FirebaseFunctionsException.Code.DEADLINE_EXCEEDED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            codes[FirebaseFunctionsException.Code.RESOURCE_EXHAUSTED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            codes[FirebaseFunctionsException.Code.INVALID_ARGUMENT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            codes[FirebaseFunctionsException.Code.FAILED_PRECONDITION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            codes[FirebaseFunctionsException.Code.UNAVAILABLE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$firebase$functions$FirebaseFunctionsException$Code = codes;
    }
}
