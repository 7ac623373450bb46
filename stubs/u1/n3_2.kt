// Stand-ins: material3 internals R8 left readable: n3_2 a gesture scope and r_2 a state passed to suspend blocks,
// a3_2 a state handed to an interaction collector, i_2 the CancellationException a scope is cancelled with.
package u1

import kotlinx.coroutines.CancellationException

interface n3_2

open class r_2

open class a3_2

class i_2 : CancellationException("u1.i_2")
