/*
 * Stateless singleton whose every invoke forwards its argument, with Unit, to one call.
 */
package app.ui3

import y2.j
import y2.q_2

object ScopeAction : (j) -> Unit {
    override fun invoke(f: j) {
        f.g(q_2.e, Unit)
    }
}
