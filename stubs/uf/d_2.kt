// Stand-ins: shrunk names uf.d_2 (an animated bubble) and uf.l_2 (a position target) of a library popup; no member is read.
package uf

open class d_2

open class l_2
