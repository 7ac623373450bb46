// Stand-in: CameraX's TextureViewImplementation, the one field app.result.TaggedResult reads.
package app.preview

import android.graphics.SurfaceTexture

class TextureViewPreview {
    @JvmField var detachedSurfaceTexture: SurfaceTexture? = null
}
