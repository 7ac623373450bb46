// Shim for R8's name of kotlin.comparisons.ComparisonsKt (compareValues, nulls first).
package m6;

public final class a0_2 {
    private a0_2() {}

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int n(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
