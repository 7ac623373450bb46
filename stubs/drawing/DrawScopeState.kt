// Stand-in: shrunk name of Compose's CanvasDrawScope draw params (canvas, size as packed Long).
package drawing

import graphics.DrawCanvas

class DrawScopeState(@JvmField val params: Params) {
    class Params(@JvmField var canvas: DrawCanvas, @JvmField var size: Long)
}
