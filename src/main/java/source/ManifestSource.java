/*
 * Abstract loader with two methods returning ListenableFuture, one of them reading from a given
 * Uri.
 */
package source;

import android.net.Uri;

public abstract class ManifestSource {
    public abstract com.google.common.util.concurrent.ListenableFuture load();

    public abstract com.google.common.util.concurrent.ListenableFuture loadFrom(Uri uri);
}
