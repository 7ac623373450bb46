/*
 * Converts an input into another form, with the type fixed at construction choosing both the
 * expected input class and the conversion. Inputs are cast without checks, so an input of the
 * wrong class throws ClassCastException. Only the two resource conversions use the passed view
 * model, and only for its context. Non-qualifying file URIs and unknown resource ids give null.
 */
package app.uri

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import collections.firstElementOrNull
import java.io.File
import java.nio.ByteBuffer
import state.PriceViewModel
import strings.isBlankText
import text.charsEqualIgnoreCase
import util.isAndroidAssetUri
import web.WebAddress

/** Converts input data into another representation; [type] selects the conversion. */
class UriMapper2(val type: Int) {
    fun map(input: Any, viewModel: PriceViewModel): Any? {
        when (type) {
            0 -> return ByteBuffer.wrap(input as ByteArray)
            1 -> {
                val uri = input as Uri
                if (uri.isAndroidAssetUri()) {
                    return null
                }
                val scheme = uri.scheme
                if (scheme == null || scheme == "file") {
                    val path = uri.path.orEmpty()
                    // Only a path starting with a slash that has a first segment passes; for
                    // example "/" has no segments and returns null.
                    if (path.isNotEmpty() && path[0].charsEqualIgnoreCase('/', false) && uri.pathSegments.firstElementOrNull<String>() != null) {
                        // A file URI gives its decoded path, while a URI with no scheme is used
                        // whole as its string form.
                        return if (uri.scheme == "file") uri.path?.let { File(it) } else File(uri.toString())
                    }
                }
                return null
            }

            2 -> return (input as WebAddress).toString()
            3 -> {
                val resId = (input as Number).toInt()
                val context = viewModel.context
                try {
                    // Looking up the entry name checks that the id exists; an unknown id throws
                    // NotFoundException, which maps to null.
                    if (context.resources.getResourceEntryName(resId) == null) return null
                } catch (_: Resources.NotFoundException) {
                    return null
                }
                return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resId")
            }

            4 -> {
                val uri = input as Uri
                if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) {
                    return null
                }
                val authority = uri.authority
                if (authority == null || authority.isBlankText() || uri.pathSegments.size != 2) {
                    return null
                }
                val name = uri.authority.orEmpty()
                val resources = viewModel.context.packageManager.getResourcesForApplication(name)
                @SuppressLint("DiscouragedApi")
                val id = resources.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], name)
                // getIdentifier returns 0 when that package has no such resource, and that case
                // throws instead of returning null.
                return if (id == 0) {
                    throw IllegalStateException("Invalid android.resource URI: $uri")
                } else {
                    Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$name/$id")
                }
            }

            else -> return Uri.parse(input as String)
        }
    }
}
