// Shim: shrunk name of kotlin.text's StringsKt (trim).
package app.text

object StringUtils {
    @JvmStatic fun trimText(text: CharSequence): CharSequence = text.trim()
}
