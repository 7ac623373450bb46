// Shim: R8 outline that ends a data-class toString() (appends the last value and the closing text).
package ads;

public final class i_2 {
    private i_2() {}

    public static String o(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
