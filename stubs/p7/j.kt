// Stand-in: shrunk name p7.j, the cached placeholder coil's loader hands its interceptor chain; only its
// presence is read.
package p7

open class j
