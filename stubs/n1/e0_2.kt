// Stand-in: shrunk name n1.e0_2, a foundation gesture target handed to a launched block (l1.j); no member is read.
package n1

open class e0_2
