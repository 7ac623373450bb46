// Stand-in: shrunk name of the drag scope a Compose drag state hands to its block.
package scopes

import support.DragState

class StateScope(@JvmField val state: DragState, @JvmField val kind: Int)
