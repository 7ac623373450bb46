// Stand-in: shrunk name y0.a1_2, compose-animation's Transition as R8 left it (used as a type). Library-only code.
package y0

open class a1_2
