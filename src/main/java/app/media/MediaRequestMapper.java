/*
 * Turns one of several input types into a RenderRequest, with the kind given to the constructor
 * deciding how map casts and converts its argument. Uris and plain strings become path requests,
 * and Files and ByteSourceHandle sources become file requests. A numeric Android resource id
 * becomes an android.resource URI, but only after the app's resources confirm that the id exists.
 */
package app.media;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import app.io.ByteSourceHandle;
import app.loader.SwitchingProvider;
import app.render.RenderRequest;
import app.render.RenderRequestFactory;

import java.io.File;

public final class MediaRequestMapper {
    /**
     * Fixed at construction: 0 means a Uri, 1 a File, 2 a ByteSourceHandle, 3 a Number resource
     * id, and any other value a String.
     */
    public final int kind;

    public MediaRequestMapper(int i) {
        this.kind = i;
    }

    /**
     * obj must have the type that kind selects, or the cast throws ClassCastException.
     * fetcherRegistrar is read only for kind 3, and explicit null returns occur only in that
     * branch.
     */
    public final RenderRequest map(Object obj, SwitchingProvider fetcherRegistrar) {
        switch (this.kind) {
            case 0:
                return RenderRequestFactory.fromPath(((Uri) obj).toString());
            case 1:
                return RenderRequestFactory.fromFile(((File) obj).getPath());
            case 2:
                return RenderRequestFactory.fromFile(((ByteSourceHandle) obj).source.asString());
            case 3:
                // A resource id only maps when it resolves to an existing entry
                int resId = ((Number) obj).intValue();
                Context context = fetcherRegistrar.context;
                try {
                    String resourceEntryName = context.getResources().getResourceEntryName(resId);
                    if (resourceEntryName == null) {
                        return null;
                    }
                } catch (Resources.NotFoundException unused) {
                    return null;
                }
                return RenderRequestFactory.fromPath("android.resource://" + context.getPackageName() + "/" + resId);
            default:
                return RenderRequestFactory.fromPath((String) obj);
        }
    }
}
