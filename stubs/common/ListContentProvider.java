// Shim: shrunk name of androidx.tracing's Trace helpers, as the app's copy of androidx.startup's
// AppInitializer calls them (R8 merged them under an unrelated name).
package common;

public final class ListContentProvider {
    private ListContentProvider() {
    }

    /** Trace.isEnabled() */
    public static boolean isTracingEnabled() {
        return androidx.tracing.Trace.isEnabled();
    }

    /** The section label Trace.beginSection takes: at most 127 characters. */
    public static String toSectionName(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
