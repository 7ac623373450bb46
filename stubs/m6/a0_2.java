// Shim for R8's name of kotlin.comparisons.ComparisonsKt (compareValues, nulls first); the field a_3 caches an
// icon vector (AutoMirrored.Outlined.Logout).
package m6;

public final class a0_2 {
    public static androidx.compose.ui.graphics.vector.ImageVector a_3;

    private a0_2() {}

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int n(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
