// Shim: shrunk name of okhttp3's MediaType as its parser builds it (the string, the flat
// name/value parameter list and the type), with the parser's two patterns; toMediaType() hands on to okhttp.
package http

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import java.util.regex.Pattern

class ContentType(
    @JvmField val mediaType: String,
    @JvmField val parameterNamesAndValues: Array<String>,
    @JvmField val type: String,
) {
    fun toMediaType(): MediaType = mediaType.toMediaType()

    override fun toString(): String = mediaType

    companion object {
        private const val TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
        private const val QUOTED = "\"([^\"]*)\""

        @JvmField val TYPE_SUBTYPE: Pattern = Pattern.compile("$TOKEN/$TOKEN")
        @JvmField val PARAMETER: Pattern = Pattern.compile(";\\s*(?:$TOKEN=(?:$TOKEN|$QUOTED))?")
    }
}
