/*
 * Holds the log tag Logger2 derives from the name InputMerger.
 */
package app.work

object InputMergerTags {
    val TAG: String = Logger2.tagWithPrefix("InputMerger")
}
