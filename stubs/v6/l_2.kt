// Stand-in: shrunk name of emoji2's EmojiEditTextHelper.HelperInternal19 (package-private): the edit text and its watcher.
package v6

class l_2 {
    @JvmField var a_3: android.widget.EditText? = null
    @JvmField var b: c5.i_2? = null
}
