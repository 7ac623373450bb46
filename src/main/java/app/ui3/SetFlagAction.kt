/*
 * Holds one Boolean and passes it with each received argument to one call.
 */
package app.ui3

import y2.j
import y2.q_2

class SetFlagAction(private val value: Boolean) : (j) -> Unit {
    override fun invoke(f: j) {
        q_2.A.a(f, value)
    }
}
