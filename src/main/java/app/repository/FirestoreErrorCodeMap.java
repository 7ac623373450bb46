/*
 * Builds, once at class initialization, a lookup table from FirebaseFunctionsException codes to
 * small integers. The table is indexed by a code's ordinal(). DEADLINE_EXCEEDED gives 1, and the
 * listed codes run in order up to INVALID_ARGUMENT, which gives 7. Any other code, such as
 * UNAVAILABLE, reads 0.
 */
package app.repository;

import com.google.firebase.functions.FirebaseFunctionsException;

public abstract class FirestoreErrorCodeMap {
    public static final int[] $SwitchMap$com$google$firebase$functions$FirebaseFunctionsException$Code;

    static {
        int[] mapping = new int[FirebaseFunctionsException.Code.values().length];
        // Each assignment sits in its own try block. A code constant missing at run time then
        // raises NoSuchFieldError only for that entry, which stays 0, while the remaining entries
        // are still filled in.
        try {
            mapping[FirebaseFunctionsException.Code.DEADLINE_EXCEEDED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FirebaseFunctionsException.Code.PERMISSION_DENIED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FirebaseFunctionsException.Code.FAILED_PRECONDITION.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FirebaseFunctionsException.Code.NOT_FOUND.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FirebaseFunctionsException.Code.ALREADY_EXISTS.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FirebaseFunctionsException.Code.RESOURCE_EXHAUSTED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FirebaseFunctionsException.Code.INVALID_ARGUMENT.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$google$firebase$functions$FirebaseFunctionsException$Code = mapping;
    }
}
