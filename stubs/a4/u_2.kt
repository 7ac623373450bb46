// Stand-in: shrunk name a4.u_2, a state handed to an interaction collector (ba.o0_2). Library-only code.
package a4

open class u_2
