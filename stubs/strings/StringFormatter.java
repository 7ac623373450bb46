// Shim: R8 outline of a data-class toString() prefix (two labelled int values, then the next label).
package strings;

public final class StringFormatter {
    private StringFormatter() {}

    public static StringBuilder startFields(String first, String second, String third, int a, int b) {
        return new StringBuilder().append(first).append(a).append(second).append(b).append(third);
    }
}
