// Shim: coil's Uri.isAssetUri() (internal in coil) under the name the app's copy of its mappers uses:
// a file: URI whose first segment is android_asset.
package util

import android.net.Uri

fun Uri.isAndroidAssetUri(): Boolean = scheme == "file" && pathSegments.firstOrNull() == "android_asset"
