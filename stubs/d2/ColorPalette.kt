// Shim: two text colours (ARGB longs) that lowered rows read from a shrunk holder: primary the dark
// text, secondary the muted one (the app's navy and slate).
package d2

object ColorPalette {
    @JvmField val primary: Long = c0_2.c(0xFF0D2137L)
    @JvmField val secondary: Long = c0_2.c(0xFF5A6B7DL)
}
