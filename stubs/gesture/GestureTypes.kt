// Stand-in: shrunk names of Compose's drag block and drag input (DraggableState.drag(block)).
package gesture

import scopes.StateScope

fun interface DragBlock {
    suspend fun invoke(scope: StateScope)
}

interface DragInputHandler {
    suspend fun drag(block: DragBlock)
}
