// Shim for R8's name of kotlin.Result where the app's Java continuations box a finished value
// (`new nh.k(value)`): Result's constructor is private to Java, so this holds the value.
package nh;

public final class k {
    public final Object value;

    public k(Object value) {
        this.value = value;
    }

    /** Result.exceptionOrNull(value): the failure's exception, null for a success. */
    public static Throwable a(Object value) {
        return value instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) value).exception : null;
    }
}
