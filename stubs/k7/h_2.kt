// Stand-in: shrunk name k7.h_2, the image request of a second, shrunk image loader that the
// interceptor chain b0.d1_2 takes. Library-only code: it runs nothing here.
package k7

open class h_2
