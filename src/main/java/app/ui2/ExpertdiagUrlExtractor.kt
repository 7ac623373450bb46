package app.ui2

import android.net.Uri

class ExpertdiagUrlExtractor : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        val url: String? = param as String?

        if (url.isNullOrBlank()) return null

        val t = url.trim()

        if (!t.startsWith("expertdiag://", ignoreCase = true)) return null

        val uri = Uri.parse(t)

        // The scheme test ignores case, but this host test does not.
        return if (uri.host == "report") {
            uri.getQueryParameter("data")?.takeIf { it.isNotBlank() }
        } else {
            null
        }
    }

    companion object {
        // Singleton unique for the application process
        @JvmField
        val EXTRACTOR = ExpertdiagUrlExtractor()
    }
}
