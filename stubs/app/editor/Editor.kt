// Stand-in: Compose's EditCommand, EditingBuffer and TextFieldValue (internal or value-class based there), the members used.
package app.editor

import app.text.AnnotatedText

interface EditCommand {
    fun applyTo(buffer: EditingBuffer)
}

/**
 * Only holds text and ranges here; Compose's EditingBuffer also edits them, through replace and
 * delete.
 */
class EditingBuffer(text: String, @JvmField var selectionStart: Int, @JvmField var selectionEnd: Int) {
    @JvmField val gapBuffer = GapBuffer(text)
    @JvmField var compositionRange: Long? = null
    fun composition(): Long? = compositionRange
}

class TextFieldValue(@JvmField val text: AnnotatedText, @JvmField val selection: Long, @JvmField val composition: Long?)

class GapBuffer(text: String) {
    private val chars = StringBuilder(text)
    fun length(): Int = chars.length
    override fun toString(): String = chars.toString()
}
