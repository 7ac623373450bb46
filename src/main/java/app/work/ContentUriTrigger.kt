/*
 * Value holder pairing a content Uri with a descendants flag.
 */
package app.work

import android.net.Uri

class ContentUriTrigger(
    val uri: Uri,
    val triggersForDescendants: Boolean
) {
    /**
     * Two triggers are equal only with the same class, an equal Uri and the same flag; hashCode
     * combines the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ContentUriTrigger
        if (uri != other.uri) return false
        return triggersForDescendants == other.triggersForDescendants
    }

    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + triggersForDescendants.hashCode()
        return result
    }
}
