// Stand-in: coil's ImageDecoder-based decoder under its shrunk name (it lives in coil-gif, not served): the
// image source (a_3), the request options (b) and whether a minimum GIF frame delay is enforced (c).
package t7

class d_2(@JvmField val a_3: coil.decode.ImageSource, @JvmField val b: coil.request.Options, @JvmField val c: Boolean)
