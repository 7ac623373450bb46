// Shim: R8 outlines of data-class hashCode()/toString() steps.
package util;

public final class HashUtils {
    private HashUtils() {}

    /** (result + value.hashCode()) * factor. */
    public static int combine(int value, int result, int factor) {
        return (result + Integer.hashCode(value)) * factor;
    }

    /** Appends a, label, b, nextLabel. */
    public static void appendPair(StringBuilder sb, int a, String label, int b, String nextLabel) {
        sb.append(a).append(label).append(b).append(nextLabel);
    }
}
