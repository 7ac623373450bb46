// Stand-in: shrunk name l7.g_2, the target size of that image loader's requests.
package l7

open class g_2
