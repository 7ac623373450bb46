package source;

import android.net.Uri;

/**
 * There are two entry points: one with no arguments, and one that reads from a given Uri.
 */
public abstract class ManifestSource {
    public abstract pc.d_2 load();

    public abstract pc.d_2 loadFrom(Uri uri);
}
