package cachekey

import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

/**
 * Resource URIs get the current UI night mode appended to their cache key.
 */
class ResourceUriKeyer : Keyer<Uri> {

    /**
     * Only the night bits of uiMode are kept, so other configuration changes don't split the
     * cache. Other schemes key on the plain URI string.
     */
    override fun key(data: Uri, options: Options): String? =
        if (data.scheme == "android.resource") {
            val mode = options.context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK
            "$data-$mode"
        } else {
            data.toString()
        }
}
