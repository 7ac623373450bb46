// Shims: shrunk names of emoji2-views-helper classes: g_2 EmojiTextViewHelper, i_2 EmojiTextWatcher (package-private,
// reached by reflection), a_2 EmojiEditableFactory (a lock, the shared factory b, the span watcher class c).
package c5

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.emoji2.text.SpannableBuilder

typealias g_2 = androidx.emoji2.viewsintegration.EmojiTextViewHelper

class i_2(editText: EditText) : TextWatcher by emojiTextWatcher(editText)

private fun emojiTextWatcher(editText: EditText): TextWatcher = Class.forName("androidx.emoji2.viewsintegration.EmojiTextWatcher")
    .getDeclaredConstructor(EditText::class.java, Boolean::class.javaPrimitiveType)
    .apply { isAccessible = true }
    .newInstance(editText, true) as TextWatcher

class a_2 : Editable.Factory() {
    override fun newEditable(source: CharSequence): Editable = c?.let { SpannableBuilder.create(it, source) } ?: super.newEditable(source)

    companion object {
        @JvmField val a = Any()
        @JvmField @Volatile var b: Editable.Factory? = null
        @JvmField var c: Class<*>? = null
    }
}
