// Stand-in: shrunk name of Compose's drag state (DraggableState): drag(priority, block) under a MutatorMutex.
package support

import mutation.MutationPriority

interface DragState {
    suspend fun drag(priority: MutationPriority, block: suspend () -> Unit)
}
